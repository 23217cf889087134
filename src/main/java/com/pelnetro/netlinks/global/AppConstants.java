/*
 * Holds the app's fixed server addresses and local paths as static fields, all computed once when
 * the class is first loaded. Each page address appends a path to appApiUrl or tcappUrl, and both
 * of those extend baseUrl. imageCacheDir needs ToastUtils.getContext() to return a Context at that
 * moment, or class initialization fails.
 */
package com.pelnetro.netlinks.global;

import android.os.Environment;

import com.pelnetro.netlinks.utils.ToastUtils;

/**
 * 常量类
 */

public class AppConstants {
    /**
     * Not final, but the derived addresses below copy its value during class initialization, so
     * assigning a new baseUrl later leaves them unchanged.
     */
    public static String baseUrl = "http://www.parking-service.example/";
    public static final String tcappUrl = baseUrl + "tcapp/";
    public static final String appApiUrl = baseUrl + "appapi/";
    public static final String privacyPolicyUrl = appApiUrl + "api/web/privacypolicyOther";//隐私政策
    public static final String memberActivityUrl = appApiUrl + "api/appweb/memberactivity";//贵宾会活动介绍
    public static final String guidePageUrl = appApiUrl + "web/takePhotoAnyTime/guidePage";//随手拍引导页
    public static final String membershipUrl = appApiUrl + "api/appweb/membership";//贵宾会权益
    public static final String aboutUrl = appApiUrl + "api/appweb/about";//关于我们
    public static final String userAgreementUrl = appApiUrl + "api/web/userAgreementOther";//用户使用协议
    public static final String rentalAgreementUrl = appApiUrl + "api/appweb/rentalAgreement";//租赁服务协议

    public static final String writerFormUrl = tcappUrl + "joinParkWebPage/writerForm"; //书面申请
    public static final String joinParkUrl = tcappUrl + "joinParkWebPage/joinPark"; //加入停车场

    //外部存储根目录
    public static final String externalStorageDir = Environment
            .getExternalStorageDirectory()
            .toString();
    //图片缓存文件夹
    public static final String imageCacheDir = ToastUtils.getContext().getCacheDir() + "/img/";

    public static final Boolean enabled = true;
}

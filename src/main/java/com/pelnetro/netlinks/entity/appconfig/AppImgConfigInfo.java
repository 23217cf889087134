/*
 * Serializable app configuration from the server in three nested beans, holding image strings for
 * several screens, a skin background colour, and a start-ad image with its link, with the nested
 * beans Serializable too because the whole object graph is serialized with the outer object.
 */
package com.pelnetro.netlinks.entity.appconfig;

import java.io.Serializable;

public class AppImgConfigInfo implements Serializable {
    private AppImgInfoBean appImgInfo;
    private AppSkinInfoBean appSkinInfo;
    private StartAdInfoBean startAdInfo;

    public AppImgInfoBean getAppImgInfo() { return appImgInfo; }
    public AppSkinInfoBean getAppSkinInfo() { return appSkinInfo; }
    public StartAdInfoBean getStartAdInfo() { return startAdInfo; }

    /**
     * Each getter returns the image string for the screen or state its field names.
     */
    public static class AppImgInfoBean implements Serializable {
        private String noLogin, noPlate, parkPay, car, parkRecordBg;

        public String getNoLogin() { return noLogin; }
        public String getNoPlate() { return noPlate; }
        public String getParkPay() { return parkPay; }
        public String getCar() { return car; }
        public String getParkRecordBg() { return parkRecordBg; }
    }

    public static class AppSkinInfoBean implements Serializable {
        /**
         * Kept as the server's string, so any parsing into a colour is up to the caller.
         */
        private String bgColor;

        public String getBgColor() { return bgColor; }
    }

    public static class StartAdInfoBean implements Serializable {
        private String imgUrl, linkUrl;

        public String getImgUrl() { return imgUrl; }
        public String getLinkUrl() { return linkUrl; }
    }
}

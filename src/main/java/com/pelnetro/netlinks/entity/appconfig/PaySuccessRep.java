/*
 * One image entry shown after a payment, with its image URL and link URL.
 */
package com.pelnetro.netlinks.entity.appconfig;

public class PaySuccessRep {
    private String imgUrl, linkUrl;

    public String getImgUrl() { return imgUrl; }
    public String getLinkUrl() { return linkUrl; }
}

/*
 * Carries a park code and a type, both fixed at construction, with no accessors.
 */
package com.pelnetro.netlinks.entity._req;

public class PaySuccessImgReq {
    private String parkCode, type;

    public PaySuccessImgReq(String parkCode, String type) {
        this.parkCode = parkCode;
        this.type = type;
    }
}

/*
 * Serializable, read-only profile: name, phone, photo url, plate and other strings, plus int sex
 * and membership codes.
 */
package com.pelnetro.netlinks.entity.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String displayName, phoneNo, photoUrl, plateNum, bindChat, userPermissions;
    /**
     * membership (int) and memberShip (boolean) are separate fields whose names differ only in
     * case; getMembership reads the int and isMemberShip reads the boolean.
     */
    private int sex, membership;
    private boolean memberShip;

    public String getDisplayName() { return displayName; }
    public String getPhoneNo() { return phoneNo; }
    public String getPhotoUrl() { return photoUrl; }
    public String getPlateNum() { return plateNum; }
    public String getBindChat() { return bindChat; }
    public String getUserPermissions() { return userPermissions; }
    public int getSex() { return sex; }
    public int getMembership() { return membership; }
    public boolean isMemberShip() { return memberShip; }
}

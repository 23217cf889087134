/*
 * Serializable, read-only result of a login: user id, account id, account and phone, all as
 * strings.
 */
package com.pelnetro.netlinks.entity.thirdlogin;

import java.io.Serializable;

public class LoginResult implements Serializable {
    private String userId, accountId, account, phone;

    public String getUserId() { return userId; }
    public String getAccountId() { return accountId; }
    public String getAccount() { return account; }
    public String getPhone() { return phone; }
}

/*
 * Encrypts a password with CryptoUtils, using a key that starts with the number taken from
 * characters 5 to 7 of the pwd_start string, integer-divided by 3 (100 gives 33). Any exception,
 * including a string shorter than 8 characters, returns an empty string.
 */
package com.pelnetro.netlinks.module.park;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.CryptoUtils;
import com.pelnetro.netlinks.utils.StringUtils;
import com.pelnetro.netlinks.utils.ToastUtils;

public class PasswordCipher {
    public static String encrypt(String password) {
        try {
            String key = StringUtils.toInt(ToastUtils.getString(R.string.pwd_start).substring(5, 8), 0) / 3
                    + "YOUR_KEY_PART_1" + StringUtils.transform("YOUR_KEY_PART_2");
            return CryptoUtils.getInstance().encrypt(password, key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

/*
 * Tells email-shaped accounts from 11-digit numbers that start with 1; both checks throw on null
 * input.
 */
package com.vivo.sdkplugin.account2.util;

import android.util.Patterns;

public class AccountValidator {
    public static boolean isEmail(String account) {
        return Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }

    // An 11-digit mobile number
    public static boolean isPhone(String account) {
        return account.matches("1\\d{10}");
    }
}

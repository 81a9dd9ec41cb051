package com.dalvilin.store.utils;

/**
 * Masks account data for display.
 */
public class AccountUtils {

    /**
     * Hides the middle of a phone-like account: 13812345678 gives 138****5678. Shorter text is
     * returned as it is.
     */
    public static String formatAccount(String account) {
        if (account == null || account.length() < 7) {
            return account;
        }
        return account.substring(0, 3) + "****" + account.substring(account.length() - 4);
    }

    /**
     * Keeps only the last character: 张三丰 gives **丰.
     */
    public static String formatName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder masked = new StringBuilder();
        for (int i = 1; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.append(name.charAt(name.length() - 1)).toString();
    }
}

/*
 * Tests a string against the mainland mobile pattern; null is rejected before matching.
 */
package com.dalvilin.store.utils;

import java.util.regex.Pattern;

public class PhoneValidator {
    /**
     * Mainland mobile numbers: 11 digits starting 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}

/*
 * Builds random strings from a 62-character alphabet of letters and digits.
 */
package com.am.fansrepublic.utill;

import java.util.Random;

public class Helper {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Random letters and digits, used as upload file names.
     */
    public static String randomString(int length) {
        // Each position picks uniformly from CHARS; length 0 gives an empty string, and a negative
        // length throws when the builder is created.
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

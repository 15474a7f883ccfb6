/*
 * Computes an HMAC-SHA1 of a string under a string key and returns it as lowercase hex. hash runs
 * the Mac, and toHexString turns the 20-byte result into 40 characters.
 */
package com.am.fansrepublic.wissam;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Hmac {
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /**
     * "%02x" keeps a leading zero, so a byte of 0x0a becomes "0a" and the text is always twice the
     * byte count.
     */
    private static String toHexString(byte[] bytes) {
        Formatter formatter = new Formatter();

        for (byte b : bytes) {
            formatter.format("%02x", b);
        }

        return formatter.toString();
    }

    public static String hash(String data, String key) throws SignatureException, NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(signingKey);

        byte[] rawHmac = mac.doFinal(data.getBytes());

        return toHexString(rawHmac);
    }
}

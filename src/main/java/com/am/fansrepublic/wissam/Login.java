/*
 * Builds a client secret of the form "hex-cipher". A hex lifetime value keys an HMAC, the prefix
 * of that digest becomes an AES key, and that key encrypts "email:password".
 */
package com.am.fansrepublic.wissam;

import java.util.Random;

public class Login {
    private static String PrivateKey = "YOUR_PRIVATE_KEY";
    private static Random random;
    public static String getClientSecret(String email, String password)
    {
        // nextInt(999990001) yields 0 to 999990000, so the offset lies between 9999 and 999999999
        // seconds.
        long random_number = new Random().nextInt(999990001) + 9999;
        long timestamp = System.currentTimeMillis()/1000;
        long lifetime = timestamp + random_number;

        String hex = Long.toHexString(lifetime);

        String k = generate_enc_key(PrivateKey,hex);

        String p = email + ":" + password;

        return hex + "-"  + encrypt_string(p,k);
    }
    public  static  String generate_enc_key(String key,String msg )
    {


        String hash = "";
        try {
            // The private key is the HMAC data and the hex lifetime is the HMAC key. The first 16
            // hex characters of the 40-character digest form the AES key, and any failure leaves
            // the empty string.
            hash = Hmac.hash(key, msg);
            if (hash.length() == 40){
                hash = hash.substring(0,16);
            }
        }catch (Exception e)
        {
        }
        finally {
            return hash;
        }

    }
    public static String encrypt_string(String k,String s)
    {
        try {
            MCrypt mCrypt = new MCrypt(s);
            return MCrypt.bytesToHex(mCrypt.encrypt(k) );
        } catch (Exception e) {
            // Any failure gives an empty cipher part, including an empty key from
            // generate_enc_key, which SecretKeySpec rejects.
            return "";
        }
    }

}

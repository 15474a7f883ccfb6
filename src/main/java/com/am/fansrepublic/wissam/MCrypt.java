/*
 * Encrypts and decrypts strings with AES in CBC mode, using the key passed to the constructor and
 * a fixed IV. The cipher adds no padding, so encrypt first pads the text with spaces to a multiple
 * of 16 bytes. decrypt takes hex and returns the raw decrypted block bytes. bytesToHex and
 * hexToBytes convert between byte arrays and lowercase hex.
 */
package com.am.fansrepublic.wissam;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MCrypt
{

    private String iv = "16918bee010a3ecb";
    private IvParameterSpec ivspec;
    private SecretKeySpec keyspec;
    private Cipher cipher;

    private String SecretKey;

    public MCrypt(String keyId)
    {
        SecretKey = keyId;
        ivspec = new IvParameterSpec(iv.getBytes());

        // AES needs 16, 24 or 32 key bytes (Login passes 16 hex characters). cipher.init rejects
        // any other length, and encrypt reports that as an "[encrypt]" exception.
        keyspec = new SecretKeySpec(SecretKey.getBytes(), "AES");

        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(String text) throws Exception
    {
        if(text == null || text.length() == 0)
            throw new Exception("Empty string");

        byte[] encrypted = null;

        try {
            // init runs on every call, so one instance can switch between encrypt and decrypt, and
            // every message starts again from the same IV.
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            encrypted = cipher.doFinal(padString(text).getBytes());
        } catch (Exception e)
        {
            throw new Exception("[encrypt] " + e.getMessage());
        }

        return encrypted;
    }

    public byte[] decrypt(String code) throws Exception
    {
        if(code == null || code.length() == 0)
            throw new Exception("Empty string");

        byte[] decrypted = null;

        try {
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            // The result still ends with the spaces that padString added before encryption.
            decrypted = cipher.doFinal(hexToBytes(code));
        } catch (Exception e)
        {
            throw new Exception("[decrypt] " + e.getMessage());
        }
        return decrypted;
    }

    public static String bytesToHex(byte[] buf)
    {
        if (null == buf)
            return null;
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xff turns a negative byte into 0 to 255, so -1 becomes "ff". Values
            // below 0x10 get a leading "0", so 10 becomes "0a".
            if (((int) buf[i] & 0xff) < 0x10)
                strbuf.append("0");
            strbuf.append(Integer.toHexString((int) buf[i] & 0xff));
        }
        return strbuf.toString();
    }

    //convert hex string to byte[] array
    public static byte[] hexToBytes(String char_str)
    {
        if (null == char_str) return null;
        // An odd length drops the last character, because the array holds length / 2 bytes: "0aF"
        // gives the single byte 0x0a.
        if (char_str.length() < 2) return null;

        byte[] ptxt = new byte[char_str.length() / 2];

        for (int cnt = 0; cnt < ptxt.length; cnt++) {

            int index = cnt * 2;

            ptxt[cnt] = (byte) Integer.parseInt(char_str.substring(index, index + 2), 16);
        }
        return ptxt;
    }
    private static String padString(String message)
    {
        int size = 16;
        // The cipher takes the bytes, so the padding counts bytes: a non-ASCII character has several.
        int x = message.getBytes().length % size;
        // When the byte count is already a multiple of 16, x is 0 and a whole block of 16 spaces
        // is added. An 8-byte message gets 8 spaces.
        int padlength = size - x;

        for (int i = 0; i < padlength; i++)
        {
            message += " ";
        }

        return message;
    }
}

/*
 * Turns a string into its MD5 digest as lowercase hex. Null input returns null, and an empty
 * string is returned if MD5 is unavailable.
 */
package app.ui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Runs MD5 hash algorithm on texts
 */
public class Md5Hasher {
    public static String md5(String text) {
        if(text == null)
            return null;

        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on that encoding.
            digest.update(text.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking gives a value from 0 to 255, and a single hex digit is zero-padded (byte
                // 10 becomes "0a"). The result is therefore 32 characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                if (h.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

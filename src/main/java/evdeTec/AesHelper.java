/*
 * Encrypts and decrypts strings with a symmetric cipher whose key comes from a caller string
 * forced to exactly 16 characters; encrypt returns Base64 text and decrypt returns plain text.
 * Both methods repeat the same key normalization and cipher setup, so a value from encrypt decodes
 * only when decrypt gets a key that normalizes to the same 16 characters. Failures are printed and
 * turned into null rather than thrown.
 */
package evdeTec;

import android.text.TextUtils;

import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {

    public static String encrypt(final String str, String key) {
        try {
            String realKey = "";
            // An empty or null key yields null before any cipher work; decrypt has no such check,
            // so there a null key ends in the outer catch.
            if (TextUtils.isEmpty(key)) {
                System.out.print(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                return null;
            }
            //判断key的长度是否为16
            int keyLength = key.length();
            // The key is normalized by character count: a 20-character key keeps its first 16
            // characters, while a 3-character key gets 16 - 3 = 13 appended pieces.
            if (keyLength == 16) {
                realKey = key;
            } else if (keyLength > 16) {
                realKey = key.substring(0, 16);
            } else if (keyLength < 16){
                realKey = key;
                int differLength = 16 - keyLength;
                for (int i = 0; i < differLength; i++) {
                    realKey += Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
                }
            }
            // The 16 characters become key bytes through the named charset, so the key byte length
            // depends on that charset, not on the character count alone.
            final byte[] raw = realKey.getBytes(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            final SecretKeySpec skeySpec = new SecretKeySpec(raw,
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            final Cipher cipher = Cipher.getInstance(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            final byte[] encrypted = cipher.doFinal(str.getBytes(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")));
            // Ciphertext bytes are Base64 encoded so the result can be stored or sent as text,
            // which decrypt reverses.
            return Base64.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mirrors encrypt step for step in decrypt mode, so the key must normalize to the same 16
     * characters used when encrypting.
     */
    public static String decrypt(String str, String key) {
        try {
            String realKey = "";
            //判断key的长度是否为16
            int keyLength = key.length();
            if (keyLength == 16) {
                realKey = key;
            } else if (keyLength > 16) {
                realKey = key.substring(0, 16);
            } else if (keyLength < 16) {
                realKey = key;
                int differLength = 16 - keyLength;
                for (int i = 0; i < differLength; i++) {
                    realKey += Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
                }
            }
            final byte[] raw = realKey.getBytes(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            final SecretKeySpec sKeySpec = new SecretKeySpec(raw,
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            final Cipher cipher = Cipher.getInstance(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
            // Input is the Base64 text produced by encrypt; malformed text is handled by the outer
            // catch.
            final byte[] encrypted = Base64.decode(str);
            // doFinal has its own handler, so a wrong key or damaged ciphertext prints only the
            // exception text, not a stack trace, and returns null.
            try {
                final byte[] original = cipher.doFinal(encrypted);
                return new String(original,
                        Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}

/*
 * Masks account names for display and turns account strings into a reversible stored form and
 * back. Encryption runs AES with a fixed key, writes the ciphertext as uppercase hex, then
 * Base64-encodes that hex text. Decryption undoes the same steps in reverse order, so both sides
 * must share the key, the transformation and the encodings. Failures collapse to empty strings,
 * except that a decryption failing after successful decoding yields null.
 */
package com.vivo.sdkplugin.account2;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.sdkplugin.account2.util.AccountValidator;
import com.vivo.unionsdk.LogUtil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AccountHelpers {
    // Hides the middle part of an e-mail address, phone number or other account name
    public static String maskAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        if (AccountValidator.isEmail(account)) {
            String[] parts = account.split("@");
            int length = parts[0].length();
            // Local parts of three characters or fewer are returned unmasked.
            if (length <= 3) {
                return account;
            }
            return parts[0].substring(0, length - 3 <= 4 ? length - 3 : 4) + "**" + parts[0].substring(parts[0].length() - 1) + "@" + parts[1];
        } else if (AccountValidator.isPhone(account)) {
            // Keeps the first three characters and everything from index 7, so 13812345678 shows
            // as 138****5678.
            return account.substring(0, 3) + "****" + account.substring(7);
        } else {
            int length = account.length();
            if (length > 3) {
                // Same rule as the e-mail local part: "abcdef" gives prefix length 3 and becomes
                // "abc**f".
                return account.substring(0, length - 3 <= 4 ? length - 3 : 4) + "**" + account.substring(account.length() - 1);
            } else if (length == 3) {
                // "abc" becomes "a*c".
                return account.substring(0, 1) + "*" + account.substring(account.length() - 1);
            } else if (length == 2) {
                return account.substring(0, 1) + "*";
            } else {
                // A single character is returned unchanged.
                return account;
            }
        }
    }

    public static String encryptAccount(String oriStr) {
        if (!TextUtils.isEmpty(oriStr)) {
            // encryptString returns an empty string when AES fails, which the next check turns
            // into an empty result.
            String temp = encryptString("REPLACE_WITH_32_BYTE_AES_KEY_000", oriStr);
            if (!TextUtils.isEmpty(temp)) {
                // Base64 is applied to the hex text, not the raw cipher bytes, so decryptAccount
                // must decode Base64 first and then parse hex.
                return Base64.encodeToString(temp.trim().getBytes(), Base64.DEFAULT);
            }
            return "";
        }
        return "";
    }

    public static String decryptAccount(String oriStr) {
        if (TextUtils.isEmpty(oriStr)) {
            return "";
        }
        try {
            return decryptString("REPLACE_WITH_32_BYTE_AES_KEY_000", new String(Base64.decode(oriStr, Base64.DEFAULT)));
        } catch (IllegalArgumentException e) {
            LogUtil.e("AccountHelpers", "decryptAccountInfo error, srcStr = " + oriStr + ", e = " + e);
            return "";
        }
    }

    private static String decryptString(String key, String data) {
        byte[] decryptData = aesDecrypt(key.getBytes(), hexToBytes(data));
        if (decryptData == null) {
            return null;
        }
        return new String(decryptData);
    }

    private static byte[] hexToBytes(String str) {
        // Reads two characters per byte, so a trailing odd character is dropped: "0A1" gives the
        // single byte 0x0A.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Parsing "FF" yields 255, which byteValue narrows to -1.
            bytes[i] = Integer.valueOf(str.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return bytes;
    }

    private static byte[] aesDecrypt(byte[] keyByte, byte[] content) {
        byte[] result = null;
        // The key must be 16, 24 or 32 bytes long for AES; any other length makes init throw
        // InvalidKeyException, which ends in a null result.
        SecretKeySpec spec = new SecretKeySpec(keyByte, "AES");
        try {
            // Naming only "AES" leaves mode and padding to the provider default, which matches
            // aesEncrypt because both request the same transformation.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            result = cipher.doFinal(content);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (InvalidKeyException e3) {
            e3.printStackTrace();
        } catch (IllegalBlockSizeException e4) {
            e4.printStackTrace();
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
        }
        // Null signals any caught failure; decryptString checks for it.
        return result;
    }

    private static String encryptString(String key, String data) {
        return bytesToHex(aesEncrypt(key.getBytes(), data.getBytes()));
    }

    private static byte[] aesEncrypt(byte[] keyByte, byte[] data) {
        byte[] result = null;
        SecretKeySpec spec = new SecretKeySpec(keyByte, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            result = cipher.doFinal(data);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
        } catch (NoSuchPaddingException e3) {
            e3.printStackTrace();
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
        }
        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Capacity fits exactly two hex digits per byte.
        StringBuffer hexBuffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(hexBuffer, bytes[i]);
        }
        return hexBuffer.toString();
    }

    private static void appendHexByte(StringBuffer buffer, byte b) {
        // Masking with 15 removes the sign extension of b >> 4, so -1 (0xFF) gives "FF" and 0x3C
        // gives "3C".
        buffer.append("0123456789ABCDEF".charAt((b >> 4) & 15)).append("0123456789ABCDEF".charAt(b & 15));
    }
}

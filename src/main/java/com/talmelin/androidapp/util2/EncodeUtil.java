package com.talmelin.androidapp.util2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodeUtil {

    public static String md5(String str) {
        // Either caught exception leaves the empty string as the result.
        String result = "";
        try {
            MessageDigest digest;
            digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes("UTF-8"));
            byte[] pwd = digest.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < pwd.length; i++) {
                // The 0xFF mask turns a negative byte into 0–255 (byte -1 gives "ff"), and
                // one-digit values get a leading zero (0x0A gives "0a"), so the 16 digest bytes
                // always make 32 hex chars.
                if (Integer.toHexString(0xFF & pwd[i]).length() == 1) {
                    buf.append("0").append(Integer.toHexString(0xFF & pwd[i]));
                } else {
                    buf.append(Integer.toHexString(0xFF & pwd[i]));
                }
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {

        } catch (UnsupportedEncodingException e) {

        }
        return result;
    }

    public static String base64Encode(String str) {
        String sequence = toUnicodeEscape(str);//先转unicode编码

        // The escaped text is pure ASCII, so the default charset of getBytes does not change it;
        // Base64.DEFAULT may insert line breaks.
        return Base64.encodeToString(sequence.getBytes(), Base64.DEFAULT);
    }

    public static String toUnicodeEscape(String str) {
        StringBuffer sb = new StringBuffer();
        char c;
        String temp;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            temp = Integer.toHexString(c);
            if (temp.length() < 3) {
                temp = "00" + Integer.toHexString(c);
            } else {
                temp = Integer.toHexString(c);
            }
            sb.append(new StringBuilder(temp.length() + 2).append("\\u").append(temp).toString());
        }
        return sb.toString();
    }

    public static String fromUnicodeEscape(String unicodeStr) {
        String result = null;
        StringBuffer sb = new StringBuffer();
        try {
            String[] list = unicodeStr.split("\\\\u");//将字符串按 \ u删除
            for (int i = 1; i < list.length; i++) {//第i个下标开始
                try {
                    sb.append((char) Integer.parseInt(list[i].trim(), 16));//运行时异常
                } catch (Exception e) {
                    LogUtil.log(list[i]);
                    return result;
                }
            }
            LogUtil.log("base64解密  " + sb.toString());
            return sb.toString();
        } catch (Exception e) {
        }
        return result;
    }

    public static String base64Decode(String oldStr) {
        String newStr = null;
        try {
            // A Base64 failure is caught, and null is returned.
            newStr = fromUnicodeEscape(new String(Base64.decode(oldStr, Base64.DEFAULT)));
        } catch (Exception e) {
        }
        return newStr;
    }
}

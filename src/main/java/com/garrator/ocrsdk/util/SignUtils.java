/*
 * Signs sorted form fields with a secret. For example, {b=2, a=1, sign=x, c=""} with secret s
 * hashes "a=1&b=2&secret=s". The TreeMap's key order makes the result independent of the order
 * fields were put in.
 */
package com.garrator.ocrsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Function：签名 = md5(k1=v1&k2=v2&...&secret=secret)，按键排序，跳过 sign 与空值，小写十六进制
 */
public class SignUtils {

    public static String sign(TreeMap<String, String> fields, String secret) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null || entry.getValue().isEmpty()) continue;
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("secret=").append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Masking to 0-255 gives exactly two hex digits per byte, so a byte of -1 becomes ff.
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}

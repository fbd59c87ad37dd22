/*
 * Computes MD5 digests of a file's bytes or of a string's bytes, and formats both through hex as
 * 32 lowercase hex digits.
 */
package com.security.browser.xinj.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具类
 */
public class MD5Util {

    /**
     * 计算文件的 MD5 (小写十六进制)，文件读取失败时返回 null
     */
    public static String md5sum(String path) {
        InputStream is = null;
        try {
            is = new FileInputStream(path);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The file is fed through an 8 KB buffer rather than read in whole, and the finally
            // block closes the stream on success and failure alike.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            return hex(md5.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 计算文本的 MD5 (小写十六进制)
     */
    public static String md5(String text) {
        try {
            // The text's bytes come from the platform default charset. A null text throws a
            // NullPointerException, and a missing MD5 algorithm returns an empty string instead of
            // null.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String hex(byte[] digest) {
        // BigInteger(1, …) reads the digest as a positive number, and %032x pads back any leading
        // zero bytes it dropped. For example, a digest starting 0x00 0x0f still prints as 32
        // digits beginning 000f.
        return String.format("%032x", new BigInteger(1, digest));
    }
}

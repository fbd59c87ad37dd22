/*
 * File helpers for the adx ad cache: they locate the private adx directory and the image path
 * inside it, and empty a directory.
 */
package com.security.browser.xinj.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * 遍历删除目录中所有文件
     */
    public static void forEachDeleteFile(File dir) {
        // 该文件可能是个文件夹
        File files[] = dir.listFiles();
        int i;
        // dir must be an existing directory, because listFiles returns null otherwise and
        // files.length would throw.
        for (i = 0; i < files.length; i++) {
            // 判断是否为文件夹
            if (files[i].isDirectory()) {
                File f[] = files[i].listFiles();
                // Clears only one nested level; a subdirectory that holds its own folders stays
                // non-empty, so its delete() returns false.
                for (int ii = 0; ii < f.length; ii++) {
                    // 删除子文件
                    if (!f[ii].isDirectory()) f[ii].delete();
                }
                // 删除子目录
                files[i].delete();
            } else {
                // 删除子文件
                files[i].delete();
            }
        }
    }


    /**
     * 获取adx广告资源文件夹目录
     */
    public static File getAdxPath(Context context) {
        return context.getDir("adx", Context.MODE_PRIVATE);
    }


    /**
     * 获取adx广告图片文件路径
     */
    public static String getAdxBitmapPath(Context context) {
        return getAdxPath(context) + "/adx.png";
    }

}

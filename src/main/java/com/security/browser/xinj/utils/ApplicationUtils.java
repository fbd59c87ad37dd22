package com.security.browser.xinj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用相关工具类
 */
public class ApplicationUtils {

    /**
     * 打开系统安装器安装 APK
     *
     * @param newTask 在新任务中打开安装器；context 不是 Activity 时 (如广播接收器) 必须为 true
     */
    public static void installApk(Context context, File file, boolean newTask) {
        // 通过 FileProvider 共享文件 (manifest 中声明, 路径见 res/xml/file_paths.xml)
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

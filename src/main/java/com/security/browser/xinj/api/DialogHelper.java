/*
 * Keeps at most one progress dialog at a time in a static field: showing a new one first dismisses
 * the old, and stopProgressDlg dismisses it and clears the field.
 */
package com.security.browser.xinj.api;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog shown while a request runs.
 */
public class DialogHelper {

    private static ProgressDialog mProgressDialog;

    public static void showProgressDlg(Context context, String msg) {
        stopProgressDlg();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(msg);
        // Cancelable, so the back key can close it while the request keeps running.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public static void stopProgressDlg() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}

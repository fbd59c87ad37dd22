/*
 * Base subscriber for the API Flowables: each item goes to onResponse, and both completion and
 * errors call DialogHelper.stopProgressDlg(). Errors are also turned into a user message for
 * onFailure.
 */
package com.security.browser.xinj.api;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

// RxJava订阅者; dispose() cancels its request
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {

    // 收到响应数据时执行
    public abstract void onResponse(T t);

    // 执行过程中遇到错误时执行
    public abstract void onFailure(String errorMsg);

    // 请求正常执行结束（onResponse后）执行
    @Override
    public void onComplete() {
        // Runs only after a normal finish; on an error, onError stops the dialog itself.
        DialogHelper.stopProgressDlg();
    }

    // 请求发生错误和响应错误时执行
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        DialogHelper.stopProgressDlg();
        String errorMsg;
        // Timeouts and refused connections get the same message; an unknown host gets its own.
        if (e instanceof SocketTimeoutException) {
            errorMsg = "网络中断，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            errorMsg = "网络中断，请检查您的网络状态";
        } else if (e instanceof UnknownHostException) {
            errorMsg = "网络未打开，请检查您的网络状态";
        } else if (e instanceof HttpException) {
            //HTTP错误
            int code = ((HttpException) e).code();
            // Every HTTP status code falls to default, so the exception's own message is used.
            switch (code) {
                default:
                    errorMsg = e.getMessage();
            }
        } else {
            errorMsg = e.getMessage();
        }
        onFailure(errorMsg);
    }

    // 执行了onCompleted()方法后，不会执行onNext()方法
    @Override
    public void onNext(T t) {
        onResponse(t);
    }
}

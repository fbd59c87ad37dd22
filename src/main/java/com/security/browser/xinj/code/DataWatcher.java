/*
 * Observer adapter that keeps only notifications whose argument is a WebViewdEntry and hands them,
 * cast, to the subclass's notifyUpdate; every other argument, null included, is dropped.
 */
package com.security.browser.xinj.code;

import com.security.browser.xinj.model.WebViewdEntry;

import java.util.Observable;
import java.util.Observer;

abstract class DataWatcher implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof WebViewdEntry) {
            notifyUpdate(((WebViewdEntry) arg));
        }
    }


    abstract void notifyUpdate(WebViewdEntry webViewdEntry);
}

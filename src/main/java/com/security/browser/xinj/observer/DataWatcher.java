/*
 * Observer base that filters notifications and hands only WebViewdEntry arguments to the
 * subclass's notifyUpdate.
 */
package com.security.browser.xinj.observer;

import com.security.browser.xinj.model.WebViewdEntry;

import java.util.Observable;
import java.util.Observer;

abstract class DataWatcher implements Observer {


    @Override
    public void update(Observable o, Object arg) {
        // Any other argument type, including null, is ignored.
        if (arg instanceof WebViewdEntry) {
            notifyUpdate((WebViewdEntry) arg);
        }
    }

    abstract void notifyUpdate(WebViewdEntry data);
}

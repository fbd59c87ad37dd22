/*
 * Holds a status, a key, a source string, a target url and a delay value, with a toString that
 * lists all five fields.
 */
package com.security.browser.xinj.model;

public class ScreensAdx {
    public int status;
    public int key;
    public String src;
    public String url;
    public int delay;

    @Override
    public String toString() {
        return "ScreensAdx{" +
                "status=" + status +
                ", key=" + key +
                ", src='" + src + '\'' +
                ", url='" + url + '\'' +
                ", delay=" + delay +
                '}';
    }
}

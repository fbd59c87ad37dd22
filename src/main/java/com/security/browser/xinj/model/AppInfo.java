package com.security.browser.xinj.model;

/**
 * A recommended app. type 1 opens path in the browser, type 2 downloads it; pathmd5 names its icon file.
 */
public class AppInfo {
    public String name;
    public int type;
    public String path;
    public String pathmd5;

    @Override
    public String toString() {
        return "AppInfo{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", path='" + path + '\'' +
                ", pathmd5='" + pathmd5 + '\'' +
                '}';
    }
}

package com.security.browser.xinj.model;

/**
 * One home-page icon of an icon pack: its name, the address it opens and its icon file's name.
 */
public class IconInfo {
    public String name;
    public String path;
    public String pathMD5;
}

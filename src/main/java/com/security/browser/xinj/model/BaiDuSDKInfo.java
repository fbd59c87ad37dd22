package com.security.browser.xinj.model;

/**
 * A news channel: the content SDK's channel id and the tab title.
 */
public class BaiDuSDKInfo {
    public int id;
    public String title;

    public BaiDuSDKInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }
}

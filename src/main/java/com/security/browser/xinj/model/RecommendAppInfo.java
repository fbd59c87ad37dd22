package com.security.browser.xinj.model;

import java.util.List;

/**
 * The launcher's app list, as read from LauncherAppInfo/data.json.
 */
public class RecommendAppInfo {
    public List<AppInfo> items;

    @Override
    public String toString() {
        return "RecommendAppInfo{" +
                "items=" + items +
                '}';
    }
}

/*
 * Holds a toolbar title fixed at construction. getTitle is @Bindable, but no setter exists, so no
 * change is ever notified.
 */
package com.security.browser.xinj.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * The title that the toolbar binding shows.
 */
public class ToolbarModel extends BaseObservable {
    private String title;

    public ToolbarModel(String title) {
        this.title = title;
    }

    @Bindable
    public String getTitle() {
        return title;
    }
}

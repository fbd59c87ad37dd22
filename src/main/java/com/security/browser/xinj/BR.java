package com.security.browser.xinj;

/**
 * Data-binding variable ids, as the binding classes use them.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int itme = 2;
    public static final int title = 3;
    public static final int toolbarModel = 4;
}

package com.security.browser.xinj.constants;

// activityForResult
public class RequestCode {
    /**
     * Request codes must differ so results can be told apart.
     */
    public static int INPUT_REQUEST_CODE = 10;
    public static int INPUT_REQUEST_CODE_HOME = 20;
}

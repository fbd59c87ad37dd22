package com.security.browser.xinj.constants;

// activityForResult
public class RequestCode {
    /**
     * 0x00a is 10; request codes must differ so results can be told apart.
     */
    public static int INPUT_REQUEST_CODE = 0x00a;
    public static int INPUT_REQUEST_CODE_HOME = 20;
}

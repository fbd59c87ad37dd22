package com.security.browser.xinj.constants;

/**
 * 常量
 */
public class ConstantValues {

    /**
     * Typed text that is a web address, with or without a scheme (www.example.com, http://a.cn/x,
     * 127.0.0.1:8765/a); anything else is a search keyword.
     */
    public static final String MATCHES =
            "^(https?://)?(([\\w-]+\\.)+[a-zA-Z]{2,}|\\d{1,3}(\\.\\d{1,3}){3}|localhost)(:\\d+)?([/?#]\\S*)?$";
}

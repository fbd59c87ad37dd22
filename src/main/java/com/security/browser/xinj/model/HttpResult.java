package com.security.browser.xinj.model;

/**
 * The server's answer: resultCode 0 means success, message says what went wrong otherwise.
 */
public class HttpResult<T> {
    public int resultCode;
    public String message;
    public T data;
}

/*
 * Exception whose text is the result code followed directly by the message.
 */
package com.security.browser.xinj.api;

// RxJava API异常类
class ApiException extends RuntimeException {

    ApiException(int resultCode, String resultMessage) {
        super(resultCode + resultMessage);
    }

}

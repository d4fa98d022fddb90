/*
 * Package-private unchecked exception that carries only a message.
 */
package com.ixsatra.app.common.utils;

/**
 * 退出蟑螂异常
 */

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }

}

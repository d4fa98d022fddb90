// Stand-in for the app's own server: an answer with an error code and message, as the app's {code, msg} replies carry them.
package com.ixsatra.stub.server;

final class Fail extends RuntimeException {
    final int code;

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

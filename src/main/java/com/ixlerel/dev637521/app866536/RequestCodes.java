/*
 * Holds request code constants; the only one, DEFAULT, is 0.
 */
package com.ixlerel.dev637521.app866536;

public final class RequestCodes {
    public static final int DEFAULT = 0;

    private RequestCodes() {
    }
}

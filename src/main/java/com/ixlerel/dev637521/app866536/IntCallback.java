/*
 * A callback that receives one int result through onResult.
 */
package com.ixlerel.dev637521.app866536;

public interface IntCallback {
    void onResult(int value);
}

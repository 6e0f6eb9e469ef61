/*
 * Callback for a POST: response bytes on success, nothing on failure.
 */
package com.belnonex.mobile_phone.trusteyelib.web;

public interface HttpPostListener {
    void postCompletion(byte[] data);
    void postFailure();
}

/*
 * Package-private NfcReaderException subtype built solely from a message string.
 */
package com.belnonex.mobile_phone.trusteyelib;

class VerificationException extends NfcReaderException {
    VerificationException(String strmsg) {
        super(strmsg);
    }
}

/*
 * Package-private NfcReaderException subtype whose only constructor takes a message string.
 */
package com.belnonex.mobile_phone.trusteyelib;

class VerificationCountException extends NfcReaderException {
	VerificationCountException(String strmsg) {
		super(strmsg);
	}
}

/*
 * Reads an ASN.1 SET from bytes and keeps the PACEInfo that PACEInfo.getInstance builds from its
 * elements, for getPaceInfo to return.
 */
package com.belnonex.mobile_phone.trusteyelib;

import java.io.ByteArrayInputStream;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Set;

public class CardAccess {
    private PACEInfo paceInfo;

    public CardAccess(byte[] encoded) {
        try {
            ASN1InputStream asn1InputStream = new ASN1InputStream(new ByteArrayInputStream(encoded));
            ASN1Set set = (ASN1Set) asn1InputStream.readObject();
            for (int i = 0; i < set.size(); i++) {
                PACEInfo paceInfo = PACEInfo.getInstance(set.getObjectAt(i).toASN1Primitive());
                // If several elements yield a PACEInfo, the last one wins.
                if (paceInfo != null) {
                    this.paceInfo = paceInfo;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a top-level object that is not a SET, is only printed; paceInfo
            // then stays null or keeps the last match found before the failure.
            e.printStackTrace();
        }
    }

    public PACEInfo getPaceInfo() {
        return this.paceInfo;
    }
}

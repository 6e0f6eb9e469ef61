/*
 * Writes a PassportInfo with one emergency-contact entry through Java serialization and reads it
 * back. The check on the nested name fails unless PassportEmergencyInfo serializes as well, not
 * just the outer class.
 */
package com.belnonex.mobile_phone.trusteyelib.card;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PassportInfoTest {
    @Test
    public void aPassportWithEmergencyInformationSurvivesSerialization() throws Exception {
        PassportInfo info = new PassportInfo();
        info.setDocumentNumber("TR1234567");
        info.setEmergencyInformations(new PassportEmergencyInfo[]{
                new PassportEmergencyInfo("20240101", "旅券 花子", "0312345678", "東京都")});

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        // Reading from a fresh stream of the written bytes gives a new object, so the values
        // checked below must have travelled through the bytes.
        PassportInfo read = (PassportInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("TR1234567", read.getDocumentNumber());
        assertEquals("旅券 花子", read.getEmergencyInformations()[0].getNameOfPerson());
    }
}

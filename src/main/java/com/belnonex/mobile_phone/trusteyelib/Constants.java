/*
 * Collects string codes and key values for the rest of this package. The E_ error codes have
 * values equal to their own names. The driver's licence and residence card keys are int tags plus
 * DF/EF file-name strings, and every passport key is a string. All are compile-time constants, so
 * their uses in other classes are inlined when those classes compile, and changing a value means
 * rebuilding them. Names are kept in alphabetical order within each group.
 */
package com.belnonex.mobile_phone.trusteyelib;

class Constants {
    /**
     * Each error code's value is its own name, so a code passed around as text can be matched back
     * with equals or a string switch.
     */
    public static final String E_ACCESS_KEY = "E_ACCESS_KEY";
    public static final String E_EXECUTE = "E_EXECUTE";
    public static final String E_INSPECTION = "E_INSPECTION";
    public static final String E_LOCKED = "E_LOCKED";
    public static final String E_LOCKING = "E_LOCKING";
    public static final String E_TAGLOST = "E_TAGLOST";
    public static final String E_VERIFY = "E_VERIFY";
    public static final String E_VERIFY1 = "E_VERIFY1";
    public static final String E_VERIFY2 = "E_VERIFY2";
    /**
     * In hex, ADDRESS 23, BIRTHDAY 22 and DELIVERY_DATE 24 are 0x17, 0x16 and 0x18.
     */
    public static final int KEY_TAG_DRIVERS_LICENSE_ADDRESS = 23;
    public static final int KEY_TAG_DRIVERS_LICENSE_BIRTHDAY = 22;
    public static final int KEY_TAG_DRIVERS_LICENSE_DELIVERY_DATE = 24;
    /**
     * These DF1_ and DF2_ file keys have exactly the same values as several residence card keys
     * below, so a map or switch holding both groups cannot tell those pairs apart.
     */
    public static final String KEY_TAG_DRIVERS_LICENSE_DF1_EF01 = "DF1_EF01";
    public static final String KEY_TAG_DRIVERS_LICENSE_DF1_EF02 = "DF1_EF02";
    public static final String KEY_TAG_DRIVERS_LICENSE_DF1_EF03 = "DF1_EF03";
    public static final String KEY_TAG_DRIVERS_LICENSE_DF1_EF04 = "DF1_EF04";
    public static final String KEY_TAG_DRIVERS_LICENSE_DF1_EF05 = "DF1_EF05";
    public static final String KEY_TAG_DRIVERS_LICENSE_DF1_EF06 = "DF1_EF06";
    public static final String KEY_TAG_DRIVERS_LICENSE_DF1_EF07 = "DF1_EF07";
    public static final String KEY_TAG_DRIVERS_LICENSE_DF2_EF01 = "DF2_EF01";
    /**
     * DIGITAL_SIGNATURE 177, SERIAL_NUMBER 178 and SUBJECT_KEY_IDENTIFIER 182 are 0xB1, 0xB2 and
     * 0xB6 in hex.
     */
    public static final int KEY_TAG_DRIVERS_LICENSE_DIGITAL_SIGNATURE = 177;
    /**
     * EXPIRATION_DATE 27 and NAME 18 are 0x1B and 0x12.
     */
    public static final int KEY_TAG_DRIVERS_LICENSE_EXPIRATION_DATE = 27;
    public static final int KEY_TAG_DRIVERS_LICENSE_NAME = 18;
    /**
     * 24384 is 0x5F40, the only int key in this class above 255, so it does not fit in one
     * unsigned byte as all the others do.
     */
    public static final int KEY_TAG_DRIVERS_LICENSE_PICTURE = 24384;
    public static final int KEY_TAG_DRIVERS_LICENSE_SERIAL_NUMBER = 178;
    public static final int KEY_TAG_DRIVERS_LICENSE_SUBJECT_KEY_IDENTIFIER = 182;
    /**
     * Passport keys are strings, and most equal the constant name without its KEY_TAG_PASSPORT_
     * prefix; the data-group and SOD keys instead use dotted EF. names.
     */
    public static final String KEY_TAG_PASSPORT_ACTIVE_AUTHENTICATION_RESULT = "ACTIVE_AUTHENTICATION_RESULT";
    /**
     * PASSPORT_ADDRESS has the value EMERGENCY_ADDRESS, not ADDRESS, so look it up through this
     * constant rather than by its name.
     */
    public static final String KEY_TAG_PASSPORT_ADDRESS = "EMERGENCY_ADDRESS";
    public static final String KEY_TAG_PASSPORT_CUSTODY_INFORMATION = "CUSTODY_INFORMATION";
    public static final String KEY_TAG_PASSPORT_DATA_GROUPS_PRESENT = "DATA_GROUPS_PRESENT";
    /**
     * Sorting these keys as strings gives EF.DG1, then EF.DG10 to EF.DG16, then EF.DG2, which is
     * the same order used here.
     */
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_1 = "EF.DG1";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_10 = "EF.DG10";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_11 = "EF.DG11";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_12 = "EF.DG12";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_13 = "EF.DG13";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_14 = "EF.DG14";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_15 = "EF.DG15";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_16 = "EF.DG16";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_2 = "EF.DG2";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_3 = "EF.DG3";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_4 = "EF.DG4";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_5 = "EF.DG5";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_6 = "EF.DG6";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_7 = "EF.DG7";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_8 = "EF.DG8";
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_9 = "EF.DG9";
    /**
     * EF.SOD is the one dotted key without a DG number.
     */
    public static final String KEY_TAG_PASSPORT_DATA_GROUP_SOD = "EF.SOD";
    public static final String KEY_TAG_PASSPORT_DATE_AND_TIME_DOCUMENT_PERSONALIZATION = "DATE_AND_TIME_DOCUMENT_PERSONALIZATION";
    public static final String KEY_TAG_PASSPORT_DATE_DATA_RECORDED = "DATE_DATA_RECORDED";
    public static final String KEY_TAG_PASSPORT_DATE_OF_BIRTH = "DATE_OF_BIRTH";
    public static final String KEY_TAG_PASSPORT_DATE_OF_EXPIRY = "DATE_OF_EXPIRY";
    public static final String KEY_TAG_PASSPORT_DATE_OF_ISSUE = "DATE_OF_ISSUE";
    public static final String KEY_TAG_PASSPORT_DISPLAYED_SIGNATURE = "DISPLAYED_SIGNATURE";
    public static final String KEY_TAG_PASSPORT_DOCUMENT_CODE = "DOCUMENT_CODE";
    public static final String KEY_TAG_PASSPORT_DOCUMENT_NUMBER = "DOCUMENT_NUMBER";
    /**
     * EMERGENCY_INFORMATION is a separate key from the EMERGENCY_ADDRESS value used for
     * PASSPORT_ADDRESS.
     */
    public static final String KEY_TAG_PASSPORT_EMERGENCY_INFORMATION = "EMERGENCY_INFORMATION";
    public static final String KEY_TAG_PASSPORT_ENDORSEMENTS_OR_OBSERVATIONS = "ENDORSEMENTS_OR_OBSERVATIONS";
    public static final String KEY_TAG_PASSPORT_FACE_IMAGE_DATA = "FACE_IMAGE_DATA";
    public static final String KEY_TAG_PASSPORT_FINGERS_DATA = "FINGERS_DATA";
    /**
     * FULL_DATE_OF_BIRTH and DATE_OF_BIRTH, like FULL_NAME and NAME_OF_HOLDER, are distinct keys
     * with distinct values.
     */
    public static final String KEY_TAG_PASSPORT_FULL_DATE_OF_BIRTH = "FULL_DATE_OF_BIRTH";
    public static final String KEY_TAG_PASSPORT_FULL_NAME = "FULL_NAME";
    public static final String KEY_TAG_PASSPORT_IMAGE_OF_FRONT_OF_DOCUMENT = "IMAGE_OF_FRONT_OF_DOCUMENT";
    public static final String KEY_TAG_PASSPORT_IMAGE_OF_REAR_OF_DOCUMENT = "IMAGE_OF_REAR_OF_DOCUMENT";
    public static final String KEY_TAG_PASSPORT_IRISES_DATA = "IRISES_DATA";
    public static final String KEY_TAG_PASSPORT_ISSUING_AUTHORITY = "ISSUING_AUTHORITY";
    public static final String KEY_TAG_PASSPORT_ISSUING_STATE_OR_ORGANIZATION = "ISSUING_STATE_OR_ORGANIZATION";
    public static final String KEY_TAG_PASSPORT_LDS_VERSION_NUMBER = "LDS_VERSION_NUMBER";
    public static final String KEY_TAG_PASSPORT_NAME_OF_HOLDER = "NAME_OF_HOLDER";
    public static final String KEY_TAG_PASSPORT_NAME_OF_PERSON = "NAME_OF_PERSON";
    public static final String KEY_TAG_PASSPORT_NATIONALITY = "NATIONALITY";
    public static final String KEY_TAG_PASSPORT_OPTION_DATA1 = "OPTION_DATA1";
    public static final String KEY_TAG_PASSPORT_OPTION_DATA2 = "OPTION_DATA2";
    public static final String KEY_TAG_PASSPORT_OPTION_DATA3 = "OPTION_DATA3";
    public static final String KEY_TAG_PASSPORT_OTHER_VALID_TD_NUMBERS = "OTHER_VALID_TD_NUMBERS";
    public static final String KEY_TAG_PASSPORT_PASSIVE_AUTHENTICATION_RESULT = "PASSIVE_AUTHENTICATION_RESULT";
    public static final String KEY_TAG_PASSPORT_PERMANENT_ADDRESS = "PERMANENT_ADDRESS";
    public static final String KEY_TAG_PASSPORT_PERSONAL_NUMBER = "PERSONAL_NUMBER";
    public static final String KEY_TAG_PASSPORT_PERSONAL_SUMMARY = "PERSONAL_SUMMARY";
    public static final String KEY_TAG_PASSPORT_PLACE_OF_BIRTH = "PLACE_OF_BIRTH";
    public static final String KEY_TAG_PASSPORT_PROFESSION = "PROFESSION";
    public static final String KEY_TAG_PASSPORT_PROOF_OF_CITIZENSHIP = "PROOF_OF_CITIZENSHIP";
    public static final String KEY_TAG_PASSPORT_SERIAL_NUMBER_OF_PERSONALIZATION_SYSTEM = "SERIAL_NUMBER_OF_PERSONALIZATION_SYSTEM";
    public static final String KEY_TAG_PASSPORT_SEX = "SEX";
    public static final String KEY_TAG_PASSPORT_TAX_EXIT_REQUIREMENTS = "TAX_EXIT_REQUIREMENTS";
    public static final String KEY_TAG_PASSPORT_TELEPHONE = "TELEPHONE";
    public static final String KEY_TAG_PASSPORT_TITLE = "TITLE";
    public static final String KEY_TAG_PASSPORT_UNICODE_VERSION_NUMBER = "UNICODE_VERSION_NUMBER";
    /**
     * The residence card int keys lie between 208 and 219, that is 0xD0 to 0xDB, so each fits in
     * one unsigned byte.
     */
    public static final int KEY_TAG_RESIDENCE_CARD_ADDRESS = 212;
    /**
     * CHECK_CODE 218 (0xDA) and PUBLIC_KEY_CERTIFICATE 219 (0xDB) are the highest values in this
     * group, though the alphabetical order lists them early.
     */
    public static final int KEY_TAG_RESIDENCE_CARD_CHECK_CODE = 218;
    public static final int KEY_TAG_RESIDENCE_CARD_COMPREHENSIVE_PERMISSION_DESCRIPTION = 213;
    /**
     * DF1_EF01, DF1_EF02 and DF2_EF01 repeat driver's licence values exactly; DF2_EF02 to DF3_EF01
     * and the bare EF01 and EF02 appear only in this group.
     */
    public static final String KEY_TAG_RESIDENCE_CARD_DF1_EF01 = "DF1_EF01";
    public static final String KEY_TAG_RESIDENCE_CARD_DF1_EF02 = "DF1_EF02";
    public static final String KEY_TAG_RESIDENCE_CARD_DF2_EF01 = "DF2_EF01";
    public static final String KEY_TAG_RESIDENCE_CARD_DF2_EF02 = "DF2_EF02";
    public static final String KEY_TAG_RESIDENCE_CARD_DF2_EF03 = "DF2_EF03";
    public static final String KEY_TAG_RESIDENCE_CARD_DF2_EF04 = "DF2_EF04";
    public static final String KEY_TAG_RESIDENCE_CARD_DF3_EF01 = "DF3_EF01";
    public static final String KEY_TAG_RESIDENCE_CARD_EF01 = "EF01";
    public static final String KEY_TAG_RESIDENCE_CARD_EF02 = "EF02";
    /**
     * IMAGE_FACE is 209 and IMAGE_FRONT is 208, so by value the front image comes first.
     */
    public static final int KEY_TAG_RESIDENCE_CARD_IMAGE_FACE = 209;
    public static final int KEY_TAG_RESIDENCE_CARD_IMAGE_FRONT = 208;
    public static final int KEY_TAG_RESIDENCE_CARD_INDIVIDUAL_PERMISSION_DESCRIPTION = 214;
    public static final int KEY_TAG_RESIDENCE_CARD_MUNICIPALITIES_CORD = 211;
    public static final int KEY_TAG_RESIDENCE_CARD_PERMISSION_APPLICATION_STATUS_CODE = 215;
    public static final int KEY_TAG_RESIDENCE_CARD_PUBLIC_KEY_CERTIFICATE = 219;
    /**
     * UPDATE_DATE 210 falls between the image tags and MUNICIPALITIES_CORD 211.
     */
    public static final int KEY_TAG_RESIDENCE_CARD_UPDATE_DATE = 210;
}

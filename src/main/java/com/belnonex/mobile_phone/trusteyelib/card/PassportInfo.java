/*
 * Holds passport data as independent properties: text values, face, finger, iris and document
 * images as byte arrays, raw bytes for data groups 1 to 16 plus SOD, a list of
 * PassportEmergencyInfo entries, and two authentication flags. Nothing in the class links these
 * values, so setting a text field leaves every mDataGroup array unchanged, and the reverse also
 * holds. Every field except mDataGroupsPresent starts non-null, as an empty string, an empty array
 * or false, so a fresh instance can be read before any setter runs. Setters store what they are
 * given without checks or copies.
 */
package com.belnonex.mobile_phone.trusteyelib.card;

import java.io.Serializable;

/**
 * Class encapsulating all the visible for user
 * information from ICAO electronic passport.
 * All the getters and setters are made public,
 * any field can be set separately.
 */
public class PassportInfo implements Serializable{
    /**
     * The class is Serializable, and so is PassportEmergencyInfo, held in the emergency array.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Text fields default to the empty string rather than null, so callers can call length() or
     * equals on a fresh instance.
     */
    private String mLDSVersionNumber = "";
	private String mUnicodeVersionNumber = "";
	/**
	 * This is the only field without an initializer: it stays null until setDataGroupsPresent is
	 * called.
	 */
	private String[] mDataGroupsPresent;
	private String mDocumentCode = "";
	private String mIssuingStateOrOrganization = "";
	private String mDocumentNumber = "";
	/**
	 * Dates here and in the other date fields are plain Strings; no format is parsed or checked
	 * anywhere in this class.
	 */
	private String mDateOfBirth = "";
	private String mSex = "";
	private String mDateOfExpiry = "";
	private String mNationality = "";
	private String mNameOfHolder = "";
	/**
	 * Binary fields start as zero-length arrays, so a loop over a fresh instance's data runs zero
	 * times instead of failing on null.
	 */
	private byte[] mFaceImageData = new byte[0];
	/**
	 * new byte[0][0] makes an outer array of length 0; each entry set later is its own byte array,
	 * and entries may differ in length.
	 */
	private byte[][] mFingersData = new byte[0][0];
	private byte[][] mIrisesData = new byte[0][0];
	private byte[]mDisplaySignature = new byte[0];
	private String mFullName = "";
	private String mPersonalNumber = "";
	/**
	 * Kept separately from mDateOfBirth; setting one never updates the other.
	 */
	private String mFullDateOfBirth = "";
	private String mPlaceOfBirth = "";
	private String mPermanentAddress = "";
	private String mTelephone = "";
	private String mProfession = "";
	private String mTitle = "";
	private String mPersonalSummary = "";
	private String mProofOfCitizenship = "";
	private String mOtherValidTdNumbers = "";
	private String mCustodyInformation = "";
	private String mIssuingAuthority = "";
	private String mDateOfIssue = "";
	private String mEndorsementsOrObservations = "";
	private String mTaxExitRequirements = "";
	private byte[] mImageOfFrontOfDocument = new byte[0];
	private byte[] mImageOfRearOfDocument = new byte[0];
	private String mDateAndTimeOfDocumentPersonalization = "";
	private String mSerialNumberOfPersonalizationSystem = "";
	private String mOptionalDetails1 = "";
	private String mOptionalDetails2 = "";
	private String mOptionalDetails3 = "";
	/**
	 * Starts empty, so iterating the emergency list on a fresh instance yields no entries.
	 */
	private PassportEmergencyInfo[] mEmergencyInformations = new PassportEmergencyInfo[0];
    /**
     * Raw bytes for each numbered data group, held apart from the parsed fields above; no code
     * here fills one from the other.
     */
    private byte[] mDataGroup1 = new byte[0];
    private byte[] mDataGroup2 = new byte[0];
    private byte[] mDataGroup3 = new byte[0];
    private byte[] mDataGroup4 = new byte[0];
    private byte[] mDataGroup5 = new byte[0];
    private byte[] mDataGroup6 = new byte[0];
    private byte[] mDataGroup7 = new byte[0];
    private byte[] mDataGroup8 = new byte[0];
    private byte[] mDataGroup9 = new byte[0];
    private byte[] mDataGroup10 = new byte[0];
    private byte[] mDataGroup11 = new byte[0];
    private byte[] mDataGroup12 = new byte[0];
    private byte[] mDataGroup13 = new byte[0];
    private byte[] mDataGroup14 = new byte[0];
    private byte[] mDataGroup15 = new byte[0];
    private byte[] mDataGroup16 = new byte[0];
    /**
     * The SOD bytes are stored like the numbered groups, and this class does nothing else with
     * them.
     */
    private byte[] mDataGroupSOD = new byte[0];
    /**
     * Both results start false, so an instance whose result was never set reads the same as one
     * whose check returned false.
     */
    private boolean mPassiveAuthenticationResult = false;
    private boolean mActiveAuthenticationResult = false;

    public String getLDSVersionNumber()
	{
		return mLDSVersionNumber;
	}
	public void setLDSVersionNumber(String mLDSVersionNumber)
	{
		// this. is needed because the parameter has the same name as the field; without it the
		// parameter would be assigned to itself and the field would keep its old value.
		this.mLDSVersionNumber = mLDSVersionNumber;
	}
	public String getUnicodeVersionNumber()
	{
		return mUnicodeVersionNumber;
	}
	public void setUnicodeVersionNumber(String mUnicodeVersionNumber)
	{
		this.mUnicodeVersionNumber = mUnicodeVersionNumber;
	}
	public String[] getDataGroupsPresent()
	{
		// Unlike the other getters on a fresh instance, this may return null until a value has
		// been set.
		return mDataGroupsPresent;
	}
	public void setDataGroupsPresent(String[] mDataGroupsPresent)
	{
		this.mDataGroupsPresent = mDataGroupsPresent;
	}
	public String getDocumentCode()
	{
		return mDocumentCode;
	}
	public void setDocumentCode(String mDocumentCode)
	{
		this.mDocumentCode = mDocumentCode;
	}
	public String getIssuingStateOrOrganization()
	{
		return mIssuingStateOrOrganization;
	}
	public void setIssuingStateOrOrganization(String mIssuingStateOrOrganization)
	{
		this.mIssuingStateOrOrganization = mIssuingStateOrOrganization;
	}
	public String getDocumentNumber()
	{
		return mDocumentNumber;
	}
	public void setDocumentNumber(String mDocumentNumber)
	{
		this.mDocumentNumber = mDocumentNumber;
	}
	public String getDateOfBirth()
	{
		return mDateOfBirth;
	}
	public void setDateOfBirth(String mDateOfBirth)
	{
		this.mDateOfBirth = mDateOfBirth;
	}
	public String getSex()
	{
		return mSex;
	}
	public void setSex(String mSex)
	{
		this.mSex = mSex;
	}
	public String getDateOfExpiry()
	{
		return mDateOfExpiry;
	}
	public void setDateOfExpiry(String mDateOfExpiry)
	{
		this.mDateOfExpiry = mDateOfExpiry;
	}
	public String getNationality()
	{
		return mNationality;
	}
	public void setNationality(String mNationality)
	{
		this.mNationality = mNationality;
	}
	public String getNameOfHolder()
	{
		return mNameOfHolder;
	}
	public void setNameOfHolder(String mNameOfHolder)
	{
		this.mNameOfHolder = mNameOfHolder;
	}
	/**
	 * Returns the stored array itself, not a copy, so writing into it changes this object's face
	 * image data.
	 */
	public byte[] getFaceImageData()
	{
		return mFaceImageData;
	}
	/**
	 * A null argument is accepted, after which the getter returns null instead of the empty
	 * default.
	 */
	public void setFaceImageData(byte[] mFaceImageData)
	{
		this.mFaceImageData = mFaceImageData;
	}
	/**
	 * Returns the outer array; replacing an entry in it replaces that entry for this object too.
	 */
	public byte[][] getFingersData()
	{
		return mFingersData;
	}
	public void setFingersData(byte[][] mFingersData)
	{
		this.mFingersData = mFingersData;
	}
	public byte[][] getIrisesData()
	{
		return mIrisesData;
	}
	/**
	 * Stores the caller's array, so later changes the caller makes to it show through
	 * getIrisesData.
	 */
	public void setIrisesData(byte[][] mIrisesData)
	{
		this.mIrisesData = mIrisesData;
	}
	public byte[] getDisplaySignature()
	{
		return mDisplaySignature;
	}
	public void setDisplaySignature(byte[] mDisplaySignature)
	{
		this.mDisplaySignature = mDisplaySignature;
	}
	/**
	 * Reads mFullName only; mNameOfHolder is a separate field and is not consulted or kept in
	 * step.
	 */
	public String getFullName()
	{
		return mFullName;
	}
	public void setFullName(String mFullName)
	{
		this.mFullName = mFullName;
	}
	public String getPersonalNumber()
	{
		return mPersonalNumber;
	}
	public void setPersonalNumber(String mPersonalNumber)
	{
		this.mPersonalNumber = mPersonalNumber;
	}
	public String getFullDateOfBirth()
	{
		return mFullDateOfBirth;
	}
	public void setFullDateOfBirth(String mFullDateOfBirth)
	{
		this.mFullDateOfBirth = mFullDateOfBirth;
	}
	public String getPlaceOfBirth()
	{
		return mPlaceOfBirth;
	}
	public void setPlaceOfBirth(String mPlaceOfBirth)
	{
		this.mPlaceOfBirth = mPlaceOfBirth;
	}
	public String getPermanentAddress()
	{
		return mPermanentAddress;
	}
	public void setPermanentAddress(String mPermanentAddress)
	{
		this.mPermanentAddress = mPermanentAddress;
	}
	public String getTelephone()
	{
		return mTelephone;
	}
	public void setTelephone(String mTelephone)
	{
		this.mTelephone = mTelephone;
	}
	public String getProfession()
	{
		return mProfession;
	}
	public void setProfession(String mProfession)
	{
		this.mProfession = mProfession;
	}
	public String getTitle()
	{
		return mTitle;
	}
	public void setTitle(String mTitle)
	{
		this.mTitle = mTitle;
	}
	public String getPersonalSummary()
	{
		return mPersonalSummary;
	}
	public void setPersonalSummary(String mPersonalSummary)
	{
		this.mPersonalSummary = mPersonalSummary;
	}
	public String getProofOfCitizenship()
	{
		return mProofOfCitizenship;
	}
	public void setProofOfCitizenship(String mProofOfCitizenship)
	{
		this.mProofOfCitizenship = mProofOfCitizenship;
	}
	public String getOtherValidTdNumbers()
	{
		return mOtherValidTdNumbers;
	}
	public void setOtherValidTdNumbers(String mOtherValidTdNumbers)
	{
		this.mOtherValidTdNumbers = mOtherValidTdNumbers;
	}
	public String getCustodyInformation()
	{
		return mCustodyInformation;
	}
	public void setCustodyInformation(String mCustodyInformation)
	{
		this.mCustodyInformation = mCustodyInformation;
	}
	public String getIssuingAuthority()
	{
		return mIssuingAuthority;
	}
	public void setIssuingAuthority(String mIssuingAuthority)
	{
		this.mIssuingAuthority = mIssuingAuthority;
	}
	public String getDateOfIssue()
	{
		return mDateOfIssue;
	}
	public void setDateOfIssue(String mDateOfIssue)
	{
		this.mDateOfIssue = mDateOfIssue;
	}
	public String getEndorsementsOrObservations()
	{
		return mEndorsementsOrObservations;
	}
	public void setEndorsementsOrObservations(String mEndorsementsOrObservations)
	{
		this.mEndorsementsOrObservations = mEndorsementsOrObservations;
	}
	public String getTaxExitRequirements()
	{
		return mTaxExitRequirements;
	}
	public void setTaxExitRequirements(String mTaxExitRequirements)
	{
		this.mTaxExitRequirements = mTaxExitRequirements;
	}
	/**
	 * Front and rear images are independent fields; each defaults to an empty array and may be set
	 * alone.
	 */
	public byte[] getImageOfFrontOfDocument()
	{
		return mImageOfFrontOfDocument;
	}
	public void setImageOfFrontOfDocument(byte[] mImageOfFrontOfDocument)
	{
		this.mImageOfFrontOfDocument = mImageOfFrontOfDocument;
	}
	public byte[] getImageOfRearOfDocument()
	{
		return mImageOfRearOfDocument;
	}
	public void setImageOfRearOfDocument(byte[] mImageOfRearOfDocument)
	{
		this.mImageOfRearOfDocument = mImageOfRearOfDocument;
	}
	public String getDateAndTimeOfDocumentPersonalization()
	{
		return mDateAndTimeOfDocumentPersonalization;
	}
	public void setDateAndTimeOfDocumentPersonalization(
			String mDateAndTimeOfDocumentPersonalization)
	{
		this.mDateAndTimeOfDocumentPersonalization = mDateAndTimeOfDocumentPersonalization;
	}
	public String getSerialNumberOfPersonalizationSystem()
	{
		return mSerialNumberOfPersonalizationSystem;
	}
	public void setSerialNumberOfPersonalizationSystem(
			String mSerialNumberOfPersonalizationSystem)
	{
		this.mSerialNumberOfPersonalizationSystem = mSerialNumberOfPersonalizationSystem;
	}
	public String getOptionalDetails1()
	{
		return mOptionalDetails1;
	}
	public void setOptionalDetails1(String mOptionalDetails1)
	{
		this.mOptionalDetails1 = mOptionalDetails1;
	}
	public String getOptionalDetails2()
	{
		return mOptionalDetails2;
	}
	public void setOptionalDetails2(String mOptionalDetails2)
	{
		this.mOptionalDetails2 = mOptionalDetails2;
	}
	public String getOptionalDetails3()
	{
		return mOptionalDetails3;
	}
	public void setOptionalDetails3(String mOptionalDetails3)
	{
		this.mOptionalDetails3 = mOptionalDetails3;
	}
	/**
	 * Returns the stored array, which is empty on a fresh instance and may contain null entries if
	 * the caller's array did.
	 */
	public PassportEmergencyInfo[] getEmergencyInformations()
	{
		return mEmergencyInformations;
	}
	/**
	 * Replaces the whole list; because Java arrays have a fixed length, adding one entry means
	 * passing a new array holding the old entries plus the new one.
	 */
	public void setEmergencyInformations(
			PassportEmergencyInfo[] mEmergencyInformations)
	{
		this.mEmergencyInformations = mEmergencyInformations;
	}
    /**
     * Returns the raw bytes last set for data group 1, or an empty array if none was set; it is
     * not derived from the parsed fields.
     */
    public byte[] getDataGroup1()
	{
		return mDataGroup1;
	}
	public void setDataGroup1(byte[] mDataGroup1)
	{
		// Setting group 1 does not change mDocumentNumber, mNameOfHolder or any other parsed
		// field.
		this.mDataGroup1 = mDataGroup1;
	}
	public byte[] getDataGroup2()
	{
		return mDataGroup2;
	}
	public void setDataGroup2(byte[] mDataGroup2)
	{
		this.mDataGroup2 = mDataGroup2;
	}
	public byte[] getDataGroup3()
	{
		return mDataGroup3;
	}
	public void setDataGroup3(byte[] mDataGroup3)
	{
		this.mDataGroup3 = mDataGroup3;
	}
	public byte[] getDataGroup4()
	{
		return mDataGroup4;
	}
	public void setDataGroup4(byte[] mDataGroup4)
	{
		this.mDataGroup4 = mDataGroup4;
	}
	public byte[] getDataGroup5()
	{
		return mDataGroup5;
	}
	public void setDataGroup5(byte[] mDataGroup5)
	{
		this.mDataGroup5 = mDataGroup5;
	}
	public byte[] getDataGroup6()
	{
		return mDataGroup6;
	}
	public void setDataGroup6(byte[] mDataGroup6)
	{
		this.mDataGroup6 = mDataGroup6;
	}
	public byte[] getDataGroup7()
	{
		return mDataGroup7;
	}
	public void setDataGroup7(byte[] mDataGroup7)
	{
		this.mDataGroup7 = mDataGroup7;
	}
	public byte[] getDataGroup8()
	{
		return mDataGroup8;
	}
	public void setDataGroup8(byte[] mDataGroup8)
	{
		this.mDataGroup8 = mDataGroup8;
	}
	public byte[] getDataGroup9()
	{
		return mDataGroup9;
	}
	/**
	 * Each numbered setter replaces only its own array, so setting group 9 leaves groups 1 to 8
	 * and 10 to 16 as they were.
	 */
	public void setDataGroup9(byte[] mDataGroup9)
	{
		this.mDataGroup9 = mDataGroup9;
	}
	public byte[] getDataGroup10()
	{
		return mDataGroup10;
	}
	public void setDataGroup10(byte[] mDataGroup10)
	{
		this.mDataGroup10 = mDataGroup10;
	}
	public byte[] getDataGroup11()
	{
		return mDataGroup11;
	}
	public void setDataGroup11(byte[] mDataGroup11)
	{
		this.mDataGroup11 = mDataGroup11;
	}
	public byte[] getDataGroup12()
	{
		return mDataGroup12;
	}
	public void setDataGroup12(byte[] mDataGroup12)
	{
		this.mDataGroup12 = mDataGroup12;
	}
	public byte[] getDataGroup13()
	{
		return mDataGroup13;
	}
	public void setDataGroup13(byte[] mDataGroup13)
	{
		this.mDataGroup13 = mDataGroup13;
	}
	public byte[] getDataGroup14()
	{
		return mDataGroup14;
	}
	public void setDataGroup14(byte[] mDataGroup14)
	{
		this.mDataGroup14 = mDataGroup14;
	}
	public byte[] getDataGroup15()
	{
		return mDataGroup15;
	}
	public void setDataGroup15(byte[] mDataGroup15)
	{
		this.mDataGroup15 = mDataGroup15;
	}
	public byte[] getDataGroup16()
	{
		return mDataGroup16;
	}
	public void setDataGroup16(byte[] mDataGroup16)
	{
		this.mDataGroup16 = mDataGroup16;
	}
	/**
	 * Returns an empty array until setDataGroupSOD stores bytes.
	 */
	public byte[] getDataGroupSOD()
	{
		return mDataGroupSOD;
	}
	public void setDataGroupSOD(byte[] mDataGroupSOD)
	{
		this.mDataGroupSOD = mDataGroupSOD;
	}

	/**
	 * Only reports the flag last stored by the setter; the value is not computed from any field
	 * here.
	 */
	public boolean getPassiveAuthenticationResult()
	{
		return mPassiveAuthenticationResult;
	}
	public void setPassiveAuthenticationResult(boolean passiveAuthenticationResult)
	{
		// No this. is needed here because the parameter name differs from the field.
		mPassiveAuthenticationResult = passiveAuthenticationResult;
	}

	public boolean getActiveAuthenticationResult()
	{
		return mActiveAuthenticationResult;
	}
	/**
	 * Like the passive flag, this defaults to false and changes only through this setter.
	 */
	public void setActiveAuthenticationResult(boolean activeAuthenticationResult)
	{
		mActiveAuthenticationResult = activeAuthenticationResult;
	} 
}

package com.belnonex.mobile_phone.trusteyelib.card;

import java.io.Serializable;

/**
 * Class for holding Passport emergency information.
 */
public class PassportEmergencyInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String mDateDataRecorded;
	private String mNameOfPerson;
	private String mTelephone;
	private String mAddress;

	/**
	 * Class constructor.
	 * All the parameters are of <code>String</code> type,
	 * not <code>java.util.Date</code>.
	 * All the parameters passed to constructor
	 * are transparently stored in object properties.
	 * 
	 * @param dateDataRecorded Date and time data recorded.
	 * @param nameOfPerson Full name of person to notify in emergency.
	 * @param telephone Telephone number of the person to notify in emergency.
	 * @param address Address of the person to notify in emergency.
	 */
	public PassportEmergencyInfo( String dateDataRecorded,
			String nameOfPerson, String telephone, String address )
	{
		// Null arguments are kept as null, so getters can return null.
		mDateDataRecorded	= dateDataRecorded;
		mNameOfPerson		= nameOfPerson;
		mTelephone			= telephone;
		mAddress			= address;
	}
	
	/**
	 * Get String representation of date/time of emergency
	 * information record data.
	 */
	public String getDateDataRecorded()
	{
		return mDateDataRecorded;
	}

	/**
	 * Set String representation of date/time of emergency
	 * information record data.
	 * 
	 * @param dataDateRecorded Date/time of record data.
	 */
	public void setDateDataRecorded(String dataDateRecorded)
	{
		// The parameter name differs from the field name; the value is stored unchanged.
		mDateDataRecorded = dataDateRecorded;
	}

	/**
	 * Gets name of the person to notify in case of emergency.
	 */
	public String getNameOfPerson()
	{
		return mNameOfPerson;
	}

	/**
	 * Sets name of the person to notify in case of emergency. 
	 * @param nameOfPerson Name of the person to notify in case of emergency.
	 */
	public void setNameOfPerson(String nameOfPerson)
	{
		mNameOfPerson = nameOfPerson;
	}

	/**
	 * Gets telephone number of the person to notify in case of emergency.
	 */
	public String getTelephone()
	{
		return mTelephone;
	}

	/**
	 * Sets telephone number of the person to notify in case of emergency.
	 * 
	 * @param telephone Telephone number of the person to notify in case of emergency.
	 */
	public void setTelephone(String telephone)
	{
		mTelephone = telephone;
	}

	/**
	 * Gets address of the person to notify in case of emergency.
	 */
	public String getAddress()
	{
		return mAddress;
	}

	/**
	 * Sets address of the person to notify in case of emergency.
	 * 
	 * @param address Address of the person to notify in case of emergency.
	 */
	public void setAddress(String address)
	{
		mAddress = address;
	}
}

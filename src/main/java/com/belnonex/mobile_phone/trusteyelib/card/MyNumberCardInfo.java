/*
 * Builds a serializable record by copying public fields, looked up by name through reflection, out
 * of a source object of any class. The constructor does all the reading, once, through
 * GetProperty, and takes the result code and message from a second object held in the source's
 * result_code field. After construction the source is no longer referenced, and values change only
 * through the setters. Two parallel groups of key ID, signature, certificate and verify result sit
 * beside the text values, status integers and timing array.
 */
package com.belnonex.mobile_phone.trusteyelib.card;

import java.io.Serializable;

public class MyNumberCardInfo implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * field list.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Holds the ordinal of an enum in the source, so reordering that enum's constants changes the
     * number stored here.
     */
    public int method_type;
	public int result_code;
	private int error_position = 0;
	private int err_code = 0;
	private int detail_code = 0;
	public String result_msg;
	private long[] elapsed_times;

	private String gender;
	private String address;
	private String name;
	private String date_of_birth;

	private String personalID;

	private byte[] keyID;
	private byte[] signature;
	private byte[] certificate;
	private int verify_result = 1;

	private byte[] portrait;

	private byte[] keyID_k;
	private byte[] signature_k;
	private byte[] certificate_k;
	private int verify_result_k = 1;

	/**
	 * Requires a non-null source whose public fields carry exactly these names and types. The
	 * Integer casts unbox, so any int value that GetProperty cannot read makes the constructor
	 * throw NullPointerException, and a field of another type throws ClassCastException.
	 */
	public MyNumberCardInfo(Object obj) {
		// ordinal() counts from zero in declaration order, so the third constant of the source
		// enum is stored as 2.
		method_type = ((Enum<?>) GetProperty(obj, "method_type")).ordinal();
		Object result_code_obj = GetProperty(obj, "result_code");
		// When the nested result object is absent or null, result_code keeps its default 0 and
		// result_msg stays null.
		if (result_code_obj != null) {
		result_code = (Integer) GetProperty(result_code_obj, "result_code");
		result_msg = (String) GetProperty(result_code_obj, "result_msg");
		}

		error_position = (Integer) GetProperty(obj, "error_position");
		err_code = (Integer) GetProperty(obj, "err_code");
		detail_code = (Integer) GetProperty(obj, "detail_code");
		elapsed_times = (long[]) GetProperty(obj, "elapsed_times");

		gender = (String) GetProperty(obj, "gender");
		address = (String) GetProperty(obj, "address");
		name = (String) GetProperty(obj, "name");
		date_of_birth = (String) GetProperty(obj, "date_of_birth");

		personalID = (String) GetProperty(obj, "personalID");

		// The arrays are stored as the same references the source holds, so later writes to them
		// on either side are seen by both.
		keyID = (byte[]) GetProperty(obj, "keyID");
		signature = (byte[]) GetProperty(obj, "signature");
		certificate = (byte[]) GetProperty(obj, "certificate");
		verify_result = (Integer) GetProperty(obj, "verify_result");

		portrait = (byte[]) GetProperty(obj, "portrait");

		keyID_k = (byte[]) GetProperty(obj, "keyID_k");
		signature_k = (byte[]) GetProperty(obj, "signature_k");
		certificate_k = (byte[]) GetProperty(obj, "certificate_k");
		verify_result_k = (Integer) GetProperty(obj, "verify_result_k");
	}

	// Reads a public field of the given object by name; returns null if it cannot be read.
	private Object GetProperty(Object base_obj, String var_name) {
		// A null base_obj throws NullPointerException here, outside the try, so it is not turned
		// into a null result.
		Class<?> cls = base_obj.getClass();
		try {
			// getField finds only public fields, inherited ones included, and get returns
			// primitives boxed, for example an int field as an Integer, which is what the
			// constructor's casts expect.
			return cls.getField(var_name).get(base_obj);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * Setter / Getter
	 */

	public int getError_position() {
		return error_position;
	}

	public void setError_position(int error_position) {
		this.error_position = error_position;
	}

	public int getErr_code() {
		return err_code;
	}

	public void setErr_code(int err_code) {
		this.err_code = err_code;
	}

	public int getDetail_code() {
		return detail_code;
	}

	public void setDetail_code(int detail_code) {
		this.detail_code = detail_code;
	}

	/**
	 * Getters return the stored arrays themselves, so changing an element changes this object.
	 */
	public long[] getElapsed_times() {
		return elapsed_times;
	}

	public void setElapsed_times(long[] elapsed_times) {
		this.elapsed_times = elapsed_times;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate_of_birth() {
		return date_of_birth;
	}

	public void setDate_of_birth(String date_of_birth) {
		this.date_of_birth = date_of_birth;
	}

	public String getPersonalID() {
		return personalID;
	}

	public void setPersonalID(String personalID) {
		this.personalID = personalID;
	}

	public byte[] getKeyID() {
		return keyID;
	}

	public void setKeyID(byte[] keyID) {
		this.keyID = keyID;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	public byte[] getCertificate() {
		return certificate;
	}

	public void setCertificate(byte[] certificate) {
		this.certificate = certificate;
	}

	public int getVerify_result() {
		return verify_result;
	}

	public void setVerify_result(int verify_result) {
		this.verify_result = verify_result;
	}

	public byte[] getPortrait() {
		return portrait;
	}

	public void setPortrait(byte[] portrait) {
		this.portrait = portrait;
	}

	public byte[] getKeyID_k() {
		return keyID_k;
	}

	public void setKeyID_k(byte[] keyID_k) {
		this.keyID_k = keyID_k;
	}

	public byte[] getSignature_k() {
		return signature_k;
	}

	public void setSignature_k(byte[] signature_k) {
		this.signature_k = signature_k;
	}

	public byte[] getCertificate_k() {
		return certificate_k;
	}

	public void setCertificate_k(byte[] certificate_k) {
		this.certificate_k = certificate_k;
	}

	public int getVerify_result_k() {
		return verify_result_k;
	}

	public void setVerify_result_k(int verify_result_k) {
		this.verify_result_k = verify_result_k;
	}
}

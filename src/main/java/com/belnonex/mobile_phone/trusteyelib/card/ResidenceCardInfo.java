/*
 * Holds the data read from an identity card as a serializable value object: text fields such as
 * the update date, municipality code, address, permission fields, version number, card type, check
 * code and certificate, two image byte arrays, and a flag for the check code verification result.
 * Each field has a plain getter and setter with no validation, so null is accepted anywhere.
 * String fields start as empty strings, the image arrays start as null and the flag starts as
 * false.
 */
package com.belnonex.mobile_phone.trusteyelib.card;

import java.io.Serializable;

public class ResidenceCardInfo implements Serializable{
    /**
     * Fixed at 1, so instances serialized by one build can be read by another as long as the field
     * list stays compatible; bump it when fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 更新年月日.
     */
    private String updateDate = "";
    /**
     * 市区町村コード.
     */
    private String municipalitiesCode = "";
    /**
     * 住居地
     */
    private String address = "";
    /**
     * 一時宿泊許可
     */
    private String exclusivePermission = "";
    /**
     * 就労資格
     */
    private String inclusivePermission = "";
    /**
     * 在留期間の許可申請
     */
    private String permissionApplication = "";
    /**
     * 版番号
     */
    private String versionNumber = "";
    /**
     * 券種
     */
    private String cardType = "";
    /**
     * フェースイメージ
     */
    private byte[] faceImage;
    /**
     * カードイメージ.
     */
    private byte[] cardImage;
    /**
     * チェックコード.
     */
    private String checkCode = "";
    /**
     * 証明書.
     */
    private String certificate = "";
    /**
     * チェックコード検証結果.
     */
    private boolean checkCodeValidation = false;

    public String getUpdateDate() {
        return updateDate;
    }
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    public String getMunicipalitiesCode() {
        return municipalitiesCode;
    }
    public void setMunicipalitiesCode(String municipalitiesCode) {
        this.municipalitiesCode = municipalitiesCode;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getExclusivePermission() {
        return exclusivePermission;
    }
    public void setExclusivePermission(String exclusivePermission) {
        this.exclusivePermission = exclusivePermission;
    }
    public String getInclusivePermission() {
        return inclusivePermission;
    }
    public void setInclusivePermission(String inclusivePermission) {
        this.inclusivePermission = inclusivePermission;
    }
    public String getVersionNumber() {
        return versionNumber;
    }
    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
    public String getCardType() {
        return cardType;
    }
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
    public String getPermissionApplication() {
        return permissionApplication;
    }
    public void setPermissionApplication(String permissionApplication) {
        this.permissionApplication = permissionApplication;
    }
    public String getCheckCode() {
        return checkCode;
    }
    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
    public String getCertificate() {
        return certificate;
    }
    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }
    /**
     * Stays false until a caller sets it, so a card whose check code was never checked reads the
     * same as one that failed.
     */
    public boolean getCheckCodeValidation() {
        return checkCodeValidation;
    }
    public void setCheckCodeValidation(boolean checkCodeValidation) {
        this.checkCodeValidation = checkCodeValidation;
    }
    /**
     * Returns the stored array itself with no copy, so changes the caller makes to it also show in
     * this object; null if never set.
     */
    public byte[] getCardImageBinary() {
        return cardImage;
    }
    /**
     * Stores the caller's array reference without copying.
     */
    public void setCardImageBinary(byte[] cardImage) {
        this.cardImage = cardImage;
    }
    /**
     * Same reference sharing as the card image; null until set.
     */
    public byte[] getFaceImageBinary() {
        return faceImage;
    }
    public void setFaceImageBinary(byte[] faceImage) {
        this.faceImage = faceImage;
    }
}

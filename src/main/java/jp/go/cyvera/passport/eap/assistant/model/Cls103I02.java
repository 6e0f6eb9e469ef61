/*
 * Carries a group of string values for one step: an access token, three submission values, three
 * is-prefixed flags and a version-check return value. It has no logic of its own. Each getter
 * returns its field as stored and each setter overwrites it without checks, so every value is null
 * until set.
 */
package jp.go.cyvera.passport.eap.assistant.model;

public class Cls103I02 {
    private String accessToken;
    private String icSubmission;
    private String facePhotoSubmission;
    private String selfSignedSubmission;
    /**
     * The is-prefixed values are Strings, not booleans, so callers must compare text. Any value,
     * including null or an empty string, is kept exactly as given.
     */
    private String isIc;
    private String isFacePhoto;
    private String isSelfSign;
    private String retVersionChk;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getIcSubmission() {
        return icSubmission;
    }

    public void setIcSubmission(String icSubmission) {
        this.icSubmission = icSubmission;
    }

    public String getFacePhotoSubmission() {
        return facePhotoSubmission;
    }

    public void setFacePhotoSubmission(String facePhotoSubmission) {
        this.facePhotoSubmission = facePhotoSubmission;
    }

    public String getSelfSignedSubmission() {
        return selfSignedSubmission;
    }

    public void setSelfSignedSubmission(String selfSignedSubmission) {
        this.selfSignedSubmission = selfSignedSubmission;
    }

    public String getIsIc() {
        return isIc;
    }

    public void setIsIc(String isIc) {
        this.isIc = isIc;
    }

    public String getIsFacePhoto() {
        return isFacePhoto;
    }

    public void setIsFacePhoto(String isFacePhoto) {
        this.isFacePhoto = isFacePhoto;
    }

    public String getIsSelfSign() {
        return isSelfSign;
    }

    public void setIsSelfSign(String isSelfSign) {
        this.isSelfSign = isSelfSign;
    }

    public String getRetVersionChk() {
        return retVersionChk;
    }

    public void setRetVersionChk(String retVersionChk) {
        this.retVersionChk = retVersionChk;
    }
}

/*
 * Holds three string results from one step: a token check, a verify result and a process result.
 * Each is null until its setter runs and is stored without checks.
 */
package jp.go.cyvera.passport.eap.assistant.model;

public class Cls103I04 {
    private String accessTokenChk;
    private String verifyResult;
    private String procResult;

    public String getAccessTokenChk() {
        return accessTokenChk;
    }

    public void setAccessTokenChk(String accessTokenChk) {
        this.accessTokenChk = accessTokenChk;
    }

    public String getProcResult() {
        return procResult;
    }

    public void setProcResult(String procResult) {
        this.procResult = procResult;
    }

    public String getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(String verifyResult) {
        this.verifyResult = verifyResult;
    }
}

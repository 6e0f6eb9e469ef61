/*
 * Pairs an access-token check value with a process result. Both are strings stored and returned as
 * given, and both are null until set.
 */
package jp.go.cyvera.passport.eap.assistant.model;

public class Cls103I08 {
    private String accessTokenChk;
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
}

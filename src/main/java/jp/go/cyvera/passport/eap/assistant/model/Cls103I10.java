/*
 * Holds an access-token check value and a process result as plain strings. There is no validation,
 * and each value reads back null until its setter runs.
 */
package jp.go.cyvera.passport.eap.assistant.model;

public class Cls103I10 {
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

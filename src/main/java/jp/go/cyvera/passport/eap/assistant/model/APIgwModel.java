/*
 * Holds an auth code and a result as strings and turns them into JSON with Gson.
 */
package jp.go.cyvera.passport.eap.assistant.model;

import com.google.gson.Gson;

public class APIgwModel {
    private String AuthCode;
    private String result;

    public String getResult() {
        return result;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setAuthCode(String authCode) {
        this.AuthCode = authCode;
    }

    /**
     * Gson names keys after the fields, so AuthCode keeps its capital letter, and a field still
     * null is left out of the output.
     */
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

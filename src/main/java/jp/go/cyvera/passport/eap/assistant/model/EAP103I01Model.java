/*
 * Holds sphAuthCd and an app version as strings and serializes them to JSON with Gson.
 */
package jp.go.cyvera.passport.eap.assistant.model;

import com.google.gson.Gson;

public class EAP103I01Model {
    private String sphAuthCd;
    private String appVersion;

    public String getSphAuthCd() {
        return sphAuthCd;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setSphAuthCd(String sphAuthCd) {
        this.sphAuthCd = sphAuthCd;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Builds a fresh Gson on each call. The keys are sphAuthCd and appVersion, and a field still
     * null is dropped from the output.
     */
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

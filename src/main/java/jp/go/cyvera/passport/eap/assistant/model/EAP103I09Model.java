/*
 * Holds an access token and a sign_image string and turns them into JSON with Gson under the keys
 * access_token and sign_image. A null field is left out of the output.
 */
package jp.go.cyvera.passport.eap.assistant.model;

import com.google.gson.Gson;

public class EAP103I09Model {
    private String access_token;
    private String sign_image;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getSign_image() {
        return sign_image;
    }

    public void setSign_image(String sign_image) {
        this.sign_image = sign_image;
    }

    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

/*
 * Holds an access token, a face image and three further values as strings, and serializes them to
 * JSON with Gson.
 */
package jp.go.cyvera.passport.eap.assistant.model;

import com.google.gson.Gson;

public class EAP103I05Model {
    private String access_token;
    private String face_image;
    /**
     * is_modified and is_face_image are Strings rather than booleans, so Gson writes them as
     * quoted JSON strings, not as true or false.
     */
    private String is_modified;
    private String age_type;
    private String is_face_image;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getFace_image() {
        return face_image;
    }

    public void setFace_image(String face_image) {
        this.face_image = face_image;
    }

    public String getIs_modified() {
        return is_modified;
    }

    public void setIs_modified(String is_modified) {
        this.is_modified = is_modified;
    }

    public String getAge_type() {
        return age_type;
    }

    public void setAge_type(String age_type) {
        this.age_type = age_type;
    }

    public String getIs_face_image() {
        return is_face_image;
    }

    public void setIs_face_image(String is_face_image) {
        this.is_face_image = is_face_image;
    }

    /**
     * Keys match the snake_case field names, and unset fields are omitted.
     */
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

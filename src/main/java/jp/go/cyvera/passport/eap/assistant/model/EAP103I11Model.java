/*
 * Holds an access token and three image strings, for the status, back side and last page, and
 * serializes them to JSON with Gson.
 */
package jp.go.cyvera.passport.eap.assistant.model;

import com.google.gson.Gson;

public class EAP103I11Model {
    private String access_token;
    private String status_image;
    private String back_side_image;
    private String last_page_image;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getStatus_image() {
        return status_image;
    }

    public void setStatus_image(String status_image) {
        this.status_image = status_image;
    }

    public String getBack_side_image() {
        return back_side_image;
    }

    public void setBack_side_image(String back_side_image) {
        this.back_side_image = back_side_image;
    }

    public String getLast_page_image() {
        return last_page_image;
    }

    public void setLast_page_image(String last_page_image) {
        this.last_page_image = last_page_image;
    }

    /**
     * Each call builds its own Gson and writes keys under their snake_case field names. An image
     * field left null is omitted rather than written as null, so the receiver sees fewer keys.
     */
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

/*
 * Holds the outcome of a face-image step: a token check, a status and message, an array of
 * quality-check strings, a nested QuarlityCheckOutput with one string per check, and the face
 * image itself as a string. Getters and setters keep the snake_case field names.
 */
package jp.go.cyvera.passport.eap.assistant.model;

public class Cls103I06 {
    private String accessTokenChk;

    private String result_status;
    private String result_message;
    /**
     * The getter hands back this same array and the setter stores the caller's array without
     * copying. Element changes made by either side therefore show through here.
     */
    private String[] quality_check_result;
    private QuarlityCheckOutput quality_check_output;
    private String face_image;


    public String getAccessTokenChk() {
        return accessTokenChk;
    }

    public void setAccessTokenChk(String accessTokenChk) {
        this.accessTokenChk = accessTokenChk;
    }

    public String getResult_status() {
        return result_status;
    }

    public void setResult_status(String result_status) {
        this.result_status = result_status;
    }

    public String getResult_message() {
        return result_message;
    }

    public void setResult_message(String result_message) {
        this.result_message = result_message;
    }

    public String[] getQuality_check_result() {
        return quality_check_result;
    }

    public void setQuality_check_result(String[] quality_check_result) {
        this.quality_check_result = quality_check_result;
    }

    public QuarlityCheckOutput getQuality_check_output() {
        return quality_check_output;
    }

    public void setQuality_check_output(QuarlityCheckOutput quality_check_output) {
        this.quality_check_output = quality_check_output;
    }

    public String getFace_image() {
        return face_image;
    }

    public void setFace_image(String face_image) {
        this.face_image = face_image;
    }
}

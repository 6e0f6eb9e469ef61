/*
 * Holds a request body made of an access token, a verify value, sixteen numbered dg strings and an
 * sod string, and serializes them to JSON with Gson. Every field is a String held as given. No
 * setter checks length, encoding or order, so whatever encoding the caller chose for each value
 * passes straight into the JSON.
 */
package jp.go.cyvera.passport.eap.assistant.model;

import com.google.gson.Gson;

public class EAP103I03Model {
    /**
     * Named in snake_case, so Gson writes the key access_token as is. The getter and setter carry
     * the underscore too.
     */
    private String access_token;
    private String verify;
    /**
     * dg1 through dg16 all follow one pattern: a private String with a plain getter and setter.
     * Gson's default settings do not write a null value, so the JSON holds only the numbered keys
     * that were set.
     */
    private String dg1;
    private String dg2;
    private String dg3;
    private String dg4;
    private String dg5;
    private String dg6;
    private String dg7;
    private String dg8;
    private String dg9;
    private String dg10;
    private String dg11;
    private String dg12;
    private String dg13;
    private String dg14;
    private String dg15;
    private String dg16;
    private String sod;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getDg1() {
        return dg1;
    }

    public void setDg1(String dg1) {
        this.dg1 = dg1;
    }

    public String getDg2() {
        return dg2;
    }

    public void setDg2(String dg2) {
        this.dg2 = dg2;
    }

    public String getDg3() {
        return dg3;
    }

    public void setDg3(String dg3) {
        this.dg3 = dg3;
    }

    public String getDg4() {
        return dg4;
    }

    public void setDg4(String dg4) {
        this.dg4 = dg4;
    }

    public String getDg5() {
        return dg5;
    }

    public void setDg5(String dg5) {
        this.dg5 = dg5;
    }

    public String getDg6() {
        return dg6;
    }

    public void setDg6(String dg6) {
        this.dg6 = dg6;
    }

    public String getDg7() {
        return dg7;
    }

    public void setDg7(String dg7) {
        this.dg7 = dg7;
    }

    public String getDg8() {
        return dg8;
    }

    public void setDg8(String dg8) {
        this.dg8 = dg8;
    }

    public String getDg9() {
        return dg9;
    }

    public void setDg9(String dg9) {
        this.dg9 = dg9;
    }

    public String getDg10() {
        return dg10;
    }

    public void setDg10(String dg10) {
        this.dg10 = dg10;
    }

    public String getDg11() {
        return dg11;
    }

    public void setDg11(String dg11) {
        this.dg11 = dg11;
    }

    public String getDg12() {
        return dg12;
    }

    public void setDg12(String dg12) {
        this.dg12 = dg12;
    }

    public String getDg13() {
        return dg13;
    }

    public void setDg13(String dg13) {
        this.dg13 = dg13;
    }

    public String getDg14() {
        return dg14;
    }

    public void setDg14(String dg14) {
        this.dg14 = dg14;
    }

    public String getDg15() {
        return dg15;
    }

    public void setDg15(String dg15) {
        this.dg15 = dg15;
    }

    public String getDg16() {
        return dg16;
    }

    public void setDg16(String dg16) {
        this.dg16 = dg16;
    }

    public String getSod() {
        return sod;
    }

    public void setSod(String sod) {
        this.sod = sod;
    }

    /**
     * A new Gson is built on each call and reads the fields directly, so the output reflects the
     * values at call time. Changing a field between two calls gives two different JSON strings.
     */
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

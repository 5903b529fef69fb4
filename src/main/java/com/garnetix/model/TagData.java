/*
 * Plain holder that getTagData fills from one reader message. In the tests a barcode message sets
 * only barcode, while an EPC message sets epc and fullString, and with four lines it takes
 * userDef1 from the second line and userDef2 from the fourth; fields it does not find stay null.
 */
package com.garnetix.model;

/**
 * One reader message split into its parts: a barcode, or an EPC with its extra lines.
 */
public class TagData {

    private String fullString;

    private String barcode;

    private String epc;

    private String userDef1;

    private String userDef2;

    public String getFullString() {
        return fullString;
    }

    public void setFullString(String fullString) {
        this.fullString = fullString;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getEpc() {
        return epc;
    }

    public void setEpc(String epc) {
        this.epc = epc;
    }

    public String getUserDef1() {
        return userDef1;
    }

    public void setUserDef1(String userDef1) {
        this.userDef1 = userDef1;
    }

    public String getUserDef2() {
        return userDef2;
    }

    public void setUserDef2(String userDef2) {
        this.userDef2 = userDef2;
    }
}

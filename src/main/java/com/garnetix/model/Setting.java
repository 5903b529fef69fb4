/*
 * Holds connection and location values as plain strings, filled field by field through a
 * no-argument constructor and one getter and setter per field. No setter validates or converts its
 * input, so values such as the page size and last sync time stay as whatever text the caller
 * stored, and any field may be null until it is set. A caller that needs a number or a date must
 * parse it and handle null or malformed text itself. toString prints the fields for logging and
 * shows the password only as a mask.
 */
package com.garnetix.model;

public class Setting {

    private String settingType;

    private String serverName;

    private String userId;

    /**
     * Held as plain text in the object; only toString hides it.
     */
    private String password;

    /**
     * Kept as a String, so a caller that needs a count must parse it and deal with null or
     * non-numeric text.
     */
    private String pageSize;

    /**
     * Stored as text with no format enforced by this class.
     */
    private String lastSyncDateTime;

    private String currentLocationDescription;

    private String currentLocationBarcode;

    private String currentLocationRfid;

    /**
     * Every field starts null and gets a value only through its setter.
     */
    public Setting() {
    }

    public String getCurrentLocationDescription() {
        return currentLocationDescription;
    }

    public void setCurrentLocationDescription(String currentLocationDescription) {
        this.currentLocationDescription = currentLocationDescription;
    }

    public String getCurrentLocationBarcode() {
        return currentLocationBarcode;
    }

    public void setCurrentLocationBarcode(String currentLocationBarcode) {
        this.currentLocationBarcode = currentLocationBarcode;
    }

    public String getCurrentLocationRfid() {
        return currentLocationRfid;
    }

    public void setCurrentLocationRfid(String currentLocationRfid) {
        this.currentLocationRfid = currentLocationRfid;
    }

    public String getLastSyncDateTime() {
        return lastSyncDateTime;
    }

    public void setLastSyncDateTime(String lastSyncDateTime) {
        this.lastSyncDateTime = lastSyncDateTime;
    }


    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * A null password prints as null and any other value prints as ****, so the output shows
     * whether a password was set without showing what it is.
     */
    @Override
    public String toString() {
        return "Setting{" +
                "settingType='" + settingType + '\'' +
                ", serverName='" + serverName + '\'' +
                ", userId='" + userId + '\'' +
                ", password='" + (password == null ? null : "****") + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", lastSyncDateTime='" + lastSyncDateTime + '\'' +
                ", userDef1='" + currentLocationBarcode + '\'' +
                ", userDef2='" + currentLocationRfid + '\'' +
                '}';
    }
}

/*
 * Plain mutable holder for one item record, with a getter and setter per field and no checks on
 * any of them. The database tests find records by find key, barcode or RFID, and select those
 * updated after a given time by comparing the last-update text.
 */
package com.garnetix.model;

/**
 * A stored item record, found by its key, barcode or RFID tag.
 */
public class Record {

    /**
     * Lookup key; the tests fetch records by it through the findKey column.
     */
    private String findKey;

    private String barcode;

    private String rfid;

    private String location;

    private String status;

    private String type;

    /**
     * Last change as yyyyMMddHHmmss text, e.g. "20261201000000"; being fixed width with the
     * largest unit first, two such values compare as text in time order.
     */
    private String lastUpdateYyyymmddhhmmss;

    private String description;

    public String getFindKey() {
        return findKey;
    }

    public void setFindKey(String findKey) {
        this.findKey = findKey;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLastUpdateYyyymmddhhmmss() {
        return lastUpdateYyyymmddhhmmss;
    }

    public void setLastUpdateYyyymmddhhmmss(String lastUpdateYyyymmddhhmmss) {
        this.lastUpdateYyyymmddhhmmss = lastUpdateYyyymmddhhmmss;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

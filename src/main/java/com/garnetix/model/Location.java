/*
 * Plain mutable holder for one location, with a getter and setter per field and no checks, so any
 * field can be null. The database tests match stored locations by barcode and look them up by
 * either barcode or RFID.
 */
package com.garnetix.model;

/**
 * A location the server knows: its barcode, RFID tag (EPC), description and site.
 */
public class Location {

    private String barcode;

    private String rfid;

    private String description;

    private String site;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "Location{" +
                "barcode='" + barcode + '\'' +
                ", rfid='" + rfid + '\'' +
                ", description='" + description + '\'' +
                ", site='" + site + '\'' +
                '}';
    }
}

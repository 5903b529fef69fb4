/*
 * Plain JUnit tests of getTagData: a BC: message gives the barcode with the trailing space
 * dropped, an EPC: message gives the value after the prefix, and with four lines its second and
 * fourth lines go to the two user fields.
 */
package com.garnetix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garnetix.model.TagData;

import org.junit.Test;

public class GarnetixConstantsAndUtilTest {

    @Test
    public void barcodeMessageGivesTheBarcode() {
        TagData tag = GarnetixConstantsAndUtil.getTagData("BC: 5012345678900 ");
        assertEquals("5012345678900", tag.getBarcode());
        assertNull(tag.getEpc());
    }

    @Test
    public void fourLineEpcMessageGivesEpcAndItsLines() {
        // The third line, TID, goes to neither user field.
        TagData tag = GarnetixConstantsAndUtil.getTagData("EPC: 30340ABC00000001\nRSSI: -52\nTID: E280\nUSR: 00");
        assertEquals("30340ABC00000001", tag.getEpc());
        assertEquals("RSSI: -52", tag.getUserDef1());
        assertEquals("USR: 00", tag.getUserDef2());
        assertNull(tag.getBarcode());
    }

    @Test
    public void oneLineEpcMessageGivesTheEpcAlone() {
        TagData tag = GarnetixConstantsAndUtil.getTagData("EPC: 3034");
        assertEquals("3034", tag.getEpc());
        assertNull(tag.getUserDef1());
        assertEquals("EPC: 3034", tag.getFullString());
    }
}

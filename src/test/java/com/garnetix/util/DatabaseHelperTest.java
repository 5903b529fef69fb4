/*
 * Robolectric tests that drive DatabaseHelper through its public methods against the test
 * application's database, covering settings, locations and records. The helpers build minimal
 * model objects, and every setting shares one user id and password so validateUser can be checked.
 * Each assertion fixes a matching or ordering rule the helper must keep.
 */
package com.garnetix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.garnetix.model.Location;
import com.garnetix.model.Record;
import com.garnetix.model.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private static Setting setting(String type, String server) {
        Setting s = new Setting();
        s.setSettingType(type);
        s.setServerName(server);
        s.setUserId("user");
        s.setPassword("pwd");
        return s;
    }

    private static Location location(String barcode, String rfid, String description) {
        Location l = new Location();
        l.setBarcode(barcode);
        l.setRfid(rfid);
        l.setDescription(description);
        return l;
    }

    @Test
    public void settingsAreAddedUpdatedAndFoundByColumn() {
        assertNull(db.getSettingByColumn("type", "Server"));
        db.addSetting(setting("Server", "http://one"));

        Setting server = setting("Server", "http://two");
        server.setCurrentLocationDescription("kept from the insert");
        db.updateSetting(server);

        Setting read = db.getSettingByColumn("type", "Server");
        assertEquals("http://two", read.getServerName());
        assertEquals("pwd", read.getPassword());
        assertEquals("Server", db.getSettingByColumn("server_name", "http://two").getSettingType());
        assertEquals(1, db.getAllSetting().size());

        assertEquals("pwd", db.validateUser("user", "pwd").getPassword());
        assertNull(db.validateUser("user", "other"));
        // The password must not appear quoted in Setting.toString.
        assertFalse(read.toString().contains("'pwd'"));
    }

    @Test
    public void removeCurrentLocationDeletesOnlyThatSetting() {
        db.addSetting(setting("Server", "http://one"));
        // A setting with a null server name must still be storable.
        db.addSetting(setting("CURRENT_LOCATION", null));

        db.removeCurrentLocation();

        assertNull(db.getSettingByColumn("type", "CURRENT_LOCATION"));
        assertNotNull(db.getSettingByColumn("type", "Server"));
    }

    @Test
    public void addLocationMapAddsNewAndUpdatesKnownBarcodes() {
        Map<String, Location> first = new LinkedHashMap<>();
        first.put("B1", location("B1", "E1", "Dock"));
        first.put("B2", location("B2", null, "Office"));
        db.addLocation(first);

        Map<String, Location> second = new LinkedHashMap<>();
        // The key E2 differs from the barcode B2, yet the count stays 2 and B2's description
        // changes, so addLocation matches existing rows by the location's barcode, not by the map
        // key.
        second.put("E2", location("B2", "E2", "Office 2"));
        db.addLocation(second);

        assertEquals(Long.valueOf(2), db.getLocationsCount());
        assertEquals("Office 2", db.getLocation("barcode", "B2").getDescription());
        // Either column matches: E2 is found by RFID, B1 by barcode.
        assertEquals("B2", db.getLocationByRfidOrBarcode("E2").getBarcode());
        assertEquals("B1", db.getLocationByRfidOrBarcode("B1").getBarcode());
        assertNull(db.getLocation("barcode", null));
        // Substring search: ffice is inside Office 2 but not in Dock or in any barcode or RFID,
        // giving one match.
        assertEquals(1, db.getLocationLikeBarcodeOrDescOrRfid("ffice").size());
        // B1, the first location added, comes first.
        assertEquals("B1", db.getAllLocations().get(0).getBarcode());
    }

    @Test
    public void recordsAreFoundByKeyBarcodeRfidAndDate() {
        Record older = new Record();
        older.setFindKey("K1");
        older.setBarcode("BC1");
        older.setRfid("EPC1");
        older.setLastUpdateYyyymmddhhmmss("20260101000000");
        db.addRecord(older);
        Record newer = new Record();
        newer.setFindKey("K2");
        newer.setBarcode("BC2");
        newer.setLastUpdateYyyymmddhhmmss("20261201000000");
        db.addRecord(newer);

        older.setStatus("Seen");
        db.updateRecord(older);

        assertEquals("Seen", db.getRecordByBarcodeOrRfid("EPC1").getStatus());
        assertEquals("BC2", db.getRecord("findKey", "K2").getBarcode());
        // getRecordsAll puts K2, the later update, first, while getRecordsLimited(1) returns K1,
        // so the two queries order differently.
        assertEquals("K2", db.getRecordsAll().get(0).getFindKey());
        assertEquals("K1", db.getRecordsLimited(1).get(0).getFindKey());
        // Only K2's 20261201000000 comes after 20260601000000; K1's 20260101000000 does not.
        assertEquals(1, db.getRecordsAllUpdatedAfter("20260601000000").size());
        // Both find keys contain K, so the like search matches two.
        assertEquals(2, db.getRecordLikeBarcodeOrFindkey("K").size());
        assertEquals(Long.valueOf(2), db.getRecordsCount());
    }
}

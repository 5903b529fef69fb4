/*
 * Tests LogonActivity against a ServerStandIn that each test starts fresh from the accounts file.
 * The tests cover default and stored field values, and a good logon that stores the Server setting
 * and location data and fills the session's LogonViewModel. They also cover failures from a wrong
 * password or an unreachable server. Each logon goes through ServerSupport.logOn, which returns
 * once the first toast shows, so tests that need the screen to finish wait for that separately.
 */
package com.uk.tsl.rfid.samples.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.garnetix.model.Setting;
import com.garnetix.server.ServerStandIn;
import com.garnetix.tsl.rfid.ApplicationSession;
import com.garnetix.util.DatabaseHelper;
import com.garnetix.util.GarnetixConstantsAndUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LogonActivityTest {

    private ServerStandIn server;

    @Before
    public void startServer() throws Exception {
        // A server per test means a new free port each time, and the @After method stops it even
        // when a test fails.
        server = ServerSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(LogonActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsDefaultsWithoutAStoredSetting() {
        // The Robolectric database starts empty, so with no Server row the fields show the
        // built-in constants.
        LogonActivity activity = Robolectric.buildActivity(LogonActivity.class).setup().get();

        assertEquals(GarnetixConstantsAndUtil.DEFAULT_USER_ID, text(activity, R.id.inputuserid));
        assertEquals(GarnetixConstantsAndUtil.DEFAULT_PASSWORD, text(activity, R.id.inputpwd));
        assertEquals(GarnetixConstantsAndUtil.DEFAULT_SERVER_NAME, text(activity, R.id.serverName));
    }

    @Test
    public void showsTheStoredServerSetting() {
        Setting setting = new Setting();
        setting.setSettingType("Server");
        setting.setServerName("http://localhost:1");
        setting.setUserId("Stores Clerk");
        setting.setPassword("clerk-pass");
        // The Setting is stored before the activity is built, because the fields are filled from
        // it when the screen is created.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addSetting(setting);

        LogonActivity activity = Robolectric.buildActivity(LogonActivity.class).setup().get();

        assertEquals("Stores Clerk", text(activity, R.id.inputuserid));
        assertEquals("clerk-pass", text(activity, R.id.inputpwd));
        assertEquals("http://localhost:1", text(activity, R.id.serverName));
    }

    @Test
    public void goodCredentialsLogOnStoreTheServerAndOpenTheInventory() throws Exception {
        LogonActivity activity = ServerSupport.logOn("Demo Admin", GarnetixConstantsAndUtil.DEFAULT_PASSWORD, server.url());
        // The success toast can show before the activity finishes, so this waits for finishing
        // itself.
        ServerSupport.idleUntil(activity::isFinishing);

        assertTrue(ShadowToast.showedToast("Login Successful"));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InventoryActivity.class.getName(), next.getComponent().getClassName());

        DatabaseHelper db = new DatabaseHelper(activity);
        // Logon stores the server URL the user typed, and the Location lines from the reply, which
        // can then be found by barcode or by EPC.
        assertEquals(server.url(), db.getSettingByColumn("type", "Server").getServerName());
        assertEquals("First floor office", db.getLocation("barcode", "OFFICE-7").getDescription());
        assertEquals("ASSET-0042", db.getLocationByRfidOrBarcode("3034257BF7194E4000000002").getBarcode());

        LogonViewModel model = ApplicationSession.getInstance().getLogonViewModel();
        // Customer and project come from the reply's Project line, and the layouts from its Layout
        // lines in file order.
        assertEquals("DemoCustomer", model.customer);
        assertEquals("Warehouse", model.project);
        assertEquals("Inventory", model.authRecordLayoutArray[0]);
        assertEquals("Audit", model.authRecordLayoutArray[1]);

        // A second logon on the same model lists each layout once
        ShadowToast.reset();
        // A second logon on the same model must not add the layouts again, so the array stays at
        // two.
        activity.findViewById(R.id.logon).performClick();
        ServerSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, model.authRecordLayoutArray.length);
    }

    @Test
    public void aWrongPasswordOrNoServerKeepsTheLogonScreen() throws Exception {
        LogonActivity activity = ServerSupport.logOn("Demo Admin", "wrong", server.url());
        // A bad password gets a failure result from the server, so the screen stays open and
        // starts nothing.
        assertTrue(ShadowToast.showedToast("Login failed"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        int closedPort;
        // Binding port 0 and closing the socket at once yields a free port that nothing listens
        // on, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ShadowToast.reset();
        activity = ServerSupport.logOn("Demo Admin", GarnetixConstantsAndUtil.DEFAULT_PASSWORD, "http://localhost:" + closedPort);
        assertTrue(ShadowToast.showedToast("Failed: Please log in again"));
        assertFalse(activity.isFinishing());
    }
}

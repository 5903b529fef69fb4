/*
 * Drives InventoryActivity under Robolectric with the readers that ReaderManager lists. The tests
 * cover connecting by itself, ignoring reader events while paused, switching readers through
 * DeviceListActivity, scanning at a chosen power, clearing, and uploading to a ServerStandIn.
 * Helpers open the screen, read the toolbar title and fetch readers by list index. Another helper
 * runs one scan, waiting until the barcode list holds two entries. The LogonViewModel held by
 * ApplicationSession is state the tests share: open installs one only when none exists, scans add
 * to its input barcodes, and Done uploads them.
 */
package com.uk.tsl.rfid.samples.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garnetix.server.ServerStandIn;
import com.garnetix.tsl.rfid.ApplicationSession;
import com.garnetix.util.GarnetixConstantsAndUtil;
import com.uk.tsl.rfid.DeviceListActivity;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.device.ReaderManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The inventory screen with the stand-in readers of stubs/readers.txt: a USB one and a Bluetooth one. */
@RunWith(RobolectricTestRunner.class)
public class InventoryActivityTest {

    /**
     * The toolbar title expected while the first reader in the list is connected, with its name
     * and battery level.
     */
    private static final String USB_TITLE = "Reader: Handheld 0001 \ud83d\udd0b: 87%";

    private ActivityController<InventoryActivity> controller;
    private InventoryActivity activity;

    @Before
    public void grantBluetooth() {
        // Runs before each test, so the screen finds the Bluetooth runtime permissions already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    private void open() {
        // The activity reads the session's LogonViewModel, so a test that did not log on gets a
        // fresh one, while one left by a logon is kept and used.
        if (ApplicationSession.getInstance().getLogonViewModel() == null) {
            ApplicationSession.getInstance().setLogonViewModel(new LogonViewModel());
        }
        // setup() runs create, start and resume before returning, so the connection made on resume
        // is already in place when the assertions run.
        controller = Robolectric.buildActivity(InventoryActivity.class).setup();
        activity = controller.get();
    }

    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private Reader reader(int index) {
        // Reads ReaderManager's shared list, so the tests see the same Reader objects that the
        // activity connects and disconnects.
        return ReaderManager.sharedInstance().getReaderList().list().get(index);
    }

    private ListView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * Picks a reader in DeviceListActivity, started by the menu item, and hands back its result;
     * this screen is paused meanwhile.
     */
    private void pickReader(int index) {
        shadowOf(activity).clickMenuItem(R.id.connect_reader_menu_item);
        // The menu item starts DeviceListActivity for a result, and its Intent is used both to
        // build that screen and to deliver the result back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Pausing here follows the real lifecycle, in which this screen is covered while the list
        // is open.
        controller.pause();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, request).setup().get();
        RecyclerView readers = list.findViewById(com.uk.tsl.rfid.devicelist.R.id.reader_recycler_view);
        readers.measure(0, 0);
        // A RecyclerView creates view holders only after it is measured and laid out, so without
        // these calls the row lookup below would find nothing.
        readers.layout(0, 0, 480, 800);
        // Tapping a row picks that reader and finishes the list screen with a result.
        readers.findViewHolderForAdapterPosition(index).itemView.performClick();
        assertTrue(list.isFinishing());
        // Hands the list's result code and Intent to this screen, as the framework does for a
        // finished activity, before resuming it.
        shadowOf(activity).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        controller.resume();
    }

    private void scan() throws InterruptedException {
        activity.findViewById(R.id.scanButton).performClick();
        // Tags and barcodes arrive from the reader off the main thread, so the main looper runs
        // until both barcodes are listed.
        ServerSupport.idleUntil(() -> list(R.id.barcodeListView).getCount() == 2);
        activity.findViewById(R.id.scanStopButton).performClick();
        // A final idle lets the work posted by the stop click finish before the test asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectsTheUsbReaderByItselfAndDisconnectsFromTheMenu() {
        open();

        assertTrue(reader(0).isConnected());
        assertFalse(reader(1).isConnected());
        // The device keeps every command line it was sent, which lets the test check what the
        // activity wrote to the reader on connect.
        assertTrue(reader(0).getDevice().receivedLines().contains(".sy -b1200000"));
        assertEquals(USB_TITLE, title());

        shadowOf(activity).clickMenuItem(R.id.disconnect_reader_menu_item);
        // Disconnecting from the menu drops the reader at once, and the title changes to match.
        assertFalse(reader(0).isConnected());
        assertEquals("Reader: Disconnected", title());

        // A reader the user disconnected is not connected again by itself
        controller.pause().resume();
        assertFalse(reader(0).isConnected());
    }

    @Test
    public void aPausedScreenStopsFollowingTheReaderUntilItResumes() {
        open();

        controller.pause();
        // Clears earlier toasts, so the null check below shows that the disconnect raised none
        // while the screen was paused.
        ShadowToast.reset();
        reader(0).disconnect();
        assertNull(ShadowToast.getLatestToast());

        controller.resume();
        // On resume the screen follows the reader again and takes the USB reader back, because the
        // user did not disconnect it.
        assertTrue(reader(0).isConnected());
        assertEquals(USB_TITLE, title());
    }

    @Test
    public void theReaderListChangesAndDropsTheReader() {
        open();

        // Picking reader 1 connects it and releases reader 0, so only one reader is held at a
        // time.
        pickReader(1);
        assertTrue(reader(1).isConnected());
        assertFalse(reader(0).isConnected());
        assertEquals("Reader: Handheld 0002 \ud83d\udd0b: 54%", title());

        // Picking the reader that is already connected disconnects it instead.
        pickReader(1);
        assertFalse(reader(1).isConnected());
        // on resume the USB reader, which the user did not disconnect, is taken again by itself
        assertTrue(reader(0).isConnected());
        assertEquals(USB_TITLE, title());
    }

    @Test
    public void scanListsEachTagAndBarcodeOnceAtTheChosenPower() throws Exception {
        open();
        ((SeekBar) activity.findViewById(R.id.powerSeekBar)).setProgress(10);
        assertEquals("Power: 20 dBm", ((TextView) activity.findViewById(R.id.powerTextView)).getText().toString());

        scan();

        ListView tags = list(R.id.resultListView);
        // Repeated reads of the same tag are not added again, so each list holds its two distinct
        // codes.
        assertEquals(2, tags.getCount());
        assertEquals("3034257BF7194E4000000001", tags.getItemAtPosition(0));
        assertEquals("ASSET-0042", list(R.id.barcodeListView).getItemAtPosition(1));
        // The total counts two tags plus two barcodes, which gives 4.
        assertEquals("4", ((TextView) activity.findViewById(R.id.totalTagsTextView)).getText().toString());
        String input = ApplicationSession.getInstance().getLogonViewModel().getInputBarcodes();
        // The input barcodes keep one newline-terminated line per distinct code, with tags and
        // barcodes together: 2 + 2 = 4 lines.
        assertEquals(4, input.split("\n").length);
        assertTrue(input.contains("3034257BF7194E4000000002\n"));
        assertTrue(input.contains("5012345678900\n"));
        // The inventory command sent to the reader carries the power chosen on the seek bar.
        assertTrue(reader(0).getDevice().receivedLines().contains(".iv -o20"));
    }

    @Test
    public void clearEmptiesTheListsAndNoReaderReadsNothing() throws Exception {
        open();
        scan();

        // Clear empties both lists, resets the total to 0 and empties the model's input barcodes.
        activity.findViewById(R.id.clearButton).performClick();
        assertEquals(0, list(R.id.resultListView).getCount());
        assertEquals(0, list(R.id.barcodeListView).getCount());
        assertEquals("0", ((TextView) activity.findViewById(R.id.totalTagsTextView)).getText().toString());
        assertEquals("", ApplicationSession.getInstance().getLogonViewModel().getInputBarcodes());

        shadowOf(activity).clickMenuItem(R.id.disconnect_reader_menu_item);
        activity.findViewById(R.id.scanButton).performClick();
        // With no reader connected, Scan only shows a toast and adds nothing to the lists.
        assertEquals("No reader connected", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(R.id.resultListView).getCount());
    }

    @Test
    public void doneUploadsTheScansAndShowsTheReply() throws Exception {
        // The server listens on a free local port, and the finally block stops it even when an
        // assertion fails.
        ServerStandIn server = ServerSupport.startServer();
        try {
            // Logging on first fills the session's LogonViewModel and the local location data that
            // the upload report relies on.
            LogonActivity logon = ServerSupport.logOn("Demo Admin", GarnetixConstantsAndUtil.DEFAULT_PASSWORD, server.url());
            ServerSupport.idleUntil(logon::isFinishing);
            // the InventoryActivity it starts is opened here
            shadowOf(logon).getNextStartedActivity();
            // open keeps the model that the logon filled, because it is no longer null.
            open();

            activity.findViewById(R.id.doneScanningButton).performClick();
            // With nothing scanned, Done refuses with a toast and starts no other activity.
            assertEquals("Nothing to upload on server. Please scan ", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());

            scan();
            activity.findViewById(R.id.doneScanningButton).performClick();
            // The upload reply arrives off the main thread, so the main looper runs until the
            // toast with the server's counts appears.
            ServerSupport.idleUntil(() -> ShadowToast.showedToast("4 received, 4 matched\n"));
            assertTrue(ShadowToast.showedToast("4 received, 4 matched\n"));

            Intent shown = shadowOf(activity).getNextStartedActivity();
            assertEquals(ResponseActivity.class.getName(), shown.getComponent().getClassName());
            // Done opens ResponseActivity with the server's report passed in the server_response
            // extra.
            String reply = shown.getStringExtra("server_response");
            assertTrue(reply.contains("ASSET-0042: location ASSET-0042"));

            ResponseActivity response = Robolectric.buildActivity(ResponseActivity.class, shown).setup().get();
            assertEquals(reply, ((TextView) response.findViewById(R.id.serverResponse)).getText().toString());
            // The Back button only finishes ResponseActivity.
            response.findViewById(R.id.btnBack).performClick();
            assertTrue(response.isFinishing());

            // The upload also writes a report file into this folder, and deleting it afterwards
            // keeps the single-file count true on the next run.
            File[] reports = new File("/sdcard/GarnetixScanUploadReports").listFiles();
            assertEquals(1, reports.length);
            String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(report.contains("5012345678900: location 5012345678900 Goods-in bay"));
            reports[0].delete();
        } finally {
            server.stop();
        }
    }
}

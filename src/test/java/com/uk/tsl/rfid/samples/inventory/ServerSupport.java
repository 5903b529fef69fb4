/*
 * Helpers shared by the inventory tests. One starts ServerStandIn on a free port from the accounts
 * file. Another enters the credentials and server address into LogonActivity's fields and taps
 * logon. A third polls the main looper while replies arrive on other threads.
 */
package com.uk.tsl.rfid.samples.inventory;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.garnetix.server.ServerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helper: the server stand-in, logging on, and waiting for Volley's replies on the main looper. */
final class ServerSupport {

    private ServerSupport() {
    }

    static ServerStandIn startServer() throws IOException {
        // Port 0 lets the OS pick a free port, which url() then reports.
        return ServerStandIn.start(0, new File("stubs/accounts.txt"));
    }

    /** Logs on from LogonActivity and waits for the reply's first toast. */
    static LogonActivity logOn(String user, String password, String url) throws InterruptedException {
        LogonActivity activity = Robolectric.buildActivity(LogonActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.inputuserid)).setText(user);
        ((EditText) activity.findViewById(R.id.inputpwd)).setText(password);
        ((EditText) activity.findViewById(R.id.serverName)).setText(url);
        activity.findViewById(R.id.logon).performClick();
        // Returns as soon as any toast shows, whether success or failure, so callers decide what
        // else to wait for.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The sleep gives the network thread time to deliver, and on timeout the loop just ends,
        // leaving the caller's assertion to fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs anything posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

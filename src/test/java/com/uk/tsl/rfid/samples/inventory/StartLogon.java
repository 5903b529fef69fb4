/*
 * Stores a Server setting that points at a local ServerStandIn, builds the logon screen under
 * Robolectric and prints the values and button label it shows. It asserts nothing and does not log
 * on.
 */
package com.uk.tsl.rfid.samples.inventory;

import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.garnetix.model.Setting;
import com.garnetix.server.ServerStandIn;
import com.garnetix.util.DatabaseHelper;
import com.garnetix.util.GarnetixConstantsAndUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the server stand-in on this machine, the Server setting pointing at it, and
 * the launcher activity, LogonActivity, under Robolectric, printing what its screen shows. Its
 * name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLogon {

    @Test
    public void start() throws Exception {
        ServerStandIn server = ServerSupport.startServer();
        Setting setting = new Setting();
        setting.setSettingType("Server");
        setting.setServerName(server.url());
        setting.setUserId(GarnetixConstantsAndUtil.DEFAULT_USER_ID);
        setting.setPassword(GarnetixConstantsAndUtil.DEFAULT_PASSWORD);
        // Because the setting is stored before the activity is built, the screen shows the local
        // server's URL and the default credentials instead of the built-in server name.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addSetting(setting);

        LogonActivity activity = Robolectric.buildActivity(LogonActivity.class).setup().get();
        System.out.println("LogonActivity");
        System.out.println("  user:     " + ((EditText) activity.findViewById(R.id.inputuserid)).getText());
        System.out.println("  password: " + ((EditText) activity.findViewById(R.id.inputpwd)).getText());
        System.out.println("  server:   " + ((EditText) activity.findViewById(R.id.serverName)).getText());
        System.out.println("  button:   [" + ((Button) activity.findViewById(R.id.logon)).getText() + "]");
        // The server is stopped once the fields are printed; nothing was sent to it.
        server.stop();
    }
}

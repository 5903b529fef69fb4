/*
 * Shows a sign-in screen prefilled from the stored "Server" setting row, or from default constants
 * when no row exists, and passes the entered user id, password and server name to a view model
 * when the button is pressed. The activity observes two values on the view model: a success flag
 * and a toast message. On success it clears the stored current location, saves the trimmed entries
 * into the setting row, opens the inventory screen and finishes. The view model is also registered
 * on the application session so other code can reach it.
 */
package com.uk.tsl.rfid.samples.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garnetix.model.Setting;
import com.garnetix.tsl.rfid.ApplicationSession;
import com.garnetix.util.DatabaseHelper;
import com.garnetix.util.GarnetixConstantsAndUtil;

public class LogonActivity extends AppCompatActivity {

	private LogonViewModel logonViewModel;
	private final AppCompatActivity activity = this;
	private ListView mResultsListView = null;
	private TextView mResultTextView;
	private ArrayAdapter<String> mResultsArrayAdapter;
	private DatabaseHelper databaseHelper;
	private Setting dbSetting;

	String urlString = "", serverName = "";
	int serverIndex = -1;
	private EditText inputuserid = null;
	String userString = "";
	private EditText inputpwd = null;
	String pwdString = "";
	static String barcodeString = "";
	/**
	 * Public static, so this value is shared by every instance and is readable from other classes
	 * without an instance.
	 */
	public static String currentLocation = "Unknown";
	public static String inputBarcodes = "";
	LinearLayout scanLayout = null;
	LinearLayout buttonLayout = null;
	static String sdcardPath = "";
	static String fileDirPath = "";
	Editable editable1 = null;
	private GarnetixRetainedFragment serverfragment = null;
	private GarnetixRetainedFragment statusfragment = null;
	private GarnetixRetainedFragment barcodefragment = null;
	private GarnetixRetainedFragment userfragment = null;
	private GarnetixRetainedFragment pwdfragment = null;
	private GarnetixRetainedFragment custfragment = null;
	private GarnetixRetainedFragment projfragment = null;

	InputMethodManager inputManager = null;
	android.app.FragmentManager fm = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logon);
		EditText inputUserId = findViewById(R.id.inputuserid);
		EditText inputPassword = findViewById(R.id.inputpwd);
		EditText serverName = findViewById(R.id.serverName);
		// Fetch existing setting..
		databaseHelper = new DatabaseHelper(activity);
		// A null result means no saved row, so the defaults below fill the three fields instead.
		dbSetting = databaseHelper.getSettingByColumn("type", "Server");
		if (dbSetting != null) {
			serverName.setText(dbSetting.getServerName());
			inputUserId.setText(dbSetting.getUserId());
			inputPassword.setText(dbSetting.getPassword());
		} else {
			serverName.setText(GarnetixConstantsAndUtil.DEFAULT_SERVER_NAME);
			inputUserId.setText(GarnetixConstantsAndUtil.DEFAULT_USER_ID);
			inputPassword.setText(GarnetixConstantsAndUtil.DEFAULT_PASSWORD);
		}
		Button logonButton = findViewById(R.id.logon);

		// The provider scopes the view model to this activity, so it outlives configuration
		// changes; the helper is set again on every creation.
		logonViewModel = new ViewModelProvider(this).get(LogonViewModel.class);
		logonViewModel.setDatabaseHelper(databaseHelper);
		ApplicationSession.getInstance().setLogonViewModel(logonViewModel);

		// Text is read when the button is clicked and passed untrimmed, while the saved copies
		// below are trimmed.
		logonButton.setOnClickListener(v -> logonViewModel.handleLogin(inputUserId.getText().toString(), inputPassword.getText().toString(), serverName.getText().toString(), this));

		// Only a TRUE value acts; false or null is ignored, and the observer stops with this
		// activity's lifecycle.
		logonViewModel.getLoginSuccess().observe(this, success -> {
			if (Boolean.TRUE.equals(success)) {
				Toast.makeText(LogonActivity.this, "Login Successful", Toast.LENGTH_SHORT).show();
				logonViewModel.getDatabaseHelper().removeCurrentLocation();
				// The row is read again rather than reusing the one from creation, so the choice
				// between updating and adding matches the table as it is now.
				dbSetting = databaseHelper.getSettingByColumn("type", "Server");
				if (dbSetting != null) {
					dbSetting.setServerName(serverName.getText().toString().trim());
					dbSetting.setUserId(inputUserId.getText().toString().trim());
					dbSetting.setPassword(inputPassword.getText().toString().trim());
					databaseHelper.updateSetting(dbSetting);
				} else {
					dbSetting = new Setting();
					dbSetting.setSettingType("Server");
					dbSetting.setServerName(serverName.getText().toString().trim());
					dbSetting.setUserId(inputUserId.getText().toString().trim());
					dbSetting.setPassword(inputPassword.getText().toString().trim());
					// The table is created before adding, and only on this path, where no row was
					// found.
					databaseHelper.createTable("setting");
					databaseHelper.addSetting(dbSetting);
				}
				Intent intent = new Intent(this, InventoryActivity.class);
				startActivity(intent);
				// Finishing removes this screen from the back stack, so Back from the inventory
				// screen does not return here.
				finish();
			}
		});
		logonViewModel.getToastMessage().observe(this, message -> {
			// Null or empty messages are skipped, so clearing the message shows nothing.
			if (message != null && !message.isEmpty()) {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * These lifecycle overrides only delegate to the superclass, so view state is saved and
	 * restored by the framework's defaults alone.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void  onSaveInstanceState( Bundle outState){
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onRestoreInstanceState( Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
	}

}

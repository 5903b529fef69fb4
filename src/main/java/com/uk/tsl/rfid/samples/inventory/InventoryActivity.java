package com.uk.tsl.rfid.samples.inventory;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.uk.tsl.rfid.DeviceListActivity;
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;
import com.uk.tsl.rfid.asciiprotocol.commands.BatteryStatusCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.SystemCommand;
import com.uk.tsl.rfid.asciiprotocol.device.ConnectionState;
import com.uk.tsl.rfid.asciiprotocol.device.IAsciiTransport;
import com.uk.tsl.rfid.asciiprotocol.device.IConfigurableAsciiTransport;
import com.uk.tsl.rfid.asciiprotocol.device.ObservableReaderList;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.device.ReaderManager;
import com.uk.tsl.rfid.asciiprotocol.device.TransportType;
import com.uk.tsl.rfid.asciiprotocol.responders.LoggerResponder;
import com.uk.tsl.rfid.samples.inventory.databinding.ActivityInventoryBinding;
import com.uk.tsl.utils.Observable;
import com.garnetix.tsl.rfid.ApplicationSession;

public class InventoryActivity extends AppCompatActivity {

    private static final boolean D = true;
    private static final String TAG = "InventoryActivity";


    private LogonViewModel logonViewModel;

    private AppBarConfiguration appBarConfiguration;
    private ActivityInventoryBinding binding;

    private TextView mBluetoothPermissionsTextView;


    /* ==================== Reader selection ==================== */

    private MenuItem mConnectMenuItem;
    private MenuItem mDisconnectMenuItem;

    /**
     * Null means no reader is selected. The commander is given the same value whenever this
     * changes.
     */
    private Reader mReader = null;
    private Reader mLastUserDisconnectedReader = null;
    private boolean mIsSelectingReader = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Check for permissions on Android 12
        if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{ Manifest.permission.BLUETOOTH_CONNECT }, 101);
        }

        super.onCreate(savedInstanceState);

        // The AsciiCommander needs to be available to all Activities
        // within the application so add an instance to the context.
        AsciiCommander.createSharedInstance(getApplicationContext());

        AsciiCommander commander = getCommander();

        // The commander is a shared instance that outlives this activity. Clearing first stops a
        // recreated activity from stacking a second LoggerResponder ahead of the synchronous
        // responder.
        commander.clearResponders();

        // Add the logger as a responder
        commander.addResponder(new LoggerResponder());

        // The LoggerResponder handles all replies from the reader that are not handled elsewhere
        // ( It uses an AnswerResponder<LoggerResponse> ) so it is important that the LoggerResponder
        // is registered BEFORE any other module that itself uses an AnswerResponder to receive any Response it is interested in.
        // That is because the later AnswerResponder queries are pushed in LIFO order and so will receive the Response before the LoggerResponder
        // -- which will therefore not receive that Response as it has already been handled
        commander.addSynchronousResponder();

        // Create the reader manager
        ReaderManager.create(getApplicationContext());

        // Register for reader change events
        ReaderManager.sharedInstance().getReaderList().readerAddedEvent().addObserver(mAddedObserver);
        ReaderManager.sharedInstance().getReaderList().readerUpdatedEvent().addObserver(mUpdatedObserver);
        ReaderManager.sharedInstance().getReaderList().readerRemovedEvent().addObserver(mRemovedObserver);

        binding = ActivityInventoryBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_inventory);
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);


        logonViewModel = ApplicationSession.getInstance().getLogonViewModel();
        if(logonViewModel.getScanServerResponse() != null) {
            // The observer is bound to this activity's lifecycle, so it stops with the activity.
            logonViewModel.getScanServerResponse().observe(this, response -> {
                // Start new activity
                Intent intent = new Intent(InventoryActivity.this, ResponseActivity.class);
                intent.putExtra("server_response", response);
                // CLEAR_TOP with SINGLE_TOP reuses an existing ResponseActivity on the back stack
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            });
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // ReaderManager is shared, so these observers must be removed or it would keep calling
        // into a destroyed activity.
        ReaderManager.sharedInstance().getReaderList().readerAddedEvent().removeObserver(mAddedObserver);
        ReaderManager.sharedInstance().getReaderList().readerUpdatedEvent().removeObserver(mUpdatedObserver);
        ReaderManager.sharedInstance().getReaderList().readerRemovedEvent().removeObserver(mRemovedObserver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkForBluetoothPermission();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();

        // Stop receiving notifications from the AsciiCommander until onResume
        getCommander().stateChangedEvent().removeObserver(mConnectionStateObserver);

        ReaderManager.sharedInstance().onPause();
    }

    @Override
    public synchronized void onResume() {
        super.onResume();

        // Register to receive notifications from the AsciiCommander
        getCommander().stateChangedEvent().addObserver(mConnectionStateObserver);
        // Show any change made while paused
        displayReaderState();

        // Read this before ReaderManager.onResume() so the value describes this pause. When it is
        // true, AutoSelectReader still picks a USB reader but does not start a connection.
        boolean readersChanged = ReaderManager.sharedInstance().didCauseOnPause();

        ReaderManager.sharedInstance().onResume();

        // Refresh the list of available readers
        ReaderManager.sharedInstance().updateList();

        AutoSelectReader(!readersChanged);

        // Clears the flag set when the reader selection activity was launched.
        mIsSelectingReader = false;
    }

    // ====================================================================
    // ====================================================================
    // Reader Management

    private void AutoSelectReader(boolean autoDetect) {
        // Look for a USB Reader
        ObservableReaderList readerList = ReaderManager.sharedInstance().getReaderList();

        Reader foundUsbReader = null;
        if (readerList.list().size() >= 1) {
            // Takes the first USB reader in list order. Any others are ignored.
            for (Reader availableReader : readerList.list()) {
                if (availableReader.hasTransportOfType(TransportType.USB)) {
                    foundUsbReader = availableReader;
                    break;
                }
            }
        }

        // If there was no current reader then use any found USB reader
        if (mReader == null) {
            // If a USB reader has been found then connect to that
            if (foundUsbReader != null) {
                // Unless the user actively disconnected from the reader
                if (foundUsbReader != mLastUserDisconnectedReader) {
                    // Use this reader
                    mReader = foundUsbReader;
                    getCommander().setReader(mReader);
                }
            }
        } else {
            // Auto select a USB Reader if the current reader is not a USB Reader
            IAsciiTransport activeTransport = mReader.getActiveTransport();
            // With no active transport the current reader is kept, even when a USB reader is
            // present.
            if (activeTransport != null && activeTransport.type() != TransportType.USB) {
                // Are there any USB readers available?
                if (foundUsbReader != null) {
                    // disconnect the current non-USB reader and use the USB one
                    mReader.disconnect();
                    mReader = foundUsbReader;
                    getCommander().setReader(mReader);
                }
            }
        }

        // Auto connect when the reader is not connected or connecting
        if (mReader != null && (!mReader.isConnecting()) && ((mReader.getActiveTransport() == null) || (mReader.getActiveTransport().connectionStatus().value() == ConnectionState.DISCONNECTED))) {
            if (autoDetect) {
                // A reader that allows multiple transports, or has never connected, chooses its
                // own transport.
                if (!mReader.allowMultipleTransports() && (mReader.getLastTransportType() != null)) {
                    // Connect to the reader using the transport that was last successful
                    mReader.connect(mReader.getLastTransportType());
                } else {
                    // Let the reader choose the transport to connect with
                    mReader.connect();
                }
            }
        }
    }

    /**
     * Set the communication speed between the devices for ePopLoq devices connected via USB
     * @param reader the reader to configure
     * @param baudRate the requested baud rate
     * @return false if the reader had to be disconnected, otherwise true
     */
    private boolean optimiseComms(Reader reader, int baudRate) {
        boolean successful = true;

        if (null != reader) {
            IConfigurableAsciiTransport usbTransport = (IConfigurableAsciiTransport) reader.getActiveTransport();
            // Only a USB transport whose protocol version string starts with "3" is changed. For
            // example "3.1" qualifies and "2.9" does not.
            if ((usbTransport.type() == TransportType.USB) && reader.getDeviceProperties().getInformationCommand().getAsciiProtocol().startsWith("3")) {
                // This is a USB device using ASCII protocol version 3 onwards so change it to the
                // most efficient communication speed after connection.
                try {
                    Log.d("INV", String.format("Changing comm speed..."));
                    SystemCommand popLoqMode = SystemCommand.synchronousCommand();
                    popLoqMode.setEPopLoqBaudRate(baudRate);
                    // The reader is switched to the new rate first, and then the local transport.
                    // If the reader accepts the rate but the transport refuses it, the two ends no
                    // longer match, so the reader is disconnected and false is returned.
                    getCommander().executeCommand(popLoqMode);
                    if (popLoqMode.isSuccessful()) {
                        if (usbTransport.setBaudRate(baudRate)) {
                            Log.d("INV", String.format("Baud rate: " + baudRate));
                        } else {
                            reader.disconnect();
                            successful = false;
                            Log.d("INV", String.format("!!! Unable to change Baud rate - disconnecting... !!!"));
                            Log.d("INV", String.format("!!! Physically disconnect the ePop-Loq device. !!!"));
                        }
                    } else {
                        // Unsupported Baud rate
                        Log.d("INV", String.format("!!! Unsupported Baud rate (%d) !!!", baudRate));
                    }
                } catch (Exception e) {
                    // Unsupported Baud rate
                    Log.d("INV", String.format("!!! Unsupported Baud rate - ignoring... !!!"));
                }
            }
        }

        return successful;
    }

    private void displayReaderState() {
        String readerMsg;
        switch (getCommander().getConnectionState()) {
            case CONNECTED: {
                // Show the reader name and its battery level
                BatteryStatusCommand batteryCommand = BatteryStatusCommand.synchronousCommand();
                getCommander().executeCommand(batteryCommand);
                int batteryLevel = batteryCommand.getBatteryLevel();
                // %% prints a literal percent sign, so a level of 87 shows as "87%".
                readerMsg = String.format("Reader: %s \ud83d\udd0b: %d%%",
                        mReader == null ? "???" : mReader.getDisplayName(), batteryLevel);
                binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleSmall);
                break;
            }
            case CONNECTING:
                binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleNormal);
                readerMsg = "Reader: Connecting...";
                break;
            default:
                binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleNormal);
                readerMsg = "Reader: Disconnected";
                break;
        }
        binding.toolbar.setTitle(readerMsg);
    }

    /**
     * Handle any of the Observer events
     */
    Observable.Observer<Reader> mAddedObserver = new Observable.Observer<Reader>() {

        @Override
        public void update(Observable<? extends Reader> observable, Reader reader) {
            // Reselect reader
            AutoSelectReader(true);
        }
    };

    /**
     * Handle any of the Observer events
     */
    Observable.Observer<Reader> mUpdatedObserver = new Observable.Observer<Reader>() {

        @Override
        public void update(Observable<? extends Reader> observable, Reader reader) {
            // Any update or removal of the user-disconnected reader lifts its exclusion from
            // auto-selection.
            if (reader == mLastUserDisconnectedReader) {
                mLastUserDisconnectedReader = null;
            }
            // The current reader reporting a disconnect is dropped and the commander cleared. No
            // reselection happens in this call.
            if (reader == mReader && !reader.isConnected()) {
                mReader = null;
                getCommander().setReader(mReader);
            } else {
                // Reselect reader
                AutoSelectReader(true);
            }
        }
    };

    /**
     * Handle any of the Observer events
     */
    Observable.Observer<Reader> mRemovedObserver = new Observable.Observer<Reader>() {

        @Override
        public void update(Observable<? extends Reader> observable, Reader reader) {
            if (reader == mLastUserDisconnectedReader) {
                mLastUserDisconnectedReader = null;
            }
            // Only the current reader's removal clears the commander. Removal of other readers is
            // ignored.
            if (reader == mReader) {
                mReader = null;
                getCommander().setReader(mReader);
            }
        }
    };


    // ====================================================================
    // ====================================================================

    /**
     * Local Observer instance to handle changes
     */
    private final Observable.Observer<String> mConnectionStateObserver = (observable, arg) -> {
        ConnectionState connectionState = getCommander().getConnectionState();

        Log.d(getClass().getName(), "AsciiCommander state changed - isConnected: " + getCommander().isConnected());
        // arg is the state-change message supplied by the commander.
        Toast.makeText(getApplicationContext(), arg, Toast.LENGTH_SHORT).show();

        displayReaderState();

        if (connectionState == ConnectionState.DISCONNECTED) {
            // A reader whose last connect failed is dropped so the next AutoSelectReader call can
            // pick a USB reader. The commander is not cleared here.
            if ((mReader != null) && !mReader.wasLastConnectSuccessful()) {
                // Note: to be able to use this reader in the future remove the line below
                mReader = null;
            }
        } else if (connectionState == ConnectionState.CONNECTED) {
            // Adjusts any 3.0 comms to the use the fastest rate
            if ((mReader.getActiveTransport()) instanceof IConfigurableAsciiTransport) {
                // 1200000 is the requested baud rate. optimiseComms returns false only when the
                // reader was disconnected after the rate change failed on the local side.
                if (!optimiseComms(mReader, 1200000)) {
                    // If communication has not been successfully changed then don't keep the reader as active
                    mReader = null;
                }
            }
        } else if (connectionState == ConnectionState.LOST) {
            if (mReader != null) {
                Log.d(getClass().getName(), String.format("Reader: %s lost !!!", mReader.getDisplayName()));
            }
            // A lost connection always drops the reader, whether or not one was set.
            mReader = null;
        }
    };

    private final String[] bluetoothPermissions = { Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN };

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * this is a field initializer and not in onStart().
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    isGranted -> {
                        // Any denied permission makes allGranted false. An empty result map leaves
                        // it true.
                        boolean allGranted = true;
                        for (boolean granted: isGranted.values()) {
                            if (!(allGranted && granted)) {
                                allGranted = false;
                            }
                        }

                        if (allGranted) {
                             ReaderManager.sharedInstance().updateList();
                             binding.bluetoothPermissionsPrompt.setVisibility(View.GONE);
                        }
                        else {
                            showBluetoothPermissionDeniedConsequences();
                        }
                    });

    private void checkForBluetoothPermission() {
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from API 31, so older
        // devices skip the prompt entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
             && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
            binding.bluetoothPermissionsPrompt.setVisibility(View.GONE);
        }
        else {
            binding.bluetoothPermissionsPrompt.setVisibility(View.VISIBLE);

            // If the user has declined before, a rationale dialog is shown first. Its button
            // launches the same request.
            if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                offerBluetoothPermissionRationale();
            } else {
                requestPermissionLauncher.launch(bluetoothPermissions);
            }
        }
    }

    void offerBluetoothPermissionRationale() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Permission is required to connect to TSL Readers over Bluetooth")
                .setTitle("Allow Bluetooth?");
        builder.setPositiveButton("Show Permission Dialog", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissionLauncher.launch(new String[] {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN});
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    void showBluetoothPermissionDeniedConsequences() {
        Toast.makeText(this, "This app will not be able to connect to TSL Readers via Bluetooth.", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reader_menu, menu);

        mConnectMenuItem = menu.findItem(R.id.connect_reader_menu_item);
        mDisconnectMenuItem = menu.findItem(R.id.disconnect_reader_menu_item);

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ConnectionState state = getCommander().getConnectionState();
        boolean enabled = ((state != ConnectionState.CONNECTING));

        // The disconnect menu item is only enabled when connected
        mDisconnectMenuItem.setEnabled(getCommander().isConnected());

        // The connect/change reader menu item is always enabled
        mConnectMenuItem.setEnabled(true);

        // Adjust the reader menu title
        mConnectMenuItem.setTitle((mReader != null) && mReader.isConnected() ?
                R.string.change_reader_menu_item_text :
                R.string.connect_reader_menu_item_text);

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle menu item selection
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.connect_reader_menu_item) {
            // Remember that we are changing reader and don't do odd stuff in onPause and onResume
            mIsSelectingReader = true;

            // Show the reader selection activity
            int selectedDeviceIndex = -1;
            if (mReader != null) {
                // indexOf returns -1 when the reader is no longer listed, and then no index extra
                // is sent.
                selectedDeviceIndex = ReaderManager.sharedInstance().getReaderList().list().indexOf(mReader);
            }

            Intent selectReaderIntent = new Intent(this, DeviceListActivity.class);
            if (selectedDeviceIndex >= 0) {
                selectReaderIntent.putExtra(DeviceListActivity.EXTRA_DEVICE_INDEX, selectedDeviceIndex);
            }
            // This request code must match the case in onActivityResult.
            startActivityForResult(selectReaderIntent, 21316);
            return true;
        }

        // Handle disconnection from reader
        if (id == R.id.disconnect_reader_menu_item) {
            if (mReader != null) {
                mReader.disconnect();
                mLastUserDisconnectedReader = mReader;
                // If you wish to use this reader in the future then remove the statement below
                mReader = null;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_inventory);
        // Falls back to the default up behaviour when the navigation graph cannot handle it.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * Get the applications AsciiCommander
    *
     * @return the application level AsciiCommander
     */
    protected AsciiCommander getCommander() {
        // Valid only after createSharedInstance has run in onCreate.
        return AsciiCommander.sharedInstance();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Result of the reader selection activity
            case 21316: {
                if (resultCode == Activity.RESULT_OK) {
                    // deviceIndex is a position in the shared reader list, so it relies on the
                    // list order being unchanged since the selection activity returned.
                    int deviceIndex = data.getExtras().getInt(DeviceListActivity.EXTRA_DEVICE_INDEX);
                    Reader selectedReader = ReaderManager.sharedInstance().getReaderList().list().get(deviceIndex);

                    int action = data.getExtras().getInt(DeviceListActivity.EXTRA_DEVICE_ACTION);
                    // DEVICE_CHANGE disconnects the old reader and selects the new one.
                    // DEVICE_DISCONNECT disconnects and clears. DEVICE_CONNECT replaces mReader
                    // without disconnecting it.
                    if ((mReader != null) && ((action == DeviceListActivity.DEVICE_CHANGE) || (action == DeviceListActivity.DEVICE_DISCONNECT))) {
                        mReader.disconnect();
                        if (action == DeviceListActivity.DEVICE_DISCONNECT) {
                            mLastUserDisconnectedReader = mReader;
                            mReader = null;
                        }
                    }
                    if ((action == DeviceListActivity.DEVICE_CHANGE) || (action == DeviceListActivity.DEVICE_CONNECT)) {
                        mReader = selectedReader;
                        // No connect is issued here. onResume runs after this result and its
                        // AutoSelectReader call connects the reader if autoDetect is true.
                        getCommander().setReader(mReader);
                    }
                }
            }
        }
    }

}

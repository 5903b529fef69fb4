/*
 * Keeps the state of an RFID logon and barcode-upload screen and talks to a server through form
 * POSTs to the server's /docs/android path. handleLogin sends the user, password and action=logon,
 * and remembers the credentials and server. Once the reply sits in loginResponse, handleSuccess
 * runs processLogonResponseString, which splits it into Project, Layout and Location lines, stores
 * the locations through the DatabaseHelper and fills the project and layout arrays; handleSuccess
 * then takes customer, project and print layout from those arrays. processScans posts the gathered
 * barcodes with those values, and processScansResponse turns the reply into a toast, a report file
 * and the scanServerResponse LiveData. handleLogin must run before processScans, and a
 * DatabaseHelper must be set before a logon reply is processed.
 */
package com.uk.tsl.rfid.samples.inventory;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.garnetix.model.Location;
import com.garnetix.tsl.rfid.GarnetixAndroidMisc;
import com.garnetix.tsl.rfid.GarnetixStringRequest;
import com.garnetix.util.DatabaseHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogonViewModel extends ViewModel {

    /**
     * processScans uses this to build the request queue when handleLogin has not already created
     * it from its own context argument.
     */
    Context context;
    /**
     * Starts false; setLoginSuccess uses setValue, so it must be called on the main thread.
     */
    private MutableLiveData<Boolean> loginSuccess = new MutableLiveData<>(false);
    /**
     * Receives every toast text through notifyMessage, which also uses setValue and so needs the
     * main thread.
     */
    private final MutableLiveData<String> toastMessage = new MutableLiveData<>();
    /**
     * Raw logon reply; handleSuccess reads it through getLoginResponse, so it must be set before
     * that call.
     */
    private final MutableLiveData<String> loginResponse = new MutableLiveData<>();
    /**
     * Last scan-upload reply, published by processScansResponse even when it is empty.
     */
    private final MutableLiveData<String> scanServerResponse = new MutableLiveData<>();

    /**
     * Snapshot of inputBarcodes taken by processScans and sent as the barcodes field.
     */
    private String barcodeString = "";
    /**
     * Scanned text gathered by appendInputBarcodes until clearInputBarcodes; processScans reads it
     * but does not clear it.
     */
    private String inputBarcodes = "";
    private DatabaseHelper databaseHelper;
    /** One queue, and its worker threads, serves every request of this model. */
    private RequestQueue requestQueue;

    /**
     * Set true on a logon success and on a scan upload that did not report Result=-1.
     */
    boolean authenticated = false;

    String NL = System.getProperty("line.separator");

    /**
     * Filled from each logon reply; processLogonResponseString clears them first.
     */
    List<String> authProjectsArrayList = new ArrayList<>();
    List<String> authLayoutsArrayList = new ArrayList<>();

    /**
     * Trimmed copies of the lists, rebuilt only when the reply has at least one line of that kind,
     * so otherwise they keep the previous logon's values; entries that are blank after trimming
     * are "" rather than null.
     */
    String[] authProjectsArray = null;
    String[] authLayoutsArray = null;

    /**
     * writeReportFile sets this to the last file-system root that exists as a directory; the
     * report path does not depend on it.
     */
    static String fileDirPath = "";

    Spinner serverSpinner = null;
    String currentPrintLayout = "";
    ScrollView scanVerticalScrollView = null;
    FrameLayout.LayoutParams scansvp = null;
    LinearLayout.LayoutParams linwrapwrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams linfillwrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams linfillwrap2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    TableRow.LayoutParams wrapwrap = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

    /**
     * Passed to the line splitter together with each logon reply.
     */
    static int MAXLOCLINES = 5000;

    /**
     * Parallel to authLayoutsArray: for each layout, handleSuccess stores the field after the last
     * '$' in the object array and the field before it in the layout array.
     */
    String[] authRecordLayoutArray = null;
    String[] authRecordObjectArray = null;

    String currentAction = "";
    String priorAction = "";

    Thread mainThread = null;


    String serverString = "";
    /**
     * Saved by handleLogin and resent with every processScans request.
     */
    String userString = "";
    String pwdString = "";
    int serverInt = -1;
    /**
     * First set from the second reply line when it is a Project line, then overwritten by
     * handleSuccess from the first layout value.
     */
    String customer = "";
    String project = "";

    String urlString = "";
    String serverName = "";

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getBarcodeString() {
        return barcodeString;
    }

    public String getInputBarcodes() {
        return inputBarcodes;
    }

    public DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public void setDatabaseHelper(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public MutableLiveData<String> getScanServerResponse() {
        return scanServerResponse;
    }

    public void setScanServerResponse(String response) {
        this.scanServerResponse.setValue(response);
    }

    /**
     * Returns the current value rather than the LiveData, so the result is null before any
     * setLoginResponse.
     */
    public String getLoginResponse() {
        return loginResponse.getValue();
    }

    public void setLoginResponse(String response) {
        this.loginResponse.setValue(response);
    }

    /**
     * Concatenates with no separator, so callers add their own line breaks.
     */
    public void appendBarcodeString(String barcodeString) {
        this.barcodeString += barcodeString;
    }

    public void appendInputBarcodes(String barcodeString) {
        this.inputBarcodes += barcodeString;
    }

    public void clearBarcodeString() {
        this.barcodeString = "";
    }

    public void clearInputBarcodes() {
        this.inputBarcodes = "";
    }

    public void setBarcodeString(String barcodeString) {
        this.barcodeString = barcodeString;
    }

    public LiveData<Boolean> getLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(Boolean success) {
        this.loginSuccess.setValue(success);
    }

    public LiveData<String> getToastMessage() {
        return toastMessage;
    }

    public void notifyMessage(String message) {
        toastMessage.setValue(message);
    }

    /**
     * Enqueues the logon POST and returns at once; the reply arrives later through the two
     * listener objects, which receive this model and the context.
     */
    public void handleLogin(String username, String password, String server, Context context) {
        Map<String, String> postData = new HashMap<>();
        postData.put("user", username);
        postData.put("pwd", password);
        postData.put("action", "logon");

        String baseUrl = server;
        if (!server.startsWith("http://") && !server.startsWith("https://")) {
            baseUrl = "https://" + server;
        }
        String url = baseUrl + "/docs/android";


        // Created once from the caller's context and reused by processScans.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        GarnetixStringRequest stringRequest = new GarnetixStringRequest(Request.Method.POST, url, new GarnetixResponseSuccessListener(this, context), new GarnetixResponseErrorListener(this, context),postData);
        requestQueue.add(stringRequest);
        // Saved after enqueueing so processScans can resend them; they are kept even if the logon
        // later fails.
        userString = username;
        pwdString = password;
        serverName = server;
    }


    /**
     * Reads the reply from the given model but writes all parsed state to this instance; the reply
     * must be non-null, because processLogonResponseString calls length() on it.
     */
    public void handleSuccess(LogonViewModel viewModel)
    {
        Log.i("logon onSuccess", "Logon SUCCESSFUL POST thread=" + Thread.currentThread().getName() + " threadHash=" + Thread.currentThread().hashCode() +  " #activeThreads=" + Thread.activeCount());
        authenticated = true;
        processLogonResponseString(viewModel.getLoginResponse());
        GarnetixAndroidMisc.dumpData("Logon SUCCESSFUL - after processLogonResponseString - authLayoutsArray", this.authLayoutsArray);
        // With more than one layout, each value is split at its last two '$' signs but no print
        // layout is chosen, so currentPrintLayout keeps its prior value.
        if (authLayoutsArray != null && authLayoutsArray.length > 1) {
            Log.i("logon onSuccess", "Logon SUCCESSFUL - MULTIPLE LAYOUTS");
            int sz = authLayoutsArray.length;
            authRecordLayoutArray = new String[sz];
            Arrays.fill(authRecordLayoutArray, "");
            authRecordObjectArray = new String[sz];
            Arrays.fill(authRecordObjectArray, "");

            for (int i = 0; i < sz; i++) {
                String authString = authLayoutsArray[i];
                if (authString != null && authString.length() > 0) {
                    // For "C1$P1$L1$O1" the object is "O1"; the remaining "C1$P1$L1" then gives
                    // layout "L1". Each value needs at least one '$'; with none, substring(0, -1)
                    // throws.
                    authRecordObjectArray[i] = authString.substring(authString.lastIndexOf("$") + 1);
                    authString = authString.substring(0, authString.lastIndexOf("$"));
                    authRecordLayoutArray[i] = authString.substring(authString.lastIndexOf("$") + 1);
                    Log.i("logon onSuccess", "Logon SUCCESSFUL - MULTIPLE LAYOUTS - authString#=" + i + " of " + sz + " authString=" + authString + " autoOBJ=" + authRecordObjectArray[i]);
                }
            }
        } else {
            // Covers both a null array and a single layout; this is the only branch that sets
            // currentPrintLayout.
            Log.i("logon onSuccess", "Just 1 Layout");
            authRecordLayoutArray = new String[1];
            Arrays.fill(authRecordLayoutArray, "");
            authRecordObjectArray = new String[1];
            Arrays.fill(authRecordObjectArray, "");
            // A null array leaves both record arrays holding a single "".
            String authString = authLayoutsArray != null ? authLayoutsArray[0] : null;
            if (authString != null && authString.length() > 0) {
                authRecordObjectArray[0] = authString.substring(authString.lastIndexOf("$") + 1);
                authString = authString.substring(0, authString.lastIndexOf("$"));
                authRecordLayoutArray[0] = authString.substring(authString.lastIndexOf("$") + 1);
                currentPrintLayout = authRecordLayoutArray[0];
                Log.i("logon onSuccess", "Logon SUCCESSFUL - SINGLE LAYOUT - currentPrintLayout=" + currentPrintLayout + " - authString=" + authString);
            }
        }
        // Customer and project come from the first two '$' fields of the first layout, so
        // "C1$P1$L1$O1" gives "C1" and "P1", replacing any values the Project line set.
        if (authLayoutsArray != null && authLayoutsArray.length > 0) {
            String authString = authLayoutsArray[0];
            customer = authString.substring(0, authString.indexOf("$"));
            authString = authString.substring(authString.indexOf("$") + 1);
            project = authString.substring(0, authString.indexOf("$"));
        } else {
            Log.e("logon onSuccess", "ERROR - CAN NOT DETERMINE CUST OR PROJ - no authString");
        }
        Log.i("logon onSuccess", "B4 createScanLayout - cust=" + customer + " proj=" + project + " layout=" + currentPrintLayout);
    }

    /**
     * Needs a DatabaseHelper set through setDatabaseHelper, because any non-empty split reaches
     * databaseHelper.addLocation.
     */
    void processLogonResponseString(String responseString)
    {
        Location thisLocation = null;
        Map< String, Location > locationMap = new HashMap< String, Location >();
        Map< String, Location > epcMap = new HashMap< String, Location >();


        Log.i("processLogonResponseString", "TOP - authenticated=" + authenticated + " - thread=" + Thread.currentThread() + " - threadName=" + Thread.currentThread().getName() + " RESPONSElen=" + responseString.length() + " RESPONSE=" + responseString);
        currentAction = "processLogonResponseString";
        String location = "";
        int locCount = 0;

        // Cleared first so lines from an earlier reply do not carry over.
        authProjectsArrayList.clear();
        authLayoutsArrayList.clear();
        // The helper splits the reply at newlines and is also given MAXLOCLINES; a null or empty
        // result leaves both lists empty and stores no locations.
        String[] authStringList = GarnetixAndroidMisc.splitLineIntoFields(responseString, MAXLOCLINES, "\n");
        if (authStringList == null || authStringList.length <= 0) {
            Log.i("processLogonResponseString", "GOT NO AUTH LINES");
        } else {// Parse the Project, Layout and Location lines
            int sz = authStringList.length;
            Log.i("processLogonResponseString", "GOT " + sz + " AUTH LINES");
            for (int i = 0; i < sz; i++) {
                // A fresh Location for each line, so entries from different lines never share an
                // object.
                thisLocation = new Location();
                String authString = authStringList[i];
                Log.i("processLogonResponseString", "PARSE AUTH LINE - AUTH#=" + i + " of " + sz + " LINE=" + authString);
                // Keys match by prefix and need at least one character before '='; the value is
                // everything after the first '='.
                if (authString != null && authString.startsWith("Project") && authString.indexOf("=") > 0) {
                    // Only the second line (index 1) sets customer and project, so
                    // "Project=C1$P1$x" gives "C1" and "P1"; a value without a '$' leaves that
                    // field unchanged.
                    if (i == 1) {
                        String projStr = authString.substring(authString.indexOf("=") + 1);
                        if (projStr.indexOf("$") > 0) {
                            customer = projStr.substring(0, projStr.indexOf("$"));
                        }
                        // When there is no '$', indexOf gives -1, plus one is 0, so projStr is
                        // left whole.
                        projStr = projStr.substring(projStr.indexOf("$") + 1);
                        if (projStr.indexOf("$") > 0) {
                            project = projStr.substring(0, projStr.indexOf("$"));
                        }
                        Log.i("processLogonResponseString", "PARSE PROJECT AUTH LINE - AUTH#=" + i + " of " + sz + " LINE=" + authString + " - cust=" + customer + " proj=" + project);
                    }
                    authProjectsArrayList.add(authString.substring(authString.indexOf("=") + 1));
                    Log.i("processLogonResponseString", "AUTH LINE - AUTH#=" + i + " of " + sz + " adding Project=" + authString.substring(authString.indexOf("=") + 1));
                } else if (authString != null && authString.startsWith("Layout") && authString.indexOf("=") > 0) {
                    authLayoutsArrayList.add(authString.substring(authString.indexOf("=") + 1));
                    Log.i("processLogonResponseString", "AUTH LINE - AUTH#=" + i + " of " + sz + " adding Layout=" + authString.substring(authString.indexOf("=") + 1));
                } else if (authString != null && authString.startsWith("Location") && authString.indexOf("=") > 0) {
                    location = authString.substring(authString.indexOf("=") + 1);
                    Log.i("processLogonResponseString", "AUTH LINE for LOC - AUTH#=" + i + " of " + sz + " Location#=" + locCount + " loc=" + authString.substring(authString.indexOf("=") + 1) + " locval=" + location);
                    if (location != null && location.length() > 0) {
                        String barcode = "";
                        String description = "";
                        String epcStr = "";
                        // Location value: barcode, tab, description, two tabs, EPC
                        if (location.indexOf("\t\t") > 0) {
                            // "BC1\tShelf\t\tE200" gives barcode "BC1", description "Shelf" and
                            // EPC "E200". The double tab must not be at position 0, and the
                            // barcode and EPC are uppercased in both the keys and the stored
                            // fields.
                            barcode = location.substring(0, location.indexOf("\t"));
                            epcStr = location.substring(location.indexOf("\t\t") + 2);
                            description = location.substring(location.indexOf("\t") + 1, location.indexOf("\t\t"));
                            thisLocation.setBarcode(barcode.toUpperCase());
                            thisLocation.setRfid(epcStr.toUpperCase());
                            thisLocation.setDescription(description);
                            locationMap.put(barcode.toUpperCase(), thisLocation);
                            // A later line with the same uppercased barcode or EPC replaces the
                            // earlier entry.
                            epcMap.put(epcStr.toUpperCase(), thisLocation);
                        } else if (location.indexOf("\t") > 0) {
                            barcode = location.substring(0, location.indexOf("\t"));
                            description = location.substring(location.indexOf("\t") + 1);
                            thisLocation.setBarcode(barcode.toUpperCase());
                            thisLocation.setDescription(description);
                            locationMap.put(barcode.toUpperCase(), thisLocation);
                            // Every location without an EPC goes under the empty key, so epcMap
                            // keeps only the last of them.
                            epcMap.put("", thisLocation);
                        }else{
                            // With no tab, the whole uppercased value becomes the key and the
                            // Location has none of its fields set.
                            locationMap.put(location.toUpperCase(), thisLocation);
                        }
                        locCount++;
                    }
                } else {
                    Log.i("processLogonResponseString", "AUTH LINE - AUTH#=" + i + " of " + sz + " UNKNOWN LINE=" + authString);
                }
                Log.i("processLogonResponseString", "locCount=" + locCount + " locationsEPCList=" + epcMap);
            }
            // Both maps go to the same store, so a location with an EPC is passed twice, once in
            // each map.
            databaseHelper.addLocation(locationMap);
            databaseHelper.addLocation(epcMap);
            // Entries that are blank after trim stay "" from the fill.
            if (authProjectsArrayList != null && authProjectsArrayList.size() > 0) {
                sz = authProjectsArrayList.size();
                authProjectsArray = new String[sz];
                Arrays.fill(authProjectsArray, "");
                for (int i = 0; i < sz; i++) {
                    Object obj = authProjectsArrayList.get(i);
                    if (obj != null && obj.toString().trim().length() > 0) {
                        authProjectsArray[i] = obj.toString().trim();
                    }
                }
            }

            if (authLayoutsArrayList != null && authLayoutsArrayList.size() > 0) {
                sz = authLayoutsArrayList.size();
                authLayoutsArray = new String[sz];
                Arrays.fill(authLayoutsArray, "");
                for (int i = 0; i < sz; i++) {
                    Object obj = authLayoutsArrayList.get(i);
                    if (obj != null && obj.toString().trim().length() > 0) {
                        authLayoutsArray[i] = obj.toString().trim();
                    }
                }
            }
        }
    }

    /**
     * Only writes a log line.
     */
    void createScanLayout()
    {
        Log.i("InventoryActivity - createScanLayout TOP", "B4 setContentView to activity_inventory");
    }



    /**
     * Sends inputBarcodes only when it is non-empty, using the credentials, customer, project and
     * layout from the logon; the upload is asynchronous and this method returns after enqueueing.
     */
    public void processScans(ListView scanListView) {
        // Strings are immutable, so later appends to inputBarcodes do not change what this request
        // sends.
        setBarcodeString(inputBarcodes);

        currentAction = "processScans";

        if (!barcodeString.equalsIgnoreCase("")) {

            String baseUrl = serverName;
            if (!serverName.startsWith("http://") && !serverName.startsWith("https://")) {
                baseUrl = "https://" + serverName;
            }
            // Builds the URL by the same rule as handleLogin.
            String url = baseUrl + "/docs/android";

            Map<String, String> postData = new HashMap<>();
            postData.put("customer", customer);
            postData.put("project", project);
            postData.put("action", "processScans");
            postData.put("user", userString);
            postData.put("pwd", pwdString);
            postData.put("layout", currentPrintLayout);
            postData.put("barcodes", barcodeString);
            postData.put("servername", serverName);

            Log.i("processScans", "AsyncHttpClient URL=" + url + " cust=" + customer + " proj=" + project + " layout=" + currentPrintLayout + " serverName=" + serverName);
            Log.i("processScans", "barcodeString:" + "\n" + barcodeString);

            // Falls back to the context field when handleLogin has not created the queue, so
            // setContext must have been called in that case.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            GarnetixStringRequest stringRequest = new GarnetixStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String responseString) {
                    Log.e("processScans", "onSuccess");
                    // A reply beginning "Result=-1" counts as a failure but is still parsed, so
                    // its messages and report are still shown and saved.
                    if (responseString != null && responseString.startsWith("Result=-1")) {
                        Log.e("processScans onSuccess", "processScans FAILED - responseString=" + responseString);
                        notifyMessage("onSuccess - processScans FAILED");
                        // processScansResponse publishes the reply through LiveData.setValue, which
                        // must run on the main thread; Volley delivers listener callbacks there.
                        processScansResponse(responseString);
                    } else {
                        Log.i("processScans onSuccess", "processScans SUCCESSFUL POST thread=" + Thread.currentThread().getName() + " threadHash=" + Thread.currentThread().hashCode() + " #activeThreads=" + Thread.activeCount() + " RESPONSElen=" + responseString.length() + " RESPONSE=" + responseString);
                        notifyMessage("Scan Processing Successful");
                        Log.i("processScans onSuccess", "B4 processScansResponse - POST thread=" + Thread.currentThread().getName() + " threadHash=" + Thread.currentThread().hashCode());
                        authenticated = true;
                        processScansResponse(responseString);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors only raise a toast; scanServerResponse is not
                    // updated.
                    Log.e("processScans onFailure", "processScans FAILED - content=" + error.getMessage());
                    notifyMessage("Process Barcode Scans FAILED");
                }
            }, postData);
            requestQueue.add(stringRequest);
        }else{
            notifyMessage("Nothing to upload on server. Please scan ");
            Log.i("processScans", GarnetixAndroidMisc.getFormattedDateTime(GarnetixAndroidMisc.getCurrentYYYYMMDDHHMMSS()) + " END processScans - NO BARCODES FOUND");
        }
    }

    /**
     * Pulls two sections out of the reply by their markers, then publishes the whole reply.
     */
    void processScansResponse(String responseString)
    {
        Log.i("processScansResponse", "TOP - authenticated=" + authenticated + " - thread=" + Thread.currentThread() + " - threadName=" + Thread.currentThread().getName() + " RESPONSElen=" + responseString.length() + " RESPONSE=" + responseString);
        Log.i("processScansResponse", "TOP - BCs=" + barcodeString);
        currentAction = "processScansResponse";
        String reportString = "";
        String messagesString = "";
        int startMessagesPos = 0;
        int endMessagesPos = 0;
        if (responseString != null && responseString.length() > 0) {
            startMessagesPos = responseString.indexOf("counts=");
            endMessagesPos = responseString.indexOf("messages=");
            // The text between "counts=" and "messages=" becomes a toast, so "counts=3 ok
            // messages=none" shows "3 ok ". If "messages=" is missing or comes first, nothing is
            // shown.
            if (startMessagesPos >= 0) {
                if (endMessagesPos > 0 && endMessagesPos > startMessagesPos) {
                    messagesString = responseString.substring(responseString.indexOf("counts=") + "counts=".length(), responseString.indexOf("messages="));
                    notifyMessage(messagesString);
                }
            }
            // Searched across the whole reply, independently of the counts section.
            startMessagesPos = responseString.indexOf("report=");
            if (startMessagesPos >= 0) {
                // Everything after "report=" is the report; it is logged and written to a report file.
                reportString = responseString.substring(responseString.indexOf("report=") + "report=".length());
                Log.i("processScansResponse", "TOP - reportString=" + reportString);
                writeReportFile(reportString);
            }
        }
        // Published on every call, including for a null or empty reply.
        setScanServerResponse(responseString);//Set response in Live Data
    }

    /**
     * Writes repString to a timestamped file under a fixed directory, returning false when there
     * is no content, no directory or no output stream, or the write fails.
     */
    boolean writeReportFile(String repString)
    {
        Log.i("writeReportFile", "TOP");

        if (repString == null || repString.length() < 1) {
            return false;
        }

        // This loop only logs each root and sets fileDirPath; it affects neither where the report
        // is written nor whether it is written.
        File[] rootArray = File.listRoots();
        if (rootArray != null && rootArray.length > 0) {
            int sz = rootArray.length;
            for (int i = 0; i < sz; i++) {
                if (rootArray[i] != null) {
                    Log.i("writeReportFile", "root#=" + i + " of " + sz + " path=" + rootArray[i]);
                    if (rootArray[i].exists() == true && rootArray[i].isDirectory() == true) {
                        Log.i("writeReportFile", "root#=" + i + " path=" + rootArray[i] + " - DIR EXISTS");
                        // Overwritten for each qualifying root, so the last one wins.
                        fileDirPath = rootArray[i].getPath();
                        GarnetixAndroidMisc.dumpData("writeReportFile - contents of root#=" + i + " path=" + rootArray[i], rootArray[i].list());
                        File[] filesArray = rootArray[i].listFiles();
                        if (filesArray != null && filesArray.length > 0) {
                            int fSz = filesArray.length;
                            for (int j = 0; j < fSz; j++) {
                                Log.i("writeReportFile", "root#=" + i + " path=" + rootArray[i] + " file#=" + j + " fileName=" + filesArray[j]);
                            }
                        } else {
                            Log.i("writeReportFile", "root#=" + i + " path=" + rootArray[i] + " has no files");
                        }
                    } else if (rootArray[i].isDirectory() == true) {
                        Log.i("writeReportFile", "root#" + i + " path=" + rootArray[i] + " - Dir does NOT EXIST");
                    } else if (rootArray[i].exists() == true) {
                        Log.i("writeReportFile", "root#" + i + " path=" + rootArray[i] + " - EXISTS but NOT Dir");
                    } else {
                        Log.i("writeReportFile", "root#" + i + " path=" + rootArray[i] + " - DOES NOT EXIST and is NOT DIR");
                    }
                }
            }
        }

        String repDirName = "/sdcard/GarnetixScanUploadReports/";
        String fileDate = GarnetixAndroidMisc.getCurrentYYYYMMDDHHMMSS();
        GarnetixAndroidMisc.getFormattedDateTime(fileDate);
        // The name is "ScanUploadReport-", then the first eight characters of fileDate, "@" and
        // the rest; fileDate needs at least eight characters.
        String repFileName = "ScanUploadReport-" + fileDate.substring(0, 8) + "@" + fileDate.substring(8) + ".txt";
        File repDir = new File(repDirName);

        // mkdirs also returns false when the directory already exists, so this error line can
        // appear on every call after the first; the exists() check below decides whether to go on.
        boolean bDirCreated = repDir.mkdirs();
        if (bDirCreated == false) {
            Log.i("writeReportFile", "ERROR - mkdirs FAILED for " + repDirName);
        } else {
            Log.i("writeReportFile", "mkdirs SUCCESS for " + repDirName);
        }
        File repFile = null;
        boolean bDirExists = repDir.exists();
        if (bDirExists == true) {
            repFile = new File(repDir, repFileName);
        } else {
            Log.i("writeReportFile", "ERROR - cannot find or create repDir=" + repDir + " for fileName=" + repDirName);
            return false;
        }

        BufferedOutputStream outputFile = null;
        Log.e("writeReportFile", "B4 create output stream for repFile=" + repFile + " path=" + repFile.getPath());
        try {
            // An existing file with the same name is truncated; a FileNotFoundException leaves
            // outputFile null, which the next check handles.
            outputFile = new BufferedOutputStream(new FileOutputStream(repFile), 32 * 1024);
        } catch (FileNotFoundException fnfex) {
            Log.i("writeReportFile", "FileNotFoundException=" + fnfex + " for repFileName=" + repFileName);
        }
        if (outputFile == null) {
            Log.i("writeReportFile", "ERROR - OUTPUT STREAM is NULL for " + repFileName);
            return false;
        }
        Log.i("writeReportFile", "Writing report dir=" + repDir + " file=" + repFileName + " - contents=" + repString);
        int chunkSize = 32 * 1024;
        byte[] bytesArray = new byte[chunkSize];
        int len = 0;
        // getBytes uses the platform default charset.
        byte[] bArray = repString.getBytes();
        BufferedInputStream inputFile = new BufferedInputStream(new ByteArrayInputStream(bArray), 32 * 1024);

        Log.i("writeReportFile", "Writing file=" + repFileName);
        try {
            // Copies in chunks of up to 32,768 bytes until read returns -1, so a 70,000-byte
            // report can go out as 32,768, 32,768 and 4,464 bytes.
            while ((len = inputFile.read(bytesArray)) > 0) {
                outputFile.write(bytesArray, 0, len);
                Log.i("writeReportFile", "Wrote " + len + " to file=" + repFileName);
            }

            Log.i("writeReportFile", "About to close report file=" + repFileName);
            inputFile.close();
            inputFile = null;
            // Closing flushes the 32 KB output buffer; without it, buffered bytes may never reach
            // the file.
            outputFile.close();
            return true;
        } catch (IOException ioex) {
            Log.i("writeReportFile", "IOException=" + ioex + " for " + repFileName);
            // On a write error the output is still closed and the method returns false.
            try {
                outputFile.close();
            } catch (IOException closeEx) {
                Log.i("writeReportFile", "IOException=" + closeEx + " closing " + repFileName);
            }
        }
        return false;
    }
}

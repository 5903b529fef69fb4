/*
 * Handles a failed login request from Volley. It marks the LogonViewModel as failed with an empty
 * response, logs the cause and always posts a prompt to log in again.
 */
package com.uk.tsl.rfid.samples.inventory;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GarnetixResponseErrorListener implements Response.ErrorListener {
    LogonViewModel logonViewModel;
    Context context;

    public GarnetixResponseErrorListener(LogonViewModel logonViewModel, Context context) {
        this.logonViewModel = logonViewModel;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        logonViewModel.setLoginSuccess(false);
        logonViewModel.setLoginResponse("");
        // networkResponse is null when no HTTP reply arrived, as on a timeout, so it is checked
        // before the status code is read.
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            Log.e("Volley", "401 Unauthorized - Token may be invalid or expired");
        } else {
            // Handle other errors
            Log.e("Volley", "Error: " + error.toString());
        }

        logonViewModel.notifyMessage("Failed: Please log in again");
    }
}

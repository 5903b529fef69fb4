/*
 * Handles a login reply body from Volley and stores that body in the LogonViewModel in every case.
 * A body containing Result=-1 is reported as a failed login. Any other body counts as success and
 * goes on to the view model's handleSuccess.
 */
package com.uk.tsl.rfid.samples.inventory;

import android.content.Context;

import com.android.volley.Response;

public class GarnetixResponseSuccessListener implements Response.Listener<String> {
    LogonViewModel logonViewModel;
    Context context;

    public GarnetixResponseSuccessListener(LogonViewModel logonViewModel, Context context) {
        this.logonViewModel = logonViewModel;
        logonViewModel.setContext(context);

    }

    @Override
    public void onResponse(String response) {
        // This is a plain substring test, so a body holding Result=-10 also matches and the login
        // fails.
        if(response.contains("Result=-1")){
            logonViewModel.setLoginSuccess(false);
            logonViewModel.setLoginResponse(response);
            logonViewModel.notifyMessage("Login failed");
            return;
        }

        logonViewModel.setLoginSuccess(true);
        logonViewModel.setLoginResponse(response);
        logonViewModel.notifyMessage("Login Successful");
        logonViewModel.handleSuccess(logonViewModel);

    }
}

/*
 * One process-wide instance, made when the class loads, carries the logon view model between
 * screens; the field is a plain reference with no locking, and it reads as null until
 * setLogonViewModel is called.
 */
package com.garnetix.tsl.rfid;

import com.uk.tsl.rfid.samples.inventory.LogonViewModel;

/**
 * Holds what the screens share after a logon: LogonActivity sets the LogonViewModel and the
 * inventory screens read it.
 */
public class ApplicationSession {

    private static final ApplicationSession instance = new ApplicationSession();

    private LogonViewModel logonViewModel;

    private ApplicationSession() {
    }

    public static ApplicationSession getInstance() {
        return instance;
    }

    public LogonViewModel getLogonViewModel() {
        return logonViewModel;
    }

    public void setLogonViewModel(LogonViewModel logonViewModel) {
        this.logonViewModel = logonViewModel;
    }
}

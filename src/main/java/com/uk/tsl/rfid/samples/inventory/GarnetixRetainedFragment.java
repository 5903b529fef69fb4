/*
 * setRetainInstance(true) keeps this object across activity recreation, so state held in it
 * survives rotation, though not process death.
 */
package com.uk.tsl.rfid.samples.inventory;

import android.app.Fragment;
import android.os.Bundle;

/**
 * A fragment kept across configuration changes, to hold state for LogonActivity.
 */
public class GarnetixRetainedFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}

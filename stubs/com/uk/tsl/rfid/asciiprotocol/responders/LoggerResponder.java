// Replaces the reader SDK: the last responder asked; logs the lines no other responder handled.
package com.uk.tsl.rfid.asciiprotocol.responders;

import android.util.Log;

public class LoggerResponder implements IAsciiResponder {

    @Override
    public boolean processLine(String line, String code, String parameter, boolean eventExpected) {
        Log.d("LoggerResponder", line);
        return true;
    }
}

// Replaces the reader SDK: locales for command lines and error messages.
package com.uk.tsl.rfid.asciiprotocol;

import java.util.Locale;

public class Constants {
    /** Command lines always use ASCII digits, whatever the device's locale. */
    public static final Locale COMMAND_LOCALE = Locale.US;
    public static final Locale ERROR_LOCALE = Locale.US;
}

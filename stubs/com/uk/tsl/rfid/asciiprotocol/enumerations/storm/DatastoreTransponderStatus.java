// Replaces the reader SDK: the status letter of a datastore entry.
package com.uk.tsl.rfid.asciiprotocol.enumerations.storm;

public enum DatastoreTransponderStatus {
    COMPLETE("C"), FAILED("F"), UNFINISHED("U");

    private final String argument;

    DatastoreTransponderStatus(String argument) {
        this.argument = argument;
    }

    public String getArgument() {
        return argument;
    }

    /** Throws IllegalArgumentException for a letter other than C, F or U. */
    public static DatastoreTransponderStatus Parse(String argument) {
        for (DatastoreTransponderStatus status : values()) {
            if (status.argument.equals(argument)) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown datastore status: " + argument);
    }
}

// Replaces the reader SDK: the EB (backscatter error) code of a G2 reply.
package com.uk.tsl.rfid.asciiprotocol.enumerations.storm;

public enum BackscatterResponseCode {
    OK("0", "No error"),
    NOT_SUPPORTED("1", "The transponder does not support the command"),
    INSUFFICIENT_PRIVILEGES("2", "Insufficient privileges"),
    MEMORY_OVERRUN("3", "The memory location does not exist"),
    MEMORY_LOCKED("4", "The memory location is locked"),
    INSUFFICIENT_POWER("11", "The transponder has too little power"),
    NON_SPECIFIC("15", "Non-specific error"),
    UNKNOWN(null, "Unknown backscatter response"),
    NOT_SPECIFIED(null, "No backscatter response");

    private final String argument;
    private final String description;

    BackscatterResponseCode(String argument, String description) {
        this.argument = argument;
        this.description = description;
    }

    /** The code as the reader sends it; null for UNKNOWN and NOT_SPECIFIED. */
    public String getArgument() {
        return argument;
    }

    public String getDescription() {
        return description;
    }

    /** Throws IllegalArgumentException for a code the reader does not send. */
    public static BackscatterResponseCode Parse(String argument) {
        for (BackscatterResponseCode code : values()) {
            if (code.argument != null && code.argument.equals(argument)) {
                return code;
            }
        }
        throw new IllegalArgumentException("Unknown backscatter response code: " + argument);
    }
}

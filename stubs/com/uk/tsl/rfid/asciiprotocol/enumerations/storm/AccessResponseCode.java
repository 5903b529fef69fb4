// Replaces the reader SDK: the EA (access) code of a G2 reply.
package com.uk.tsl.rfid.asciiprotocol.enumerations.storm;

public enum AccessResponseCode {
    OK("0", "Access succeeded"),
    NO_REPLY("1", "The transponder did not reply"),
    CRC_ERROR("2", "The reply failed its CRC check"),
    ACCESS_DENIED("3", "The access password was wrong"),
    WRITE_UNCONFIRMED("4", "The write was not confirmed"),
    UNKNOWN(null, "Unknown access response"),
    NOT_SPECIFIED(null, "No access response");

    private final String argument;
    private final String description;

    AccessResponseCode(String argument, String description) {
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
    public static AccessResponseCode Parse(String argument) {
        for (AccessResponseCode code : values()) {
            if (code.argument != null && code.argument.equals(argument)) {
                return code;
            }
        }
        throw new IllegalArgumentException("Unknown access response code: " + argument);
    }
}

// Replaces the reader SDK: a yes/no option that may also be left out.
package com.uk.tsl.rfid.asciiprotocol.enumerations;

public enum TriState {
    YES, NO, NOT_SPECIFIED
}

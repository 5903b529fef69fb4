// Replaces the reader SDK: the state of the connection to a reader.
package com.uk.tsl.rfid.asciiprotocol.device;

public enum ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED, LOST
}

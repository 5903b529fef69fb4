// Replaces the reader SDK: how a reader is reached.
package com.uk.tsl.rfid.asciiprotocol.device;

public enum TransportType {
    USB, BLUETOOTH
}

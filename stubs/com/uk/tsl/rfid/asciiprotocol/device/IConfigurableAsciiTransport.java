// Replaces the reader SDK: a transport whose speed can be changed (USB).
package com.uk.tsl.rfid.asciiprotocol.device;

public interface IConfigurableAsciiTransport extends IAsciiTransport {
    /** @return false, leaving the rate as it was, for a rate the reader does not accept */
    boolean setBaudRate(int baudRate);
}

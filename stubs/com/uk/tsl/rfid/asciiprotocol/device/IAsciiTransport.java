// Replaces the reader SDK: the link a command line travels over to the reader.
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.utils.ObservableValue;

import java.util.List;

public interface IAsciiTransport {
    TransportType type();

    ObservableValue<ConnectionState> connectionStatus();

    /**
     * Sends one command line and returns the reader's reply lines, the last being "OK:" or "ER: code".
     * Throws IllegalStateException when the link is not open.
     */
    List<String> send(String commandLine);
}

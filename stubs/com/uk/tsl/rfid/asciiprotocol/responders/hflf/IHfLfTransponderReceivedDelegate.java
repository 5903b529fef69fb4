// Replaces the reader SDK: told of each transponder HfLfTransponderResponder completes.
package com.uk.tsl.rfid.asciiprotocol.responders.hflf;

public interface IHfLfTransponderReceivedDelegate {
    void transponderReceived(HfLfTransponderData transponder, boolean isRepeat);
}

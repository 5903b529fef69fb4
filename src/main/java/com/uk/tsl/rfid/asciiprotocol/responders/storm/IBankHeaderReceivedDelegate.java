/*
 * Callback contract for receiving a parsed BankHeader through headerReceived.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

public interface IBankHeaderReceivedDelegate {
    void headerReceived( BankHeader header);
}

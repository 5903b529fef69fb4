/*
 * Callback contract for receiving a parsed BankSummary through summaryReceived.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

public interface IBankSummaryReceivedDelegate {
    void summaryReceived( BankSummary summary);
}

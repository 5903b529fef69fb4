/*
 * Callback contract for receiving a DatastoreSummary through summaryReceived.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

public interface IDatastoreSummaryReceivedDelegate {
    void summaryReceived( DatastoreSummary summary);
}

/*
 * Callback contract for receiving a DatastoreData entry through dataReceived.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

public interface IDatastoreDataReceivedDelegate {
    void dataReceived( DatastoreData data);
}

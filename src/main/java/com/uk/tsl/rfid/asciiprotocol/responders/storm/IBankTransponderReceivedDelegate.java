package com.uk.tsl.rfid.asciiprotocol.responders.storm;

/**
 * Implemented by delegate for handling transponder received events
 */
public interface IBankTransponderReceivedDelegate<T extends BankTransponderData> {

    /**
     * Handle a transponder event and provide the details of the tag
     * 
     * @param transponderData
     *            The transponder details that were received
     */
    public void transponderReceived( T transponderData);
}

// Replaces the reader SDK: one transponder an inventory reported.
package com.uk.tsl.rfid.asciiprotocol.responders;

public class TransponderData {

    private final String epc;
    private final int rssi;
    private final int pc;
    private final int crc;

    public TransponderData(String epc, int rssi, int pc, int crc) {
        this.epc = epc;
        this.rssi = rssi;
        this.pc = pc;
        this.crc = crc;
    }

    /** The EPC as hex text. */
    public String getEpc() {
        return epc;
    }

    public int getRssi() {
        return rssi;
    }

    public int getPc() {
        return pc;
    }

    public int getCrc() {
        return crc;
    }
}

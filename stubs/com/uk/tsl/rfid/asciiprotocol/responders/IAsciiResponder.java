// Replaces the reader SDK: receives reply lines from the reader.
package com.uk.tsl.rfid.asciiprotocol.responders;

public interface IAsciiResponder {
    /**
     * @param line      the whole line, e.g. "XB: 0x012F"
     * @param code      the two letters before the colon ("XB"), or "" when the line has none
     * @param parameter the text after the colon, trimmed ("0x012F")
     * @return true if the line was handled, so no other responder gets it
     */
    boolean processLine(String line, String code, String parameter, boolean eventExpected) throws Exception;
}

// Replaces the reader SDK: a barcode scan (".bc"); the reader answers "BC: <barcode>" for each one.
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

import java.util.ArrayList;
import java.util.List;

public class BarcodeCommand extends AsciiSelfResponderCommandBase {

    private final List<String> barcodes = new ArrayList<>();

    public BarcodeCommand() {
        super(".bc");
    }

    public static BarcodeCommand synchronousCommand() {
        BarcodeCommand result = new BarcodeCommand();
        result.setSynchronousCommandResponder(result);
        return result;
    }

    /** The barcodes the last execution reported. */
    public List<String> getBarcodes() {
        return barcodes;
    }

    @Override
    protected void buildCommandLine(StringBuilder sb) {
        super.buildCommandLine(sb);
        sb.append("\r\n");
    }

    @Override
    public void clearLastResponse() {
        super.clearLastResponse();
        barcodes.clear();
    }

    @Override
    protected boolean processReceivedLine(String line, String code, String parameter, boolean eventExpected) throws Exception {
        if ("BC".equals(code)) {
            barcodes.add(parameter);
            appendToResponse(line);
            return true;
        }
        return super.processReceivedLine(line, code, parameter, eventExpected);
    }
}

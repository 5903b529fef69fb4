// Replaces the reader SDK: reads the reader's information (".vr", reply "AP: <ASCII protocol version>").
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

public class InformationCommand extends AsciiSelfResponderCommandBase {

    private String asciiProtocol = "";

    public InformationCommand() {
        super(".vr");
    }

    @Override
    protected void buildCommandLine(StringBuilder sb) {
        super.buildCommandLine(sb);
        sb.append("\r\n");
    }

    @Override
    public void clearLastResponse() {
        super.clearLastResponse();
        asciiProtocol = "";
    }

    /** The ASCII protocol version, e.g. "3.2"; "" until read. */
    public String getAsciiProtocol() {
        return asciiProtocol;
    }

    /**
     * Only AP is read here; the SDK's InformationCommand also reads manufacturer, serial number
     * and firmware versions.
     */
    @Override
    protected boolean processReceivedLine(String line, String code, String parameter, boolean eventExpected) throws Exception {
        if ("AP".equals(code)) {
            asciiProtocol = parameter;
            appendToResponse(line);
            return true;
        }
        return super.processReceivedLine(line, code, parameter, eventExpected);
    }
}

// Replaces the reader SDK: an inventory (".iv", -o<dBm> sets the output power); the reader answers
// each transponder with "EP: <epc>" followed by "RI: <rssi>", "PC: <hex>" and "CR: <hex>".
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;
import com.uk.tsl.rfid.asciiprotocol.responders.TransponderData;

import java.util.ArrayList;
import java.util.List;

public class InventoryCommand extends AsciiSelfResponderCommandBase {

    /** -1: the reader keeps its power. */
    private int outputPower = -1;
    private final List<TransponderData> transponders = new ArrayList<>();
    /** The transponder being received; added to the list at the next EP or at the end. */
    private String epc;
    private int rssi;
    private int pc;
    private int crc;

    public InventoryCommand() {
        super(".iv");
    }

    public static InventoryCommand synchronousCommand() {
        InventoryCommand result = new InventoryCommand();
        result.setSynchronousCommandResponder(result);
        return result;
    }

    public void setOutputPower(int dBm) {
        outputPower = dBm;
    }

    /** The transponders the last execution reported. */
    public List<TransponderData> getTransponders() {
        return transponders;
    }

    @Override
    protected void buildCommandLine(StringBuilder sb) {
        super.buildCommandLine(sb);
        if (outputPower >= 0) {
            sb.append(" -o").append(outputPower);
        }
        sb.append("\r\n");
    }

    @Override
    public void clearLastResponse() {
        super.clearLastResponse();
        transponders.clear();
        epc = null;
    }

    @Override
    protected boolean processReceivedLine(String line, String code, String parameter, boolean eventExpected) throws Exception {
        if (epc != null && "RI".equals(code)) {
            rssi = Integer.parseInt(parameter);
        } else if (epc != null && "PC".equals(code)) {
            pc = Integer.parseInt(parameter, 16);
        } else if (epc != null && "CR".equals(code)) {
            crc = Integer.parseInt(parameter, 16);
        } else {
            if (epc != null && ("EP".equals(code) || "OK".equals(code) || "ER".equals(code))) {
                transponders.add(new TransponderData(epc, rssi, pc, crc));
                epc = null;
            }
            if (!"EP".equals(code)) {
                return super.processReceivedLine(line, code, parameter, eventExpected);
            }
            epc = parameter;
            rssi = pc = crc = 0;
        }
        appendToResponse(line);
        return true;
    }
}

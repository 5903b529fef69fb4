// Replaces the reader SDK: reads the battery level (".bl", reply "BP: <percent>").
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

public class BatteryStatusCommand extends AsciiSelfResponderCommandBase {

    private int batteryLevel = -1;

    public BatteryStatusCommand() {
        super(".bl");
    }

    public static BatteryStatusCommand synchronousCommand() {
        BatteryStatusCommand result = new BatteryStatusCommand();
        result.setSynchronousCommandResponder(result);
        return result;
    }

    @Override
    protected void buildCommandLine(StringBuilder sb) {
        super.buildCommandLine(sb);
        sb.append("\r\n");
    }

    @Override
    public void clearLastResponse() {
        super.clearLastResponse();
        batteryLevel = -1;
    }

    /** The level in percent; -1 until a reply gave it. */
    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    protected boolean processReceivedLine(String line, String code, String parameter, boolean eventExpected) throws Exception {
        if ("BP".equals(code)) {
            batteryLevel = Integer.parseInt(parameter);
            appendToResponse(line);
            return true;
        }
        return super.processReceivedLine(line, code, parameter, eventExpected);
    }
}

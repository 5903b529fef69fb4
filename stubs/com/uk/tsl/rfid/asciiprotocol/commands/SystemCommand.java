// Replaces the reader SDK: system settings (".sy"); -b<rate> sets the USB link's baud rate.
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

public class SystemCommand extends AsciiSelfResponderCommandBase {

    /** 0: the rate is left as it is. */
    private int baudRate;

    public SystemCommand() {
        super(".sy");
    }

    public static SystemCommand synchronousCommand() {
        SystemCommand result = new SystemCommand();
        result.setSynchronousCommandResponder(result);
        return result;
    }

    /** The rate the reader switches its USB link to; the reader answers ER for a rate it lacks. */
    public void setEPopLoqBaudRate(int rate) {
        baudRate = rate;
    }

    @Override
    protected void buildCommandLine(StringBuilder sb) {
        super.buildCommandLine(sb);
        if (baudRate > 0) {
            sb.append(" -b").append(baudRate);
        }
        sb.append("\r\n");
    }
}

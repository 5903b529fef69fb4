// Replaces the reader SDK: a command the commander can send to the reader.
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiResponder;

public interface IAsciiCommand {
    /** The line sent to the reader, e.g. ".xb -r08\r\n". */
    String getCommandLine();

    /** Forgets the previous reply; called before the command is sent. */
    void clearLastResponse();

    /** Receives the replies while the command executes; null if nothing waits for them. */
    IAsciiResponder getSynchronousCommandResponder();
}

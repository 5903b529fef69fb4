// Replaces the reader SDK: anything that can execute a command on a reader.
package com.uk.tsl.rfid.asciiprotocol.commands;

public interface IAsciiCommandExecuting {
    void executeCommand(IAsciiCommand command);
}

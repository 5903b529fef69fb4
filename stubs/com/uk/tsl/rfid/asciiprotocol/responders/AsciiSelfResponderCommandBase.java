// Replaces the reader SDK: a command that handles its own reply lines.
package com.uk.tsl.rfid.asciiprotocol.responders;

import com.uk.tsl.rfid.asciiprotocol.commands.IAsciiCommand;

import java.util.ArrayList;
import java.util.List;

public abstract class AsciiSelfResponderCommandBase implements IAsciiCommand, IAsciiResponder {

    private final String commandName;
    private IAsciiResponder synchronousCommandResponder;
    private final List<String> response = new ArrayList<>();
    private boolean successful;
    private String errorCode = "";

    protected AsciiSelfResponderCommandBase(String commandName) {
        this.commandName = commandName;
    }

    /** The responder the commander hands the replies to while it executes this command. */
    public void setSynchronousCommandResponder(IAsciiResponder responder) {
        synchronousCommandResponder = responder;
    }

    @Override
    public IAsciiResponder getSynchronousCommandResponder() {
        return synchronousCommandResponder;
    }

    @Override
    public String getCommandLine() {
        StringBuilder sb = new StringBuilder();
        buildCommandLine(sb);
        return sb.toString();
    }

    /** Writes the command name; subclasses append their options. */
    protected void buildCommandLine(StringBuilder sb) {
        sb.append(commandName);
    }

    @Override
    public void clearLastResponse() {
        response.clear();
        successful = false;
        errorCode = "";
    }

    @Override
    public final boolean processLine(String line, String code, String parameter, boolean eventExpected) throws Exception {
        return processReceivedLine(line, code, parameter, eventExpected);
    }

    /**
     * Handles the echo of this command ("CS: .xb -r08" hands "r08" to responseDidReceiveParameter),
     * "OK:" (successful) and "ER: code" (the error code).
     */
    protected boolean processReceivedLine(String line, String code, String parameter, boolean eventExpected) throws Exception {
        if ("CS".equals(code)) {
            String[] words = parameter.split("\\s+");
            if (!words[0].equals(commandName)) {
                return false;
            }
            for (int i = 1; i < words.length; i++) {
                if (words[i].startsWith("-")) {
                    responseDidReceiveParameter(words[i].substring(1));
                }
            }
        } else if ("OK".equals(code)) {
            successful = true;
        } else if ("ER".equals(code)) {
            errorCode = parameter;
        } else {
            return false;
        }
        appendToResponse(line);
        return true;
    }

    public void appendToResponse(String line) {
        response.add(line);
    }

    /** @return true if the echoed option was handled; none is, here */
    protected boolean responseDidReceiveParameter(String parameter) {
        return false;
    }

    /** The code of the last "ER:" reply, or "" when there was none. */
    public String getErrorCode() {
        return errorCode;
    }

    public boolean isSuccessful() {
        return successful;
    }
}

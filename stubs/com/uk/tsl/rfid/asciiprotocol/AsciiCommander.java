// Replaces the reader SDK: sends commands to the current reader and hands its replies to the
// responders. Follows the reader's connection state and reports each change by stateChangedEvent.
package com.uk.tsl.rfid.asciiprotocol;

import android.content.Context;
import android.util.Log;

import com.uk.tsl.rfid.asciiprotocol.commands.IAsciiCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.IAsciiCommandExecuting;
import com.uk.tsl.rfid.asciiprotocol.device.ConnectionState;
import com.uk.tsl.rfid.asciiprotocol.device.IAsciiTransport;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiResponder;
import com.uk.tsl.utils.Observable;

import java.util.ArrayList;
import java.util.List;

public class AsciiCommander implements IAsciiCommandExecuting {

    private static AsciiCommander sharedInstance;

    private final Context context;
    private final List<IAsciiResponder> responders = new ArrayList<>();
    private final Observable<String> stateChanged = new Observable<>();
    private Reader reader;
    /** The command being executed; its own responder gets the replies through synchronousResponder. */
    private IAsciiCommand current;

    private final IAsciiResponder synchronousResponder = (line, code, parameter, eventExpected) -> {
        IAsciiResponder responder = current == null ? null : current.getSynchronousCommandResponder();
        return responder != null && responder.processLine(line, code, parameter, eventExpected);
    };

    private final Observable.Observer<ConnectionState> readerObserver = (observable, state) -> stateChanged.notifyObservers(message());

    private AsciiCommander(Context context) {
        this.context = context;
    }

    /** Creates the shared instance, unless there is one for this context already. */
    public static AsciiCommander createSharedInstance(Context context) {
        if (sharedInstance == null || sharedInstance.context != context) {
            if (sharedInstance != null && sharedInstance.reader != null) {
                sharedInstance.reader.connectionStatus().removeObserver(sharedInstance.readerObserver);
            }
            sharedInstance = new AsciiCommander(context);
        }
        return sharedInstance;
    }

    public static AsciiCommander sharedInstance() {
        return sharedInstance;
    }

    public void clearResponders() {
        responders.clear();
    }

    /** Responders are asked last added first; the first that handles a line ends its journey. */
    public void addResponder(IAsciiResponder responder) {
        responders.add(responder);
    }

    /**
     * Adds the responder that hands replies to the executing command. Without it the command is
     * asked before all the others.
     */
    public void addSynchronousResponder() {
        responders.remove(synchronousResponder);
        responders.add(synchronousResponder);
    }

    /** Follows the given reader (or none); notifies stateChangedEvent if the state changes by it. */
    public void setReader(Reader newReader) {
        if (newReader == reader) {
            return;
        }
        ConnectionState before = getConnectionState();
        if (reader != null) {
            reader.connectionStatus().removeObserver(readerObserver);
        }
        reader = newReader;
        if (reader != null) {
            reader.connectionStatus().addObserver(readerObserver);
        }
        if (getConnectionState() != before) {
            stateChanged.notifyObservers(message());
        }
    }

    public ConnectionState getConnectionState() {
        return reader == null ? ConnectionState.DISCONNECTED : reader.connectionStatus().value();
    }

    public boolean isConnected() {
        return getConnectionState() == ConnectionState.CONNECTED;
    }

    /** The message each state change carries, e.g. "Connected to <name>". */
    public Observable<String> stateChangedEvent() {
        return stateChanged;
    }

    private String message() {
        String name = reader == null ? "" : reader.getDisplayName();
        switch (getConnectionState()) {
            case CONNECTING:
                return "Connecting to " + name;
            case CONNECTED:
                return "Connected to " + name;
            case LOST:
                return "Lost connection to " + name;
            default:
                if (reader == null) {
                    return "Disconnected";
                }
                return (reader.wasLastConnectSuccessful() ? "Disconnected from " : "Unable to connect to ") + name;
        }
    }

    /**
     * Sends the command to the current reader and hands the replies to the responders.
     *
     * @throws IllegalStateException when no reader is connected
     */
    @Override
    public synchronized void executeCommand(IAsciiCommand command) {
        if (!isConnected()) {
            throw new IllegalStateException("No reader is connected");
        }
        List<IAsciiResponder> chain = new ArrayList<>(responders);
        if (!chain.contains(synchronousResponder)) {
            chain.add(synchronousResponder);
        }
        current = command;
        try {
            exchange(reader.getActiveTransport(), command, chain);
        } finally {
            current = null;
        }
    }

    /**
     * Sends the command's line over the transport and hands each reply line, split into code and
     * parameter ("XB: 0x012F" gives "XB" and "0x012F"), to the responders, last first, until one
     * handles it; stops after "OK:" or "ER: code".
     */
    public static void exchange(IAsciiTransport transport, IAsciiCommand command, List<IAsciiResponder> responders) {
        command.clearLastResponse();
        for (String line : transport.send(command.getCommandLine())) {
            boolean hasCode = line.length() >= 3 && line.charAt(2) == ':';
            String code = hasCode ? line.substring(0, 2) : "";
            String parameter = hasCode ? line.substring(3).trim() : line;
            for (int i = responders.size() - 1; i >= 0; i--) {
                try {
                    if (responders.get(i).processLine(line, code, parameter, true)) {
                        break;
                    }
                } catch (Exception e) {
                    Log.e("AsciiCommander", "Reply not understood: " + line, e);
                    break;
                }
            }
            if ("OK".equals(code) || "ER".equals(code)) {
                break;
            }
        }
    }
}

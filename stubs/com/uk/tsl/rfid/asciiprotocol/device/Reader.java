// Replaces the reader SDK: one reader, reached through its stand-in device (which stands in for
// the hardware reader). Connecting is synchronous on the calling thread.
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;
import com.uk.tsl.utils.ObservableValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Reader {

    private final String name;
    private final StandInReaderDevice device;
    private final ObservableValue<ConnectionState> status = new ObservableValue<>(ConnectionState.DISCONNECTED);
    private final DeviceProperties deviceProperties = new DeviceProperties();
    /** The transport of the current connection, also set while connecting. */
    private Transport active;
    private TransportType lastTransportType;
    private boolean lastConnectSuccessful;

    Reader(String name, Map<String, String> entry) {
        this.name = name;
        device = new StandInReaderDevice(entry);
    }

    public String getDisplayName() {
        return name;
    }

    /** The stand-in device behind this reader. */
    public StandInReaderDevice getDevice() {
        return device;
    }

    public DeviceProperties getDeviceProperties() {
        return deviceProperties;
    }

    /** The state of the connection; AsciiCommander follows it. */
    public ObservableValue<ConnectionState> connectionStatus() {
        return status;
    }

    public boolean hasTransportOfType(TransportType type) {
        return device.list("transports").contains(type.name());
    }

    /** The transport of the connection; null unless connected. */
    public IAsciiTransport getActiveTransport() {
        return isConnected() ? active : null;
    }

    /** Connects over USB when the reader has it, else over its first transport. */
    public void connect() {
        List<String> types = device.list("transports");
        connect(types.isEmpty() || types.contains("USB") ? TransportType.USB : TransportType.valueOf(types.get(0)));
    }

    /**
     * Goes CONNECTING, reads the reader's information, then CONNECTED; or DISCONNECTED, with
     * wasLastConnectSuccessful() false, when the reader is unreachable or lacks the transport.
     */
    public void connect(TransportType type) {
        if (isConnected() || isConnecting()) {
            return;
        }
        lastTransportType = type;
        lastConnectSuccessful = false;
        status.setValue(ConnectionState.CONNECTING);
        if (!device.reachable() || !hasTransportOfType(type)) {
            status.setValue(ConnectionState.DISCONNECTED);
            return;
        }
        active = type == TransportType.USB ? new UsbTransport() : new Transport(type);
        AsciiCommander.exchange(active, deviceProperties.getInformationCommand(),
                Collections.singletonList(deviceProperties.getInformationCommand()));
        lastConnectSuccessful = true;
        status.setValue(ConnectionState.CONNECTED);
    }

    public void disconnect() {
        if (status.value() != ConnectionState.DISCONNECTED) {
            close(ConnectionState.DISCONNECTED);
        }
    }

    /** Ends the connection; the device drops its temporary settings as a reader does at power-off. */
    private void close(ConnectionState state) {
        active = null;
        device.powerDown();
        status.setValue(state);
    }

    /** The readers file changed this reader's entry; a connected reader that became unreachable is LOST. */
    boolean update(Map<String, String> entry) {
        if (entry.equals(device.entry)) {
            return false;
        }
        device.update(entry);
        if (isConnected() && !device.reachable()) {
            close(ConnectionState.LOST);
        }
        return true;
    }

    /** The reader left the readers file. */
    void removed() {
        if (isConnected()) {
            close(ConnectionState.LOST);
        }
    }

    public boolean isConnecting() {
        return status.value() == ConnectionState.CONNECTING;
    }

    public boolean isConnected() {
        return status.value() == ConnectionState.CONNECTED;
    }

    /** A stand-in reader connects over one transport at a time. */
    public boolean allowMultipleTransports() {
        return false;
    }

    /** The transport of the last connect attempt; null before the first. */
    public TransportType getLastTransportType() {
        return lastTransportType;
    }

    public boolean wasLastConnectSuccessful() {
        return lastConnectSuccessful;
    }

    private class Transport implements IAsciiTransport {
        private final TransportType type;

        Transport(TransportType type) {
            this.type = type;
        }

        @Override
        public TransportType type() {
            return type;
        }

        @Override
        public ObservableValue<ConnectionState> connectionStatus() {
            return status;
        }

        @Override
        public List<String> send(String commandLine) {
            if (active != this) {
                throw new IllegalStateException("Transport is closed");
            }
            return device.answer(commandLine);
        }
    }

    private class UsbTransport extends Transport implements IConfigurableAsciiTransport {
        UsbTransport() {
            super(TransportType.USB);
        }

        @Override
        public boolean setBaudRate(int rate) {
            return device.list("baudrates").contains(String.valueOf(rate));
        }
    }
}

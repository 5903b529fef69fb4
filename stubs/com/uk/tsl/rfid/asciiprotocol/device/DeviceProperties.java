// Replaces the reader SDK: what the SDK read from a reader when it connected.
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.rfid.asciiprotocol.commands.InformationCommand;

public class DeviceProperties {

    private final InformationCommand informationCommand = new InformationCommand();

    DeviceProperties() {
    }

    /** The information command executed on the last connection. */
    public InformationCommand getInformationCommand() {
        return informationCommand;
    }
}

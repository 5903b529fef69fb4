// Replaces the reader SDK: the read/reset/take-no-action options a command may implement.
package com.uk.tsl.rfid.asciiprotocol.parameters;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

public interface ICommandParameters {
    TriState getReadParameters();

    void setReadParameters(TriState value);

    TriState getResetParameters();

    void setResetParameters(TriState value);

    TriState getTakeNoAction();

    void setTakeNoAction(TriState value);

    boolean implementsReadParameters();

    boolean implementsResetParameters();

    boolean implementsTakeNoAction();
}

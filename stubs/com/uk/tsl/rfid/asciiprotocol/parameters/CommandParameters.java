// Replaces the reader SDK: writes and recognises the options of ICommandParameters.
// Options: -p reads the parameters, -x resets them, -n takes no action; each is sent only when YES.
package com.uk.tsl.rfid.asciiprotocol.parameters;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

public class CommandParameters {

    public static void setDefaultParametersFor(ICommandParameters p) {
        p.setReadParameters(TriState.NOT_SPECIFIED);
        p.setResetParameters(TriState.NOT_SPECIFIED);
        p.setTakeNoAction(TriState.NOT_SPECIFIED);
    }

    /** Appends the options the command implements and has set to YES, e.g. " -p". */
    public static void appendToCommandLine(ICommandParameters p, StringBuilder sb) {
        if (p.implementsReadParameters() && p.getReadParameters() == TriState.YES) {
            sb.append(" -p");
        }
        if (p.implementsResetParameters() && p.getResetParameters() == TriState.YES) {
            sb.append(" -x");
        }
        if (p.implementsTakeNoAction() && p.getTakeNoAction() == TriState.YES) {
            sb.append(" -n");
        }
    }

    /**
     * Recognises an echoed option (without its dash) that the command implements and sets it YES.
     *
     * @return true if the option was one of them
     */
    public static boolean parseParameterFor(ICommandParameters p, String parameter) {
        if (p.implementsReadParameters() && "p".equals(parameter)) {
            p.setReadParameters(TriState.YES);
        } else if (p.implementsResetParameters() && "x".equals(parameter)) {
            p.setResetParameters(TriState.YES);
        } else if (p.implementsTakeNoAction() && "n".equals(parameter)) {
            p.setTakeNoAction(TriState.YES);
        } else {
            return false;
        }
        return true;
    }
}

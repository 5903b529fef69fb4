package com.uk.tsl.barcodeconfiguration;

import com.uk.tsl.rfid.asciiprotocol.Constants;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.parameters.CommandParameters;
import com.uk.tsl.rfid.asciiprotocol.parameters.ICommandParameters;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

/**
 * Represents the ASCII configure barcode command (.xb)
 * used to read or write barcode configuration values.
 *
 * The command returns the value in the {@code getValue()} property after
 * a read operation.
 *
 */
public class ConfigureBarcodeCommand extends AsciiSelfResponderCommandBase implements ICommandParameters {

  private int address;
  private int value;
  private TriState isWritePermanent;

  private TriState readParameters;
  private TriState takeNoAction;
  private TriState resetParameters;

  public ConfigureBarcodeCommand() {
    super(".xb");

    CommandParameters.setDefaultParametersFor(this);

    // NOT_SPECIFIED means a freshly built command reads address 0 rather than writing anything.
    setIsWritePermanent(TriState.NOT_SPECIFIED);
    setAddress(0);
    setValue(0);
  }

  /**
   * Creates a synchronous command that is its own responder
   *
   * @return The new command
   */
  public static ConfigureBarcodeCommand synchronousCommand() {
    ConfigureBarcodeCommand result = new ConfigureBarcodeCommand();
    // The command handles its own response lines, so executeCommand can wait on it without a
    // separate responder.
    result.setSynchronousCommandResponder(result);
    return result;
  }

  @Override
  protected void buildCommandLine(StringBuilder sb) {
    super.buildCommandLine(sb);

    CommandParameters.appendToCommandLine(this, sb);

    // Add command specific parameters
    if (getIsWritePermanent() == TriState.NOT_SPECIFIED) {
      // NOT_SPECIFIED is a read; the address widens from two to four hex digits at 256, e.g. 8
      // gives " -r08" and 300 gives " -r012c".
      String parameter = getAddress() < 256 ? " -r%02x" : " -r%04x";
      sb.append(String.format(Constants.COMMAND_LOCALE, parameter, getAddress()));
    } else if (getIsWritePermanent() == TriState.YES) {
      // YES is a permanent write; the value follows the address as two hex digits, e.g. address 8
      // and value 1 give " -wp0801".
      String parameter = getAddress() < 256 ? " -wp%02x%02x" : " -wp%04x%02x";
      sb.append(String.format(Constants.COMMAND_LOCALE, parameter, getAddress(), getValue()));
    } else {
      // Every other mode is sent as a temporary write with the same address and value layout.
      String parameter = getAddress() < 256 ? " -wt%02x%02x" : " -wt%04x%02x";
      sb.append(String.format(Constants.COMMAND_LOCALE, parameter, getAddress(), getValue()));
    }

    // Every command line ends with CR LF, after all the options.
    sb.append("\r\n");
  }

  @Override
  public void clearLastResponse() {
    super.clearLastResponse();
  }

  /**
   * The address of the value to read or change
   *
   * @return The address
   */
  public int getAddress() {
    return address;
  }

  /**
   * Determines if the value is written permanently, temporarily or only read.
   *
   * @return The state of this property
   */
  public TriState getIsWritePermanent() {
    return isWritePermanent;
  }

  /**
   * Read the current values of all parameters implemented by this command.
   *
   * @return The state of this property
   */
  @Override
  public final TriState getReadParameters() {
    return readParameters;
  }

  /**
   * Reset the parameters to their defaults - this property is not implemented by this command.
   *
   * @return The state of this property
   */
  @Override
  public final TriState getResetParameters() {
    return resetParameters;
  }

  /**
   * Take no explicit action for Read, Reset or Take, though it doesn't apply for this command.
   *
   * @return The state of this property
   */
  @Override
  public final TriState getTakeNoAction() {
    return takeNoAction;
  }

  /**
   * The value read or written
   *
   * @return The value
   */
  public int getValue() {
    return value;
  }

  /**
   * Process a received response line
   *
   * @return true if the line was handled
   */
  @Override
  protected boolean processReceivedLine(String line, String responseCodeToProcess, String parameterToProcess, boolean eventExpected) throws Exception {
    // Allow the super classes to handle their own responses first
    if (super.processReceivedLine(line, responseCodeToProcess, parameterToProcess, eventExpected)) {
      return true;
    }

    // Only XB lines carry the read value; any other response code falls through as unhandled.
    if ("XB".equals(responseCodeToProcess)) {

      /* Value is a hex string, possibly prefixed with 0x, e.g. 0x012F. Remove the 0x. */
      String hexValue = parameterToProcess.startsWith("0x") ? parameterToProcess.substring(2) : parameterToProcess;

      /* Hex string into an integer */
      int receivedValue = Integer.parseInt(hexValue, 16);

      setValue(receivedValue);
      appendToResponse(line);

      return true;
    }
    // Unexpected result
    return false;
  }

  /**
   * Respond to parameter received
   *
   * @param param The parameter received
   * @return true if the parameter was handled
   */
  @Override
  protected boolean responseDidReceiveParameter(String param) {
    if (!CommandParameters.parseParameterFor(this, param)) {

      // Every single-character parameter is accepted; the switch has only a default branch.
      if (param.length() == 1) {
        char firstChar = param.charAt(0);

        // Single character parameters are accepted
        switch (firstChar) {
          default:
            return true;
        }
      } else if (param.length() >= 2) {
        String prefix = param.substring(0, 2);

        // Echoed write options are accepted here; a read option such as "r08" goes to the
        // superclass.
        if (prefix.startsWith("wp")) {
          return true;
        }

        if (prefix.startsWith("wt")) {
          return true;
        }

        return super.responseDidReceiveParameter(param);
      }
      // An empty parameter is left to the superclass.
      return super.responseDidReceiveParameter(param);
    }
    return true;
  }

  /**
   * The address of the value to read or change
   *
   * @param value The address
   */
  public void setAddress(int value) {
    address = value;
  }

  /**
   * Determines if the value is written permanently, temporarily or only read.
   *
   * @param value The state of this property
   */
  public void setIsWritePermanent(TriState value) {
    isWritePermanent = value;
  }

  /**
   * Specify that only the &quot;read&quot; property is of interest to this command
   *
   * @param value The state of this property
   */
  @Override
  public final void setReadParameters(TriState value) {
    readParameters = value;
  }

  /**
   * Specify that only the &quot;reset&quot; property is of interest to this command - this property is not implemented
   *
   * @param value The state of this property
   */
  @Override
  public final void setResetParameters(TriState value) {
    resetParameters = value;
  }

  /**
   * Take no explicit action for Read, Reset or Take, though it doesn't apply for this command
   *
   * @param value The state of this property
   */
  @Override
  public final void setTakeNoAction(TriState value) {
    takeNoAction = value;
  }

  /**
   * The value read or written
   *
   * @param value The value
   */
  public void setValue(int value) {
    this.value = value;
  }

  @Override
  public final boolean implementsReadParameters() {
    // Only the read-parameters option applies; reset and take-no-action are reported as not
    // supported.
    return true;
  }

  @Override
  public final boolean implementsResetParameters() {
    return false;
  }

  @Override
  public final boolean implementsTakeNoAction() {
    return false;
  }

}

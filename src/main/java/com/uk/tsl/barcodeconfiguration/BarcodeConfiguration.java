package com.uk.tsl.barcodeconfiguration;

import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;

/**
 * Configures the barcode scanner options of the reader.
 */
public class BarcodeConfiguration {

  /**
   * Indicates if the barcode add on is connected to the reader
   *
   * @param commander The commander to test
   * @return true if this reader supports barcode (has the add on module)
   */
  public static boolean isSupported(AsciiCommander commander) {
    if (commander == null) {
      return false;
    }

    // Ensure there is a connection
    if (!commander.isConnected()) {
      return false;
    }

    try {
      // Probe a barcode configuration address
      ConfigureBarcodeCommand configure = ConfigureBarcodeCommand.synchronousCommand();
      // Address 8 is only a probe; the reply's error code, not the value read, decides support.
      configure.setAddress(8);
      commander.executeCommand(configure);

      // If the variable does not exist, barcode scanning is not supported

      String errorCode = configure.getErrorCode();
      // Only error codes 001 and 004 count as unsupported; any other error code is treated as the
      // add-on being present.
      boolean noSuchVariable = errorCode.contentEquals("001");
      boolean throughPut = errorCode.contentEquals("004");
      if (noSuchVariable || throughPut) {
        return false;
      }

      return true;
    } catch (Exception e) {
      // Any failure while probing reports the add-on as absent instead of propagating the
      // exception.
      return false;
    }

  }
}

package com.uk.tsl.barcodeconfiguration;

import com.uk.tsl.rfid.asciiprotocol.commands.IAsciiCommandExecuting;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

/**
 * One reader setting at a fixed address, read on first use and cached; writes update the cache
 * without reading back.
 */
abstract class CachedSymbologySetting implements ISymbologySetting {

  /**
   * The commander to use for the connection to the reader.
   */
  protected IAsciiCommandExecuting commander = null;
  /**
   * The command to use for configuring the barcode settings.
   */
  protected ConfigureBarcodeCommand configureBarcode = ConfigureBarcodeCommand.synchronousCommand();
  /**
   * The address used to read/write the setting.
   */
  private int address;
  /**
   * The reader factory default settings value for this setting.
   */
  private int factoryDefault;
  /**
   * The currently cached value.
   */
  private Integer cachedValue = null;
  /**
   * Indicates if the setting must be made permanent.
   */
  private boolean saveRequired;

  /**
   * Create a setting with the specified address and factory default value.
   *
   * @param withCommander
   * @param address
   * @param factoryDefault
   */
  protected CachedSymbologySetting(IAsciiCommandExecuting withCommander, int address, int factoryDefault) {
    commander = withCommander;
    this.address = address;
    setFactoryDefaultInternal(factoryDefault);
    // A new setting has nothing pending; only a temporary write sets save-required.
    setSaveRequired(false);
  }

  /**
   * Clear the cache value for this setting.
   */
  @Override
  public void clearCache() {
    cachedValue = null;
  }

  /**
   * Get the factory default value for this setting.
   *
   * @return The factory default value
   */
  protected int getFactoryDefaultInternal() {
    return factoryDefault;
  }

  protected int getValueInternal(int nonCachedDefaultValue) {
    if (cachedValue == null) {
      cachedValue = readValue();
      // A negative result means the read failed; the fallback is then cached, so the reader is not
      // asked again until clearCache.
      if (cachedValue < 0) {
        cachedValue = nonCachedDefaultValue;
      }
    }

    return cachedValue;
  }

  /**
   * Indicates if the setting must be made permanent.
   *
   * @return true if a save is required
   */
  @Override
  public boolean getSaveRequired() {
    return saveRequired;
  }

  /**
   * Make the setting permanent.
   */
  @Override
  public void makePermanent() {
    if (getSaveRequired()) {
      // Read in the current value and make it permanent
      int value = readValue();
      if (value >= 0) {
        setValueInternal(value, ReaderMemory.Permanent);
      }
    }
  }

  /**
   * Reads the setting from the reader.
   *
   * @return The value or -1 if the value could not be read
   */
  protected int readValue() {
    // The one command object serves both reads and writes, so address and mode are set afresh each
    // time.
    configureBarcode.setAddress(address);
    configureBarcode.setIsWritePermanent(TriState.NOT_SPECIFIED);

    try {
      commander.executeCommand(configureBarcode);
      return configureBarcode.getValue();
    } catch (Exception e) {
      // Every execution failure becomes -1, the marker that callers test with < 0.
      return -1;
    }
  }

  /**
   * Set the factory default value
   */
  @Override
  public void setFactoryDefault() {
    // Defaults go straight to permanent memory, which also clears save-required.
    setValueInternal(getFactoryDefaultInternal(), ReaderMemory.Permanent);
  }

  /**
   * Set the factory default value.
   *
   * @param value
   */
  protected void setFactoryDefaultInternal(int value) {
    factoryDefault = value;
  }

  /**
   * Set if the setting must be made permanent.
   *
   * @param value
   */
  public void setSaveRequired(boolean value) {
    saveRequired = value;
  }

  /**
   * Set the value of this setting in the reader and cache.
   *
   * @param value
   * @param memory
   */
  protected void setValueInternal(int value, ReaderMemory memory) {
    // The cache and save flag change only when the reader took the value; only a temporary write
    // leaves save-required set.
    boolean isPermanent = memory == ReaderMemory.Permanent;

    // Set the value on the reader
    if (writeValue(value, isPermanent)) {
      // Update the cache
      cachedValue = value;

      // Record the state change
      setSaveRequired(!isPermanent);
    }
  }

  /**
   * Write the setting on the reader.
   *
   * @param value
   * @param isPermanent
   * @return true if the command was executed
   */
  protected boolean writeValue(int value, boolean isPermanent) {
    configureBarcode.setAddress(address);
    configureBarcode.setValue(value);
    // YES selects the permanent -wp write and NO the temporary -wt write.
    configureBarcode.setIsWritePermanent(isPermanent ? TriState.YES : TriState.NO);

    try {
      commander.executeCommand(configureBarcode);
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}

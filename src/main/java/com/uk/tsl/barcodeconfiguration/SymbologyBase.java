package com.uk.tsl.barcodeconfiguration;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each operation is forwarded to every added setting, in the order the settings were added.
 */
public abstract class SymbologyBase implements ISymbologySetting {

  private ArrayList<ISymbologySetting> settings = new ArrayList<>();

  protected SymbologyBase() {
  }

  protected void add(ISymbologySetting setting) {
    settings.add(setting);
  }

  /**
   * Clear the cached values. If a value is needed an interrogation is required to refresh the value.
   */
  @Override
  public void clearCache() {
    Iterator<ISymbologySetting> iterator = settings.iterator();
    while (iterator.hasNext()) {
      ISymbologySetting setting = iterator.next();
      setting.clearCache();
    }
  }

  /**
   * Indicates if any of the settings have changed in this symbology and have not yet been saved permanently.
   *
   * @return true if a save is required
   */
  @Override
  public boolean getSaveRequired() {
    Iterator<ISymbologySetting> iterator = settings.iterator();
    while (iterator.hasNext()) {
      ISymbologySetting setting = iterator.next();
      // Stops at the first setting that needs a save; a symbology with no settings never needs
      // one.
      if (setting.getSaveRequired()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Make any changes for this symbology permanent.
   */
  @Override
  public void makePermanent() {
    Iterator<ISymbologySetting> iterator = settings.iterator();
    while (iterator.hasNext()) {
      ISymbologySetting setting = iterator.next();
      // No save-required check is made here; each setting decides whether it has anything to save.
      setting.makePermanent();
    }
  }

  /**
   * Set the factory default values for all settings of this symbology.
   */
  @Override
  public void setFactoryDefault() {
    Iterator<ISymbologySetting> iterator = settings.iterator();
    while (iterator.hasNext()) {
      ISymbologySetting setting = iterator.next();
      setting.setFactoryDefault();
    }
  }

}

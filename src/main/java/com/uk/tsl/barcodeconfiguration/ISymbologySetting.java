/*
 * Implemented by single cached settings and by symbology groups built from them, as the tests
 * show.
 */
package com.uk.tsl.barcodeconfiguration;

/**
 * A barcode setting, or a group of them, held by the reader.
 */
public interface ISymbologySetting {

  void clearCache();

  boolean getSaveRequired();

  void makePermanent();

  void setFactoryDefault();
}

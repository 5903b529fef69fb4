/*
 * In the tests, temporary writes go out with -wt and permanent ones with -wp.
 */
package com.uk.tsl.barcodeconfiguration;

/**
 * Where a barcode setting is written: kept until power off, or kept for good.
 */
public enum ReaderMemory {
  Temporary,
  Permanent
}

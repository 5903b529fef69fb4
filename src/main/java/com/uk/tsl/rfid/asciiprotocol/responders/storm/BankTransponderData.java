package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Read-only view of one transponder from a TR line; MutableBankTransponderData fills it in. Each
 * Integer or Pair field stays null until its code is parsed, while Epc starts as an empty string.
 */
public class BankTransponderData {

    protected BankHeader protectedBankHeader;
    /**
     * @return Contains details of the bank and other values that were active during this inventory round. 
     */
    public BankHeader getBankHeader() {
        return protectedBankHeader;
    }
    
    protected Integer protectedChannelFrequency;
    /**
     * @return Contains the current channel centre frequency that the reader was operating on when the transponder was seen.
     */
    public final Integer getChannelFrequency() {
        return protectedChannelFrequency;
    }

    protected Integer protectedCrc;
    /**
     * @return contains the CRC of the active tag
     */
    public final Integer getCrc() {
        return protectedCrc;
    }

    protected String protectedEpc = "";
    /**
     * @return contains the contents of the EPC memory for the active tag as hex nibbles
     */
    public final String getEpc() {
        return protectedEpc;
    }

    /**
     * Null when the TR line had no G2 section, or when G2Response.instancesFrom failed and
     * returned null.
     */
    protected ArrayList<G2Response> protectedG2Responses;
    /**
     * @return contains zero or more G2 responses as instances of the G2Response class
     */
    public ArrayList<G2Response> getG2Responses() {
        return protectedG2Responses;
    }

    protected Integer protectedIndex;
    /**
     * @return the current value of the reader’s anti-collision index during the inventory round
     */
    public final Integer getIndex() {
        return protectedIndex;
    }

    protected Integer protectedPc;
    /**
     * @return the transponders Protocol Control (PC) bits
     */
    public final Integer getPc() {
        return protectedPc;
    }

    protected Pair<Float, Float> protectedPhase;
    /**
     * @return the two read phase values
     */
    public final Pair<Float, Float> getPhase() {
        return protectedPhase;
    }

    protected Integer protectedRssi;
    /**
     * @return contains the signal strength
     */
    public final Integer getRssi() {
        return protectedRssi;
    }

    protected String protectedTidData;
    /**
     * @return the contents of the tag’s TID memory
     */
    public final String getTidData() {
        return protectedTidData;
    }

    /**
     * This is a primitive int, so a line without TS reads as 0 and cannot be told apart from a
     * real zero.
     */
    protected int protectedTimestamp;
    /**
     * @return the timestamp reported with the transponder
     */
    public final int getTimestamp() {
        return protectedTimestamp;
    }

    protected Pair<Integer, Integer> protectedXpc;
    /**
     * @return contains an optional extension of the PC bits. The Integer values of the Pair for the first and possibly the second word are returned.
     * If no second word was present the second value is null.
     */
    public final Pair<Integer, Integer> getXpc() {
        return protectedXpc;
    }

    @Override
    public String toString()
    {
        // Formatter prints "null" for null arguments, including %x and %.3f, so unset fields
        // appear as "null". The second Xpc value is null when only one word was sent.
        return  String.format( Locale.US
                , "BankTransponderData\n{\n  BankHeader = %s\n  Epc = %s\n  TidData = %s\n  Pc = x%04x\n  Xpc = x%04x, x%04x\n  Crc = x%04x\n  Timestamp = %s\n  Rssi = %s\n  Phase = %.3f, %.3f\n  ChannelFrequency = %d\n  Index = %d\n  G2Responses = %s\n}"
                , protectedBankHeader
                , protectedEpc
                , protectedTidData
                , protectedPc
                , protectedXpc != null ? protectedXpc.first : null
                , protectedXpc != null ? protectedXpc.second : null
                , protectedCrc
                , protectedTimestamp
                , protectedRssi
                , protectedPhase != null ? protectedPhase.first : null
                , protectedPhase != null ? protectedPhase.second : null
                , protectedChannelFrequency
                , protectedIndex
                , protectedG2Responses);
    }
}

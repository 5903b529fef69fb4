package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import android.util.Pair;

import java.util.ArrayList;

/**
 * Writable subclass that BankTransponderResponder fills in one property code at a time before
 * passing it to the handler. Setters store the given references as they are, so later changes to a
 * passed list or Pair show through the getters.
 */
public class MutableBankTransponderData extends BankTransponderData {

    /**
     * @param protectedBankHeader the bankHeader to set
     */
    public void setBankHeader(BankHeader protectedBankHeader)
    {
        this.protectedBankHeader = protectedBankHeader;
    }

    /**
     * @param protectedChannelFrequency the channelFrequency to set
     */
    public void setChannelFrequency(Integer protectedChannelFrequency)
    {
        this.protectedChannelFrequency = protectedChannelFrequency;
    }

    /**
     * @param protectedCrc the crc to set
     */
    public void setCrc(Integer protectedCrc)
    {
        this.protectedCrc = protectedCrc;
    }

    /**
     * @param protectedEpc the epc to set
     */
    public void setEpc(String protectedEpc)
    {
        // Passing null replaces the empty-string default, after which getEpc returns null.
        this.protectedEpc = protectedEpc;
    }

    /**
     * @param protectedG2Responses the g2Responses to set
     */
    public void setG2Responses(ArrayList<G2Response> protectedG2Responses)
    {
        this.protectedG2Responses = protectedG2Responses;
    }

    /**
     * @param protectedIndex the index to set
     */
    public void setIndex(Integer protectedIndex)
    {
        this.protectedIndex = protectedIndex;
    }

    /**
     * @param protectedPc the pc to set
     */
    public void setPc(Integer protectedPc)
    {
        this.protectedPc = protectedPc;
    }

    /**
     * @param protectedPhase the phase to set
     */
    public void setPhase(Pair<Float, Float> protectedPhase)
    {
        this.protectedPhase = protectedPhase;
    }

    /**
     * @param protectedRssi the rssi to set
     */
    public void setRssi(Integer protectedRssi)
    {
        this.protectedRssi = protectedRssi;
    }

    /**
     * @param protectedTidData the tidData to set
     */
    public void setTidData(String protectedTidData)
    {
        this.protectedTidData = protectedTidData;
    }

    /**
     * @param protectedTimestamp the timestamp to set
     */
    public void setTimestamp(int protectedTimestamp)
    {
        // A primitive int with no unset state; a transponder that never receives this keeps 0.
        this.protectedTimestamp = protectedTimestamp;
    }

    /**
     * @param protectedXpc the xpc to set
     */
    public void setXpc(Pair<Integer, Integer> protectedXpc)
    {
        this.protectedXpc = protectedXpc;
    }
}

/*
 * Parses a bank/slot pair from text, reading the bank under key B and the slot under key S with
 * StringHelper.extractNonNegativeIntFrom. Instances come only from instanceFrom, and toString
 * prints both values as {B=.., S=..}.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import com.uk.tsl.utils.StringHelper;

import java.util.Locale;

public class BankSlot {
    private int bank;
    private int slot;
    
    private BankSlot()
    {
        //Do nothing
    }
    
    public static BankSlot instanceFrom( String input) {

        BankSlot result = new BankSlot();
        String data = input.trim();

        result.bank = StringHelper.extractNonNegativeIntFrom(data, "B");
        result.slot = StringHelper.extractNonNegativeIntFrom(data, "S");

        return result;
    }

    public int getBank() {
        return bank;
    }

    public int getSlot() {
        return slot;
    }

    @Override
    public String toString()
    {
        return String.format( Locale.US, "{B=%s, S=%s}", bank, slot);
    }
    
}

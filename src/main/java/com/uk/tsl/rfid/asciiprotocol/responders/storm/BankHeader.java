/*
 * Holds the four values of a bank header: bank, antenna number, RF mode and power. Each is pulled
 * from the trimmed text by StringHelper.extractNonNegativeIntFrom under the letter key B, A, R or
 * P. The private constructor means instances come only from instanceFrom, which needs non-null
 * input because it calls trim on it.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import com.uk.tsl.utils.StringHelper;

import java.util.Locale;

public class BankHeader {
    private int bank;
    private int antennaNumber;
    private int rfMode;
    private int power;
    
    private BankHeader()
    {
        //Do nothing
    }
    
    public static BankHeader instanceFrom( String input) {

        BankHeader result = new BankHeader();
        String data = input.trim();

        result.bank = StringHelper.extractNonNegativeIntFrom(data, "B");
        result.antennaNumber = StringHelper.extractNonNegativeIntFrom(data, "A");
        result.rfMode = StringHelper.extractNonNegativeIntFrom(data, "R");
        result.power = StringHelper.extractNonNegativeIntFrom(data, "P");

        return result;
    }

    public int getAntennaNumber() {
        return antennaNumber;
    }

    public int getBank() {
        return bank;
    }

    public int getPower() {
        return power;
    }

    public int getRFMode() {
        return rfMode;
    }

    @Override
    public String toString()
    {
        return String.format( Locale.US, "{B=%s, A=%s, R=%s, P=%s}", bank, antennaNumber, rfMode, power);
    }
    
}

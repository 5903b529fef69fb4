/*
 * Parses a datastore summary into four counts read from the trimmed input by
 * StringHelper.extractNonNegativeIntFrom: total under T, unfinished under U, complete under C and
 * failed under F. Instances come only from instanceFrom, which needs non-null input, and toString
 * prints the four values in the same letter order.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import com.uk.tsl.utils.StringHelper;

import java.util.Locale;

public class DatastoreSummary {
    private int total;
    private int unfinished;
    private int complete;
    private int failed;
    
    private DatastoreSummary()
    {
        //Do nothing
    }
    
    public static DatastoreSummary instanceFrom( String input) {

        DatastoreSummary result = new DatastoreSummary();
        String data = input.trim();

        result.total = StringHelper.extractNonNegativeIntFrom(data, "T");
        result.unfinished = StringHelper.extractNonNegativeIntFrom(data, "U");
        result.complete = StringHelper.extractNonNegativeIntFrom(data, "C");
        result.failed = StringHelper.extractNonNegativeIntFrom(data, "F");

        return result;
    }

    public int getComplete() {
        return complete;
    }

    public int getFailed() {
        return failed;
    }

    public int getTotal() {
        return total;
    }

    public int getUnfinished() {
        return unfinished;
    }
    
    @Override
    public String toString()
    {
        return String.format( Locale.US, "{T=%s, U=%s, C=%s, F=%s}", total, unfinished, complete, failed);
    }
}

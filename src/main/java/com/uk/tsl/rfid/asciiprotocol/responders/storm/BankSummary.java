/*
 * Parses the five counters of a bank summary, each read from the trimmed input by
 * StringHelper.extractNonNegativeIntFrom under its own letter: T for tags, R for rounds, D for
 * duration, S for stop reason and P for performance.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import com.uk.tsl.utils.StringHelper;

import java.util.Locale;

public class BankSummary {
    private int tags;
    private int rounds;
    private int duration;
    private int stopReason;
    private int performance;
    
    private BankSummary()
    {
        //Do nothing
    }
    
    public static BankSummary instanceFrom( String input) {

        BankSummary result = new BankSummary();
        String data = input.trim();

        result.tags = StringHelper.extractNonNegativeIntFrom(data, "T");
        result.rounds = StringHelper.extractNonNegativeIntFrom(data, "R");
        result.duration = StringHelper.extractNonNegativeIntFrom(data, "D");
        // The stop reason is kept as the raw number; nothing here maps it to a meaning.
        result.stopReason = StringHelper.extractNonNegativeIntFrom(data, "S");
        result.performance = StringHelper.extractNonNegativeIntFrom(data, "P");

        return result;
    }

    public int getDuration() {
        return duration;
    }

    public int getPerformance() {
        return performance;
    }

    public int getRounds() {
        return rounds;
    }

    public int getStopReason() {
        return stopReason;
    }

    public int getTags() {
        return tags;
    }
    @Override
    public String toString()
    {
        return String.format( Locale.US, "{T=%s, R=%s, D=%s, S=%s, P=%s}", tags, rounds, duration, stopReason, performance);
    }
}

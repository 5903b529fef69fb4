/*
 * Robolectric tests that feed HfLfTransponderResponder header and value pairs one line at a time
 * and record what its handler receives. DT sets a timestamp shared by every transponder in the
 * response, a repeated ID reports the transponder before it, TT and RM or DE fill the current one,
 * unknown headers and OK return false, and OK reports the last transponder and clears the
 * timestamp.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.hflf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HfLfTransponderResponderTest {

    @Test
    public void repeatedCodeReportsTheFirstTransponderAndOkTheLast() {
        List<HfLfTransponderData> received = new ArrayList<>();
        List<Boolean> repeats = new ArrayList<>();
        HfLfTransponderResponder responder = new HfLfTransponderResponder();
        responder.setTransponderReceivedHandler((transponder, isRepeat) -> {
            received.add(transponder);
            repeats.add(isRepeat);
        });

        assertTrue(responder.processReceivedLine("DT", "2024-05-01T10:20:30"));
        Date timestamp = responder.getTimestamp();
        assertTrue(responder.processReceivedLine("ID", "E0040100"));
        assertTrue(responder.processReceivedLine("TT", "ISO15693"));
        assertTrue(responder.processReceivedLine("RM", "ABCD"));
        assertTrue(responder.processReceivedLine("ID", "E0040200"));
        assertTrue(responder.processReceivedLine("DE", "EF01"));
        assertFalse(responder.processReceivedLine("XX", "ignored"));
        // Although it returns false, OK still reports the pending transponder and resets the
        // timestamp.
        assertFalse(responder.processReceivedLine("OK", ""));

        assertEquals(2, received.size());
        assertEquals("E0040100", received.get(0).getIdentifier());
        assertEquals("ISO15693", received.get(0).getTagTypeDescription());
        assertEquals("ABCD", received.get(0).getData());
        assertEquals(timestamp, received.get(0).getTimestamp());
        // isRepeat is true for a transponder reported because another ID followed it.
        assertTrue(repeats.get(0));

        assertEquals("E0040200", received.get(1).getIdentifier());
        // Fields do not carry over: the second transponder had no TT line, so its type is null.
        assertNull(received.get(1).getTagTypeDescription());
        // DE fills the data field just as RM did for the first.
        assertEquals("EF01", received.get(1).getData());
        assertEquals(timestamp, received.get(1).getTimestamp());
        assertFalse(repeats.get(1));
        assertNull(responder.getTimestamp());
    }

    @Test
    public void badTimestampIsNullAndNothingIsReportedWithoutCodes() {
        List<HfLfTransponderData> received = new ArrayList<>();
        HfLfTransponderResponder responder = new HfLfTransponderResponder();
        responder.setTransponderReceivedHandler((transponder, isRepeat) -> received.add(transponder));

        // Unparseable DT text leaves the timestamp null.
        responder.processReceivedLine("DT", "yesterday");
        assertNull(responder.getTimestamp());
        // An ER response with no ID line reports nothing to the handler.
        responder.processReceivedLine("ER", "005");
        assertTrue(received.isEmpty());
    }
}

/*
 * Feeds fixed reply strings to the Storm parsers and checks the fields they give back. The parsers
 * covered are a tag line passed to BankTransponderResponder, G2 access results, datastore entries,
 * and the key=value bank header and summary. Each test builds its input inline. The checks include
 * what comes back for unknown codes, numbers out of range, unknown letters and missing values.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uk.tsl.rfid.asciiprotocol.enumerations.storm.AccessResponseCode;
import com.uk.tsl.rfid.asciiprotocol.enumerations.storm.BackscatterResponseCode;
import com.uk.tsl.rfid.asciiprotocol.enumerations.storm.DatastoreTransponderStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StormParsersTest {

    @Test
    public void transponderLineGivesItsFieldsAndG2Responses() throws Exception {
        List<MutableBankTransponderData> received = new ArrayList<>();
        BankTransponderResponder responder = new BankTransponderResponder();
        // The responder passes each parsed tag to this handler, so the list holds exactly what it
        // emitted.
        responder.setTransponderReceivedHandler(received::add);

        // A TR line carries the tag fields and then two G2 results, each followed by its own EA,
        // EB and DA or WW entries; true means the responder took the line.
        assertTrue(responder.processReceivedLine("TR", "tag| EP: 3034ABCD| RI: -55| PC: 3000| CR: 1A2B| XP: 1234| PH: 04000800 "
                + "| G2: 1 (RD) | EA: 0 | EB: 0 | DA: 0A0B | G2: 2 (WR) | EA: 0 | EB: 4 | WW: 2"));
        // An EP line is not one this responder takes, so it returns false and adds no tag.
        assertFalse(responder.processReceivedLine("EP", "3034ABCD"));

        assertEquals(1, received.size());
        BankTransponderData tag = received.get(0);
        assertEquals("3034ABCD", tag.getEpc());
        assertEquals(-55, (int) tag.getRssi());
        assertEquals(0x3000, (int) tag.getPc());
        assertEquals(0x1A2B, (int) tag.getCrc());
        assertEquals(0x1234, (int) tag.getXpc().first);
        // Only one XP value is given, so the second half of the pair stays null.
        assertNull(tag.getXpc().second);
        // The phase is derived from the PH field; the tolerance allows for float rounding.
        assertEquals(89.088f, tag.getPhase().first, 0.001f);

        List<G2Response> g2 = tag.getG2Responses();
        assertEquals(2, g2.size());
        assertEquals("RD", g2.get(0).getType());
        assertTrue(g2.get(0).isSuccesful());
        assertArrayEquals(new byte[] { 0x0A, 0x0B }, g2.get(0).getData());
        // A read result has no words-written count, so it carries the NOT_APPLICABLE marker
        // instead.
        assertEquals(G2Response.NOT_APPLICABLE, g2.get(0).getWordsWritten());
        assertEquals(2, g2.get(1).getSlotNumber());
        assertEquals(BackscatterResponseCode.MEMORY_LOCKED, g2.get(1).getBackscatterResponseCode());
        assertEquals(2, g2.get(1).getWordsWritten());
        // EB 4 maps to MEMORY_LOCKED, and that non-OK code makes the write unsuccessful even
        // though two words are reported.
        assertFalse(g2.get(1).isSuccesful());
    }

    @Test
    public void g2ResponseKeepsAnUnknownCodeAndFailsOnASlotOutOfRange() {
        // EA 99 is not a known access code, so it maps to UNKNOWN, and toString keeps the raw
        // number in brackets.
        G2Response response = G2Response.instancesFrom("| G2: 3 (RD) | EA: 99 | EB: 0").get(0);
        assertEquals(AccessResponseCode.UNKNOWN, response.getAccessResponseCode());
        assertEquals(BackscatterResponseCode.OK, response.getBackscatterResponseCode());
        assertFalse(response.isSuccesful());
        assertTrue(response.toString().contains("EA: (99)"));

        // A slot that is not a number yields an empty list, while a slot beyond int range makes
        // the whole parse return null.
        assertTrue(G2Response.instancesFrom("| G2: x").isEmpty());
        assertNull(G2Response.instancesFrom("| G2: 99999999999 (RD) | EA: 0 | EB: 0"));
    }

    @Test
    public void datastoreDataTakesTheLastEntryAndTheLowSixBitsAsAttempts() {
        // The line holds two identifier and status pairs, and the later EP with its SB wins over
        // the TD entry.
        DatastoreData data = DatastoreData.instanceFrom("| TD: E280 | SB: 01 (U) | EP: 3034ABCD | SB: C5 (F)");
        assertEquals("3034ABCD", data.getIdentifier());
        assertEquals("EP", data.getIdentifierType());
        assertEquals(DatastoreTransponderStatus.FAILED, data.getStatus());
        // SB is hex: C5 is binary 11000101, its low six bits are 000101, so attempts is 5.
        assertEquals(5, data.getAttempts());
        assertEquals("3034ABCD (EP, F, 5)", data.toString());

        // X is not a known status letter, so the whole parse fails with null.
        assertNull(DatastoreData.instanceFrom("| EP: 3034ABCD | SB: C5 (X)"));
    }

    @Test
    public void bankHeaderAndSummaryReadTheirValuesAndMinusOneForAMissingOrBadOne() {
        // Spaces around names and around '=' are tolerated; no P entry is given, so getPower falls
        // back to -1.
        BankHeader header = BankHeader.instanceFrom("  B=1, A = 2, R=3 ");
        assertEquals(1, header.getBank());
        assertEquals(2, header.getAntennaNumber());
        assertEquals(3, header.getRFMode());
        assertEquals(-1, header.getPower());

        // P=x is not a number, so performance gives -1, while S=0 is read as a real zero rather
        // than as missing.
        BankSummary summary = BankSummary.instanceFrom("T=12, R=4, D=1500, S=0, P=x");
        assertEquals(12, summary.getTags());
        assertEquals(4, summary.getRounds());
        assertEquals(1500, summary.getDuration());
        assertEquals(0, summary.getStopReason());
        assertEquals(-1, summary.getPerformance());
    }
}

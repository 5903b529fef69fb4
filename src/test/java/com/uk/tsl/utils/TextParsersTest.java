/*
 * Checks small text helpers: NumberList parsing and printing parenthesised integer lists,
 * StringHelper packing a version into one comparable int, and reading name=value integers with a
 * fallback default.
 */
package com.uk.tsl.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextParsersTest {

    @Test
    public void numberListParsesAndPrintsItsForm() {
        // Surrounding spaces are trimmed and an empty item between commas reads as 0, so "( )" is
        // one empty item giving {0}, while "()" gives no items at all.
        assertArrayEquals(new int[] { 1, 0, -3 }, NumberList.parse(" (1,, -3) "));
        assertArrayEquals(new int[0], NumberList.parse("()"));
        assertArrayEquals(new int[] { 0 }, NumberList.parse("( )"));
        assertEquals("(1,2,3)", new NumberList(1, 2, 3).toString());
        assertEquals("()", NumberList.toString(new int[0]));
        // null prints as an empty string, unlike the empty list, which prints as "()".
        assertEquals("", NumberList.toString(null));
    }

    @Test
    public void numberListRejectsBadInput() {
        // A missing closing bracket, missing brackets or a non-numeric item each make parse return
        // null.
        assertNull(NumberList.parse("("));
        assertNull(NumberList.parse("1,2"));
        assertNull(NumberList.parse("(1,x)"));
    }

    @Test
    public void versionValueWeighsThreePartsAndRejectsText() {
        // Each of the first three parts takes one byte, so 1, 2 and 3 give 0x010203; a fourth part
        // is ignored.
        assertEquals(0x10203, StringHelper.comparableVersionValue("1.2.3"));
        assertEquals(0x10203, StringHelper.comparableVersionValue("1.2.3.4"));
        assertEquals(-1, StringHelper.comparableVersionValue("1.x.3"));
        assertEquals(-1, StringHelper.comparableVersionValue(null));
    }

    @Test
    public void extractIntFindsANameBeforeItsEqualsAndElseGivesTheDefault() {
        assertEquals(7, (int) StringHelper.extractIntFrom("a=1, b = 7", "b", 9));
        // "ab" does not count as a match for "b", so the name must stand as a whole key before
        // '='.
        assertEquals(2, (int) StringHelper.extractIntFrom("ab=1, b=2", "b", 9));
        assertEquals(9, (int) StringHelper.extractIntFrom("a=1", "b", 9));
        // Without '=' after the name, the default of 9 comes back.
        assertEquals(9, (int) StringHelper.extractIntFrom("a=1, b 2", "b", 9));
        // A value that is not a number also gives the default, even though a later key parses.
        assertEquals(9, (int) StringHelper.extractIntFrom("b=x, c=2", "b", 9));
        assertEquals(-1, (int) StringHelper.extractNonNegativeIntFrom("a=1", "b"));
        assertNull(StringHelper.parseInteger(null));
    }
}

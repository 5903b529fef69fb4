/*
 * Parses the G2 response section of a transponder line into a list of G2Response objects, one per
 * "| G2:" entry found by a regex. Each entry carries a slot number and a two-character operation
 * type. It also carries EA and EB codes, mapped through AccessResponseCode and
 * BackscatterResponseCode, and optional WW (words written) or DA (hex data) fields. Fields not
 * present keep their defaults, so callers compare against NOT_SET, NOT_APPLICABLE or null to tell
 * what was reported.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import android.util.Log;

import com.uk.tsl.rfid.asciiprotocol.enumerations.storm.AccessResponseCode;
import com.uk.tsl.rfid.asciiprotocol.enumerations.storm.BackscatterResponseCode;
import com.uk.tsl.utils.HexEncoding;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class G2Response {
    
    /**
     * NOT_SET is the slot value before parsing, and NOT_APPLICABLE marks a missing WW field. Both
     * are negative, so they cannot clash with values parsed from digit runs.
     */
    public final static int NOT_SET = -1;
    public final static int NOT_APPLICABLE = -2;
    
    private int slotNumber = NOT_SET; 
    private String type; // the operation type
    private AccessResponseCode accessResponseCode = AccessResponseCode.NOT_SPECIFIED;
    private String accessResponseText = "";
    private BackscatterResponseCode backscatterResponseCode = BackscatterResponseCode.NOT_SPECIFIED;
    private String backscatterResponseText = "";
    private int wordsWritten = NOT_APPLICABLE;
    private byte[] data = null;


    
    private G2Response()
    {
        //Do nothing
    }
    
    /**
     * The trailing group may repeat, so an entry can carry both WW and DA; when a field repeats,
     * group() returns its last value.
     */
    static private Pattern pattern = Pattern.compile( "\\| G2: (?<slot>[0-9]+) \\((?<op>..)\\) \\| EA: (?<ea>[0-9]+) \\| EB: (?<eb>[0-9]+)( \\| ((WW): (?<ww>[0-9]+)|((DA): (?<da>[0-9A-F]+))))* *");

    public static ArrayList<G2Response> instancesFrom( String input) {
        ArrayList<G2Response> result = null;
        
        try {
            Matcher matcher = pattern.matcher(input);
            
            // Created before matching, so input with no G2 entries gives an empty list rather than
            // null.
            result = new ArrayList<G2Response>();
                
            while (matcher.find()) {
                G2Response instance = new G2Response();
                instance.slotNumber = Integer.parseInt(matcher.group("slot"));
                instance.type = matcher.group("op");
                try
                {
                    // An EA value that Parse rejects becomes UNKNOWN, with its raw digits kept for
                    // toString; EB is handled the same way below.
                    instance.accessResponseCode = AccessResponseCode.Parse(matcher.group("ea"));
                }
                catch ( Exception x) 
                {
                    instance.accessResponseCode = AccessResponseCode.UNKNOWN;
                    instance.accessResponseText = matcher.group("ea");
                }
                try
                {
                    instance.backscatterResponseCode = BackscatterResponseCode.Parse(matcher.group("eb"));
                }
                catch ( Exception x)
                {
                    instance.backscatterResponseCode = BackscatterResponseCode.UNKNOWN;
                    instance.backscatterResponseText = matcher.group("eb");
                }
                // DA hex is decoded to bytes. For example, an entry "| G2: 1 (xx) | EA: 0 | EB: 0
                // | WW: 2" has no DA, so data stays null and wordsWritten becomes 2.
                String d = matcher.group("da");
                if ( d != null) {
                    instance.data = HexEncoding.stringToBytes(d);
                }
                d = matcher.group("ww");
                if ( d != null) {
                    instance.wordsWritten = Integer.parseInt(d);
                }
                result.add(instance);
            }
        }
        catch( Exception e) {
            // Any other failure, such as a slot number too large for an int, discards the whole
            // list and returns null.
            Log.e("G2R", e.getMessage());
            result = null;
        }
        
        return result;
    }

    /**
     * @return G2 Access Response fields: EA
     */
    public final AccessResponseCode getAccessResponseCode()
    {
        return accessResponseCode;
    }

    /**
     * @return G2 Backscatter Response fields: EB
     */
    public final BackscatterResponseCode getBackscatterResponseCode()
    {
        return backscatterResponseCode;
    }

    /**
     * @return The data content according to the type of the G2 command (read etc). Only available if the field was present
     */
    public final byte[] getData()
    {
        return data;
    }

    public int getSlotNumber() {
        return slotNumber;
    }

    public String getType() {
        return type;
    }
    /**
     * @return The number of words written according to the type of the G2 command (write). Only available if the field was present, otherwise NOT_APPLICABLE
     */
    public final int getWordsWritten()
    {
        return wordsWritten;
    }

    
    public boolean isSuccesful()
    {
        // Success needs both codes to be OK; an UNKNOWN code in either one counts as failure.
        return (accessResponseCode == AccessResponseCode.OK) && (backscatterResponseCode == BackscatterResponseCode.OK);
    }
    @Override
    public String toString()
    {
        // UNKNOWN codes show their raw text instead of an argument. A missing WW or DA prints N/A,
        // and data prints as upper-case hex.
        return String.format( Locale.US, "\n  Slot: %d, Type: %s\n    EA: (%s) %s\n    EB: (%s) %s\n    WW: %s\n    DA: %s\n  "
                                            , slotNumber
                                            , type
                                            , accessResponseCode.equals( AccessResponseCode.UNKNOWN) ? accessResponseText : accessResponseCode.getArgument()
                                            , accessResponseCode.getDescription()
                                            , backscatterResponseCode.equals( BackscatterResponseCode.UNKNOWN) ? backscatterResponseText : backscatterResponseCode.getArgument()
                                            , backscatterResponseCode.getDescription()
                                            , wordsWritten == NOT_APPLICABLE ? "N/A" : wordsWritten
                                            , data != null ? HexEncoding.bytesToString(data).toUpperCase() : "N/A"
                                            );
    }
}

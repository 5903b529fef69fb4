/*
 * Parses one datastore entry from a response line using a regex. An entry holds an identifier
 * tagged TD or EP, and a hex SB value whose low six bits give the attempt count. It also holds a
 * single-letter C, F or U code, which is passed to DatastoreTransponderStatus.Parse.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import android.util.Log;

import com.uk.tsl.rfid.asciiprotocol.enumerations.storm.DatastoreTransponderStatus;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatastoreData {
    private String identifier;
    private String identifierType;
    private DatastoreTransponderStatus status;
    private int attempts;
    
    private DatastoreData()
    {
        //Do nothing
    }
    
    /**
     * The identifier and SB must be upper-case hex; spaces are allowed around them.
     */
    static private Pattern pattern = Pattern.compile( "\\| (?<ty>TD|EP): (?<id>[0-9A-F]+) *\\| SB: *(?<sb>[0-9A-F]+) *\\((?<r>[CFU])\\)");

    public static DatastoreData instanceFrom( String input) {
        DatastoreData result = null;
        
        try {
            Matcher matcher = pattern.matcher(input);
                
            // Each match overwrites result, so with several entries only the last is returned; no
            // match returns null.
            while (matcher.find()) {
                result = new DatastoreData();
                result.identifier = matcher.group("id");
                result.identifierType = matcher.group("ty");
                int sb = Integer.parseInt(matcher.group("sb"), 16);
                // Keeps the low six bits. For example, SB 45 hex is 69, and 69 & 0x3F = 5
                // attempts.
                result.attempts = sb & 0x3F;
                result.status = DatastoreTransponderStatus.Parse( matcher.group("r"));
            }
        }
        catch( Exception e) {
            // A failure is logged and whatever result holds is returned, which may be null or an
            // object with only some fields set.
            Log.e("DSD", e.getMessage());
        }
        
        return result;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getIdentifierType() {
        return identifierType;
    }

    public DatastoreTransponderStatus getStatus() {
        return status;
    }
    
    @Override
    public String toString()
    {
        return String.format(Locale.US, "%s (%s, %s, %d)"
                , identifier
                , identifierType
                , status.getArgument()
                , attempts);
    }
}

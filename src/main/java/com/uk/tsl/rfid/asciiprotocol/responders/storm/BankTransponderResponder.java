/*
 * Turns one TR response line into a MutableBankTransponderData and passes it to the registered
 * delegate. processReceivedLine cuts the parameter at the first "| G2:" marker. It splits the part
 * before that marker into "| "-separated key: value fields, which processProperties handles, and
 * gives the rest to G2Response.instancesFrom. Each line gets a fresh data object, and no state is
 * kept between lines.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.storm;

import android.util.Log;
import android.util.Pair;

import com.uk.tsl.rfid.asciiprotocol.Constants;

/**
 * Handler for reading transponder (TRansponder) responses. 
 */
public class BankTransponderResponder
{
    private IBankTransponderReceivedDelegate<MutableBankTransponderData> transponderReceivedHandler;

    public BankTransponderResponder()
    {
        super();

        clearLastResponse();
    }

    /**
     * @return the transponderReceivedHandler
     */
    public IBankTransponderReceivedDelegate<MutableBankTransponderData> getTransponderReceivedHandler()
    {
        return transponderReceivedHandler;
    }

    public final void clearLastResponse()
    {
    }

    /**
     * Returns true for every recognised code, including XP and PH values that failed to parse and
     * were only logged. Unknown codes return false and leave the object unchanged;
     * processReceivedLine does not use the return value.
     */
    protected final boolean processProperties( MutableBankTransponderData transponderData, String code, String parameter)
    {
        // EP
        if ( "EP".equals(code))
        {
            transponderData.setEpc(parameter);
            return true;
        }

        // TD
        if ( "TD".equals(code))
        {
            transponderData.setTidData(parameter);
            return true;
        }
        
        // TS
        if ( "TS".equals(code))
        {
            // TS and RI are decimal, while CR, PC and IX are parsed as hex. A malformed value in
            // any of these throws NumberFormatException out to the caller.
            transponderData.setTimestamp(Integer.parseInt(parameter));
            return true;
        }

        // CR
        if ( "CR".equals(code))
        {
            transponderData.setCrc(Integer.parseInt(parameter, 16));
            return true;
        }
        
        // PC
        if ( "PC".equals(code))
        {
            transponderData.setPc(Integer.parseInt(parameter, 16));
            return true;
        }

        // XP
        if ("XP".equals(code))
        {
            try
            {
                final Integer first  = Integer.parseInt(parameter.substring(0, 4), 16);
                // The first four hex characters form the first word and anything after them the
                // second. For example, "3000" gives (0x3000, null) and "30000001" gives (0x3000,
                // 1). A parameter shorter than four characters throws
                // StringIndexOutOfBoundsException, which this catch does not cover.
                final Integer second = parameter.length() > 4 ? Integer.parseInt(parameter.substring(4), 16) : null;
                transponderData.setXpc(new Pair<Integer, Integer>(first, second));
                
            }
            catch (NumberFormatException e)
            {
                Log.e("BankTransResp", String.format(Constants.ERROR_LOCALE, "Unable to parse XPC value: %s", parameter));
            }
            return true;
        }
        
        // IX
        if ( "IX".equals(code))
        {
            transponderData.setIndex(Integer.parseInt(parameter, 16));
            return true;
        }

        // RI
        if ( "RI".equals(code))
        {
            transponderData.setRssi(Integer.parseInt(parameter));
            return true;
        }

        // PH
        if ( "PH".equals(code))
        {
            try
            {
                final String h1 = parameter.substring(0, 4);
                final String h2 = parameter.substring(4);
                final int i1 = Integer.parseInt(h1, 16);
                final int i2 = Integer.parseInt(h2, 16);
                // Each four-hex-digit half is scaled by 0.087. For example, "00100020" gives 16 ×
                // 0.087 = 1.392 and 32 × 0.087 = 2.784.
                final Float f1 = i1 * 0.087F;
                final Float f2 = i2 * 0.087F;
                
                transponderData.setPhase(new Pair<Float, Float>(f1, f2));
            }
            catch (NumberFormatException e)
            {
                Log.e("BankTransResp", String.format(Constants.ERROR_LOCALE, "Unable to parse Phase value: %s", parameter));
            }
            return true;
        }

        // CF
        if ( "CF".equals(code))
        {
            transponderData.setChannelFrequency(Integer.parseInt(parameter));
            return true;
        }

        return false;
    }
    
    /**
     * @throws Exception 
     */
    public boolean processReceivedLine( String code, String parameter) throws Exception
    {
        // TR
        if ( "TR".equals(code))
        {
            MutableBankTransponderData transponderData = new MutableBankTransponderData();
            
            int g2FieldIndex = parameter.indexOf( "| G2:");
            // Without a G2 marker, the whole parameter counts as regular fields.
            int regularFieldsEndIndex = g2FieldIndex < 0 ? parameter.length() : g2FieldIndex;
            
            String regularFields = parameter.substring(0, regularFieldsEndIndex);
            
            // Splits on the literal "| ". For example, "name| EP: 3000| RI: 45" yields name, "EP:
            // 3000" and "RI: 45".
            String[] fields = regularFields.split("\\| ");
            
            // Skip the first field as this is only a name
            for ( int i = 1; i < fields.length; i++) {
               // A field with no colon leaves segments with one element, so reading segments[1]
               // throws ArrayIndexOutOfBoundsException out of this method.
               String[] segments = fields[i].split( ":");
               
               String key = segments[0].trim();
               String value = segments[1].trim();
               
               processProperties(transponderData, key, value);
            }
            
            if ( g2FieldIndex >= 0)
            {
                // The G2 part still starts with its "| G2:" marker, which the G2Response pattern
                // requires. If that parsing fails, the responses are set to null.
                transponderData.setG2Responses( G2Response.instancesFrom( parameter.substring( regularFieldsEndIndex)));
            }
            
            if ( getTransponderReceivedHandler() != null)
            {
                getTransponderReceivedHandler().transponderReceived(transponderData);
            }
            
            // A TR line counts as handled whether or not a delegate is registered.
            return true;
        }

        return false;
    }

    /**
     * @param transponderReceivedHandler
     *            the transponderReceivedHandler to set
     */
    public void setTransponderReceivedHandler(IBankTransponderReceivedDelegate<MutableBankTransponderData> transponderReceivedHandler)
    {
        this.transponderReceivedHandler = transponderReceivedHandler;
    }
}

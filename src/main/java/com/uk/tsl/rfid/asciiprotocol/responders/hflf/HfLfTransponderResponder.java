/*
 * Assembles HF/LF transponder fields that arrive one code/parameter line at a time and hands each
 * finished transponder to a registered delegate as an HfLfTransponderData. processReceivedLine
 * stores ID, TT and RM/DE values and records each code in receivedCodes. A code seen a second
 * time, or an OK or ER line, triggers transponderComplete, which fires the delegate and resets the
 * fields. The DT timestamp sits outside that reset, so it carries over to repeated transponders
 * and is cleared only when a response ends.
 */
package com.uk.tsl.rfid.asciiprotocol.responders.hflf;

import com.uk.tsl.rfid.asciiprotocol.Constants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

/**
 * Handler for HF and LF transponder responses, making transponder data (e.g. tag identifiers) available as separate events.
 */
public class HfLfTransponderResponder {
	/**
	 * Receives each completed transponder; when null, completion still clears the state but
	 * reports nothing.
	 */
	private IHfLfTransponderReceivedDelegate transponderReceivedHandler;
    /**
     * Codes already taken for the current transponder. A repeat of any of them marks the start of
     * the next transponder, and an empty set means there is nothing to report.
     */
    private final HashSet<String> receivedCodes = new HashSet<>();
    
    /**
     * The identifier of the transponder
     */
    private String identifier;
    
    /**
     * The data from the transponder (from the "RM" or the "DE" response).
     */
    private String data;
    
    /**
     * The reported type of the transponder (optional)
     */
    private String tagTypeDescription;
    
    /**
     * The date and time as reported by the reader that this transponder data was read.
     */
    private Date timestamp;
    
	public HfLfTransponderResponder() {
		super();
		
		clearLastResponse();
	}
	
	private void setTimestamp(Date aValue)
	{
		timestamp = aValue;
	}
	
	private void setIdentifier(String aValue)
	{
	    identifier = aValue;
	}
	
	private void setTagTypeDescription(String aValue)
	{
	    tagTypeDescription = aValue;
	}
	
	public final void clearLastResponse()
	{
		// Resets the per-transponder fields but not the timestamp, so a DT value stays with every
		// transponder until the response completes; identifier becomes an empty string rather than
		// null.
		setIdentifier("");
		setTagTypeDescription(null);
		setData(null);
		receivedCodes.clear();
	}

	public String getData()
	{
		return data;
	}
	
	public String getIdentifier()
	{
		return identifier;
	}
	
	public String getTagTypeDescription()
	{
		return tagTypeDescription;
	}
	
	public final Date getTimestamp()
	{
		return timestamp;
	}
	
	public IHfLfTransponderReceivedDelegate getTransponderReceivedHandler()
	{
		return transponderReceivedHandler;
	}
	
	public final boolean processReceivedLine(String aCode, String aParameter) {

	    boolean result = false;
	    
	    // Checked before the new value is stored. For example, lines ID A, ID B, OK give an event
	    // for A with repeat true; identifier B is then stored, and OK reports B with repeat false.
	    if ( receivedCodes.contains(aCode))
	    {
	        transponderComplete(true);        
	    }
	    
	    if ( "OK".equals(aCode))
	    {
	        transponderComplete(false);
	        result = false;
	    }
	    else if ( "ER".equals(aCode))
	    {
	        transponderComplete(false);
	        result = false;
	    }
	    else if ("DT".equals(aCode))
	    {
	        // A parse failure leaves the timestamp null rather than failing the line.
	        DateFormat tsf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss", Constants.COMMAND_LOCALE );
	        
	        try {
				setTimestamp(tsf.parse( aParameter));
			} catch (ParseException e) {
				setTimestamp(null);
			}
	        
	        // The timestamp is not recorded as a received code
	        return true;
	    }
	    else if ("ID".equals(aCode))
	    {
	        setIdentifier(aParameter);
	        result = true;
	    }
	    else if ("TT".equals( aCode))
	    {
	        setTagTypeDescription(aParameter);
	        result = true;
	    }
	    else if ("RM".equals( aCode) || "DE".equals( aCode))
	    {
	        setData(aParameter);
	        
	        result = true;
	    }
	    
	    // Only codes that stored a value are recorded; OK, ER and unrecognised codes return false
	    // and add nothing.
	    if ( result)
	    {
	        receivedCodes.add(aCode);
	    }
	    
		return result;
	}

	public void setTransponderReceivedHandler(IHfLfTransponderReceivedDelegate aTransponderReceivedHandler) {
		transponderReceivedHandler = aTransponderReceivedHandler;
	}
	
	public final void transponderComplete( boolean aIsRepeat)
	{
	    if ( receivedCodes.isEmpty() == false)
	    {
	        if ( transponderReceivedHandler != null)
	        {
	            HfLfTransponderData data = new HfLfTransponderData( getIdentifier(), getTagTypeDescription(), getTimestamp(), getData());
	            transponderReceivedHandler.transponderReceived(data, aIsRepeat);
	        }
	    }
	    
	    // Runs even when no event fired, so an OK with nothing pending still clears the state.
	    clearLastResponse();
	    // Only the end of a whole response drops the timestamp; a repeat keeps it for the
	    // following transponder.
	    if ( aIsRepeat == false)
	    {
	        setTimestamp( null);
	    }
	}
	
	private void setData(String aValue)
	{
	    data = aValue;
	}
}

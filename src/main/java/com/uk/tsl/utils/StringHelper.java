package com.uk.tsl.utils;

import android.util.Log;

/**
 * Static string helpers. None of them throws for unparsable numbers; each falls back to -1, null
 * or a default instead.
 */
public class StringHelper {

	/**
	 * Converts a version string (x.y.z) to a value that can be simply compared with other converted version values
	 * @param dotSeperatedValue the version string
	 * @return A comparable version value of the string, or -1 if it cannot be parsed.
	 * 		   The bigger the result the moe recent the version. Note: Doesn't cater for RC1.01 being greate than RC2.x.x
	 */
	public static int comparableVersionValue( final String dotSeperatedValue)
	{
		// Null strings are minimum version asssuming valid versions not -1.-1.
		if ( dotSeperatedValue == null )
		{
			return -1;
		}
		
		// Split the version by the '.'
		String[] values = dotSeperatedValue.split("\\.");

		// Each part is weighted by a multiplier that shrinks by 8 bits per part
		int value = 0;
		// Parts are weighted 0x10000, 0x100 and 1. For "1.2.3" the value is 65536 + 512 + 3 =
		// 66051. A fourth part adds nothing because the multiplier has shifted down to 0.
		int multiplier = 0x10000;
		for( String str : values)
		{
			try {
				value += Integer.parseInt(str) * multiplier;
				multiplier >>= 8;
			}
			catch( Exception ex)
			{
				Log.d("", ex.getMessage());
				ex.printStackTrace();
				// A single non-numeric part, such as "1.x.3", makes the whole version -1.
				return -1;
			}
		}
		return value;
	}

	/**
	 * Extract the first occurence of a name=int value in the string searching from left to right
	 * @param text      the text to be searched
	 * @param name      the name to find
	 * @param defaultValue the value to return if nothing was found
	 * @return the value extracted from the text or the defaultValue if no valid value was found
	 */
	public static Integer extractIntFrom( String text, String name, int defaultValue)
	{
		// Search from the start of the string
		int start = 0;
		
		// Search for the requested name, skipping occurrences that end a longer key, such as the
		// "b" of "ab=1"
		start = text.indexOf(name);
		while ( start > 0 && Character.isLetterOrDigit(text.charAt(start - 1)) )
		{
			start = text.indexOf(name, start + 1);
		}
		int nameStart = start;
		// Only the first occurrence of name that starts a key is examined.
		if ( start >= 0 )
		{
			// Find the next equals char
			start = text.indexOf("=",start + name.length());
			if ( start >= 0 )
			{
				// Check the characters between found name position and '=' are just spaces
				String tag = text.substring(nameStart, start);
				// Only whitespace may sit between the name and '='. For "b = 2" the tag "b " trims
				// to "b" and matches.
				if ( tag.trim().equals(name) )
				{
					// Find the next comma (if any)
					int end = text.indexOf(",",start+1);
					
					// Assume the rest of the string is the value if there was no comma
					if ( end < 0 )
					{
						// With no comma, the value runs to the end. For "a=1, b= 7" and name "b"
						// this gives " 7", which trims to 7.
						end = text.length();
					}
					
					// Extract the value
					String value = text.substring(start+1, end);
					Integer result = parseInteger(value.trim());
					if ( result != null )
					{
						return result;
					}
				}
			}
		}
		// This is reached for a missing name, a missing '=', a mismatched tag, or a value that
		// does not parse.
		return Integer.valueOf(defaultValue);
	}

	/**
	 * Extract the first occurence of a name=int value in the string searching from left to right
	 * @param text      the text to be searched
	 * @param name      the name to find
	 * @return the value extracted from the text or -1 if no valid value was found
	 */
	public static Integer extractNonNegativeIntFrom( String text, String name )
	{
		// The -1 default tells the caller nothing was found; a negative value present in the text
		// is still returned as is.
		return extractIntFrom(text, name, -1);
	}

	/**
	 * Test if a string is null or empty
	 * @param theText the string to test
	 * @return true if a string is null or empty
	 */
	public static boolean isNullOrEmpty( String theText )
	{
		return theText == null || theText.equals("");
	}
	
	/**
	 * Parse a string and return an integer value if valid
	 * @param text the string to be parsed
	 * @return the integer value extracted from the text or null if no valid value was found
	 */
	public static Integer parseInteger( String text )
	{
		if ( text == null )
		{
			// A null input returns null rather than throwing, the same as an unparsable one.
			return null;
		}
		try {
			int value = Integer.parseInt(text);
			return value;
		}
		catch( Exception ex)
		{
			return null;
		}
	}

}

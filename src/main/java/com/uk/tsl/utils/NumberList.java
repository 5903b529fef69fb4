package com.uk.tsl.utils;

/**
 * Holds an int list and prints it in the "(a,b,c)" form that parse reads.
 */
public class NumberList {

	private int[] numbers = null;
	
	public NumberList(final int ...args) {
		// Stores the passed array itself. A caller that passes an array and later changes it also
		// changes this list.
		numbers = args;
	}
	
	 /**
	 * Parse a string of the form ( a, b, c ) and return an array of the numbers
	 * @param value Parse a string surrpounded by () and seperated by commas
	 * @return an array of integers
	 */
	public static int[] parse(final String value) {
		final String theValue = value.trim();
		
		// Do we have parethesis
		if ( theValue.length() < 2 )
		{
			// Anything shorter than "()" cannot carry both parentheses.
			return null;
		}
		if ( theValue.charAt(0) == '(' && theValue.charAt(theValue.length()-1) == ')' )
		{  
			// Attempt to parse the enclosed values
			final String contents = theValue.substring(1,theValue.length()-1);
			
			// Is this an empty list
			if ( StringHelper.isNullOrEmpty(contents) )
			{
				// Only a literal "()" reaches here. "( )" goes on to the split and yields a single
				// 0.
				return new int[0];
			}
			
			// Split the list into elements on the comma
			final String[] elements = contents.split(",", -1);
			
			// Reserve space in an array
			int[] numbers = new int[elements.length];
			
			// If we can parse all the elements then return the array 
			int i = 0;
			for (final String str : elements )
			{
				final String trimmed = str.trim();
				try {
					// Ignore empty stings
					if ( StringHelper.isNullOrEmpty(trimmed))
					{
						// No need to initialise as it will be 0
					}
					else
					{
						// Any element that is not an integer makes the whole result null, not a
						// partial array.
						numbers[i] = Integer.parseInt(trimmed);
					}
					++i;
				}
				catch( Exception ex)
				{
					return null;
				}
			}
			return numbers;
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public String toString() {
		return NumberList.toString(numbers);
	}
	
	public static String toString(final int[] numbers) {

		// Null is an empty string
		if (  numbers == null )
		{
			return "";
		}

		// Empty array
		if (  numbers.length == 0 )
		{
			// Parsing "()" gives an empty array, so the two round-trip.
			return "()";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("(");
		// Commas go between elements only, with no spaces. For [1,2,3] the result is "(1,2,3)".
		for (int i=0; i < numbers.length -1; ++i) {
			sb.append(numbers[i]);
			sb.append(",");
		}
		sb.append(numbers[numbers.length-1]);
		sb.append(")");
		
		return sb.toString();
	}
}

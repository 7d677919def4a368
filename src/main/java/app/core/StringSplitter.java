package app.core;

import java.util.Vector;

/**
 * Utility class for splitting strings by a delimiter.
 */
public final class StringSplitter
{
	
	/**
	 * Splits a string by the given delimiter, trimming each resulting token.
	 * Matching is case-sensitive and empty tokens are kept.
	 * @param longString the source string to split
	 * @param delimiter the delimiter string
	 * @return a Vector of string tokens, or {@code null} if longString is null
	 */
	@SuppressWarnings("unchecked")
	public static Vector split(String longString, String delimiter)
	{
		int offset = 0;
		// With both flags false, every token is kept, including empty ones, and the original case
		// is used for matching.
		boolean ignoreCase = false;
		boolean skipEmpty = false;
		if (longString == null)
			return null;

		int delimiterLength = delimiter.length();
		
		Vector result = new Vector();

		String tmpString = longString;
		if (ignoreCase)
		{
			tmpString = longString.toLowerCase();
			delimiter = delimiter.toLowerCase();
		}

		int index = tmpString.indexOf(delimiter);
		if (index == -1)
		{
			if ((! skipEmpty) || longString.trim().length() > 0)
				result.addElement(longString);
			return result;
		}

		do
		{
			// Adjacent delimiters yield empty tokens: "a,,b" split on "," gives ["a", "", "b"].
			if (index != offset)
			{
				String part = longString.substring(offset, index).trim();
				if (! skipEmpty || part.trim().length() > 0)
					result.addElement(part);
			}
			else if (! skipEmpty)
			{
				result.addElement("");
			}
			offset = index + delimiterLength;
		}
		while ((index = tmpString.indexOf(delimiter, offset)) != -1);

		// The text after the last delimiter is always added, so "a," gives ["a", ""].
		String part = longString.substring(offset).trim();
		if ((! skipEmpty) || part.trim().length() > 0)
			result.addElement(part);

		return result;
	}
}

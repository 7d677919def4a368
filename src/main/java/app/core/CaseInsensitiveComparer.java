package app.core;

/**
 * Provides string comparison that ignores ASCII letter case.
 */
public final class CaseInsensitiveComparer
{
	/**
	 * Compares two strings, folding ASCII lowercase letters to uppercase.
	 * A {@code null} string compares equal to an empty one.
	 * @return -1, 0 or 1 as the first string is less than, equal to, or
	 *         greater than the second
	 */
	public static int compareIgnoreCase(String a, String b)
	{
		// A null string counts as empty: (null, "") gives 0 and (null, "x") gives -1.
		if (a == null && b == null)
			return 0;
		else if (a == null)
			return b.length() > 0 ? -1 : 0;
		else if (b == null)
			return a.length() > 0 ? 1 : 0;
		int alen = a.length();
		int blen = b.length();
		int min = Math.min(alen, blen);
		for (int i = 0; i < min; i++)
		{
			char ca = a.charAt(i);
			char cb = b.charAt(i);
			// Only ASCII a-z is folded ('a' 0x61 minus 0x20 is 'A' 0x41); other characters compare
			// by raw char value.
			if (ca >= 'a' && ca <= 'z')
				ca -= 0x20;
			if (cb >= 'a' && cb <= 'z')
				cb -= 0x20;

			if (ca == cb)
				continue;
			else if (ca < cb)
				return -1;
			else
				return 1;
		}
		// If one string is a prefix of the other, the shorter sorts first: "ab" is less than
		// "abc".
		if (alen == blen)
			return 0;
		else if (alen < blen)
			return -1;
		return 1;
	}
}

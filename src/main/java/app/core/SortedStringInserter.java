package app.core;

import java.util.List;

/**
 * Utility for inserting strings into a list while maintaining case-insensitive
 * sorted order, using binary search for efficient placement.
 */
public final class SortedStringInserter
{
	/**
	 * Inserts the given string into a sorted list using case-insensitive
	 * binary search to determine the correct position.
	 * @param list the list of strings (maintained in sorted order)
	 * @param s the string to insert
	 * @return the index at which the string was inserted
	 */
	@SuppressWarnings("unchecked")
	public static int insertSorted(List list, String s)
	{
		// The list must already be sorted by compareToIgnoreCase for the position found here to
		// keep that order.
		int count = list.size();
		if (count == 0)
		{
			list.add(s);
			return 0;
		}

		int min = 0;
		int max = count - 1;
		int range;

		String key;

		int i;
		while ((range = max - min) > 1)
		{
			i = min + range / 2;
			key = (String) list.get(i);

			int result = key.compareToIgnoreCase(s);
			if (result == 0)
			{
				// A case-insensitive match inserts just before the element found, which is not
				// necessarily the start of a run of equal strings.
				list.add(i, s);
				return i;
			}
			else if (result < 0)
				min = i + 1;
			else if (result > 0)
				max = i - 1;
		}

		// Two candidates remain: for ["a","c"] and "b", "a" sorts before it and "c" does not, so
		// "b" goes in at index 1.
		key = (String) list.get(min);
		if (key.compareToIgnoreCase(s) < 0)
		{
			key = (String) list.get(max);
			if (key.compareToIgnoreCase(s) < 0)
			{
				list.add(max + 1, s);
				return max + 1;
			}
			list.add(max, s);
			return max;
		}
		else
			list.add(min, s);
		return min;
	}
}

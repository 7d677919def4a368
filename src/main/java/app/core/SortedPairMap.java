package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/**
 * A sorted key-value map backed by two parallel object lists, supporting
 * fast binary search on Comparable keys. Operates in unique mode (no
 * duplicate keys) or multi-value mode (duplicate keys allowed).
 */
public abstract class SortedPairMap implements Externalizable
{
	/** When {@code true}, each key maps to exactly one value (put overwrites). */
	private boolean			unique;
	/** Class reference used for deserialization of key objects. */
	private transient Class	keyType;
	/** Class reference used for deserialization of value objects. */
	private transient Class	valueType;
	/** Parallel list of keys, maintained in sorted order. */
	ArrayList				keys;
	/** Parallel list of values, corresponding to keys at the same index. */
	ArrayList				values;

	/**
	 * Returns a human-readable summary of the first 20 key/value pairs.
	 */
	@Override
	public String toString()
	{
		// At most 20 pairs are listed; with 25 entries the first 20 are shown, followed by " ...".
		int size = keys.size();
		int max = 20;
		int count = Math.min(max, size);

		StringBuilder buff = new StringBuilder();

		for (int k = 0; k < count; k++)
		{
			buff.append("[").append(keyAt(k).toString()).append("=").append(valueAt(k)).append("]");
		}

		if (size > count)
			buff.append(" ...");

		return buff.toString();
	}

	/**
	 * Creates a new sorted pair map.
	 * @param unique {@code true} for unique keys, {@code false} to allow duplicates
	 * @param keyType class type of the keys (for serialization)
	 * @param valueType class type of the values (for serialization)
	 */
	public SortedPairMap(boolean unique, Class keyType, Class valueType)
	{
		this.keyType = keyType;
		this.valueType = valueType;
		this.keys = new ArrayList();
		this.values = new ArrayList();
		this.unique = unique;
	}

	/** Writes this map's state to the given output stream. */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// The field order written here (unique flag, keys, values) must match the read order in
		// readExternal.
		out.writeBoolean(unique);
		ListSerializer.writeList(out, keys);
		ListSerializer.writeList(out, values);
	}

	/** Reads this map's state from the given input stream. */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// keyType and valueType are never written; they come from the constructor of the instance
		// being read into.
		unique = in.readBoolean();
		keys = ListSerializer.readList(in, keyType);
		values = ListSerializer.readList(in, valueType);
	}

	/**
	 * Appends a new key/value pair at the end of the internal lists.
	 */
	private synchronized void appendEntry(Comparable key, Object value)
	{
		keys.add(key);
		values.add(value);
	}
	
	/**
	 * Inserts or overwrites a key/value pair. If unique mode is active and
	 * the key already exists, its value is replaced.
	 */
	public final void put(Comparable key, Object value)
	{
		if (key == null)
		{
			new Throwable("NULL key").printStackTrace();
			return;
		}
		// In unique mode an existing entry is removed first, so the value is re-inserted through
		// the ordinary sorted path below.
		if (unique && hasKey(key))
		{
			removeEntry(key);
		}
		
		// idx is the insertion point; an idx equal to the current size means the key sorts after
		// every stored key.
		int idx = binarySearchIndex(key);
		int count = keys.size();

		if (idx >= count)
		{ // append to end
			appendEntry(key, value);
			return;
		}

		Comparable aKey = (Comparable) keys.get(idx);
		// In multi-value mode a new value goes after the run of keys that compare equal, which
		// keeps insertion order among duplicates. Keys [a,b,b,c] with put(b) insert at index 3.
		if (key.compareTo(aKey) == 0)
		{
			if (unique && key.equals(aKey))
			{
				// no duplicates, update existing
				values.set(idx, value);
				return;
			}

			if (++idx == count)
			{ // key already exists, append to end
				appendEntry(key, value);
				return;
			}

			aKey = (Comparable) keys.get(idx);
			while (count > idx && key.compareTo(aKey) == 0)
			{
				if (unique && key.equals(aKey))
				{
					values.set(idx, value);
					return;
				}
				if (++idx == count)
				{
					appendEntry(key, value);
					return;
				}
				
				aKey = (Comparable) keys.get(idx);
			}

			if (idx == count)
			{ // append
				appendEntry(key, value);
				return;
			}
		}
		
		// Both lists are shifted at the same index so keys and values stay parallel.
		keys.add(idx, key);
		values.add(idx, value);
	}

	/**
	 * Returns the key at the given index position.
	 */
	public final Comparable keyAt(int index)
	{
		return (Comparable) keys.get(index);
	}

	/**
	 * Returns the value at the given index position.
	 */
	public final Object valueAt(int index)
	{
		return values.get(index);
	}

	/**
	 * Retrieves the value associated with the given key, or {@code null}
	 * if the key does not exist.
	 */
	public final Object get(Comparable key)
	{
		// The hasKey check lets missing keys return null before any index lookup.
		if (key == null || !hasKey(key))
			return null;

		int count = keys.size();
		if (count <= 0)
			return null;

		// try the binary search position first, fall back to a list scan
		int idx = binarySearchIndex(key);
		// The binary search position may hold a different entry when compareTo and equals
		// disagree; indexOf then finds the first equal key.
		if (idx >= count || !key.equals(keys.get(idx)))
			idx = keys.indexOf(key);
		if (idx < 0)
			return null;
			
		return values.get(idx);
	}

	/**
	 * Checks whether the given key exists in this map. Uses binary search for
	 * known comparable types and falls back to linear scan otherwise.
	 */
	private boolean hasKey(Comparable key)
	{
		// Only these key types use the binary search; any other Comparable is checked with a
		// linear contains.
		if (key instanceof String || key instanceof Integer 
				|| key instanceof Long || 
					key instanceof OrderedKey)
		{
			int idx = binarySearchIndex(key);
			// binarySearchIndex returns -1 only for a null key.
			if (idx == -1 || idx >= keys.size())
				return false;
			Comparable aKey = (Comparable) keys.get(idx);
			return aKey.equals(key);
		}
		else
		{
			return keys.contains(key);
		}
	}

	/**
	 * Removes the entry with the given key from the internal lists.
	 */
	private synchronized Object removeEntry(Comparable key)
	{
		// The linear scan finds the first equal key whatever the sort order.
		int idx = linearIndexOf(key);
		if (idx == -1)
			// doesn't have key
			return null;

		keys.remove(idx);
		return values.remove(idx);
	}
	
	/**
	 * Removes the key/value pair with the given key. In multi-value mode,
	 * removes all entries matching the key.
	 */
	public final synchronized void remove(Comparable key)
	{
		removeAllMatches(key);
	}
	
	/**
	 * Removes entries matching the given key. In unique mode, a single
	 * entry is removed. In multi-value mode, all occurrences are removed.
	 */
	private synchronized void removeAllMatches(Comparable key)
	{
		if (key == null || !hasKey(key))
			// key doesn't exist
			return;

		// The loop repeats until no equal key remains. In unique mode it stops after the first
		// removal.
		while (keys.size() > 0)
		{
			int idx = linearIndexOf(key);
			if (idx >= 0)
			{
				values.remove(idx);
				keys.remove(idx);
				if (unique)
					break;
			}
			else
			{
				if (!keys.contains(key))
					break;
			}
		}
	}

	/**
	 * Performs a linear scan to find the index of the given key.
	 * @return the index, or {@code -1} if not found
	 */
	private int linearIndexOf(Comparable key)
	{
		int count = keys.size();
		for (int k = 0; k < count; k++)
		{
			Comparable aKey = (Comparable) keys.get(k);
			if (aKey.equals(key))
			{
				return k;
			}
		}
		return -1;
	}

	/**
	 * Performs a binary search to find the insertion point for the given key.
	 * @return the index where the key would be inserted to maintain sort order
	 */
	private int binarySearchIndex(Comparable key)
	{
		if (key == null)
			return -1;

		int count = keys.size();
		// max is an inclusive upper bound; -1 means the map is empty.
		int max = count - 1;

		if (max == -1)
		{
			// empty
			return 0;
		}

		int min = 0;
		int range;
		Comparable aKey = null;

		int i;
		// The loop narrows until at most two candidates remain at min and max. For keys [a,c,e]
		// and key d it ends at index 2, before e.
		while ((range = max - min) > 1)
		{
			// Adding half the range to min avoids the overflow of (min + max) / 2.
			i = min + (range >> 1);
			aKey = (Comparable) keys.get(i);

			int result = aKey.compareTo(key);

			if (result == 0)
			{
				return i;
			}
			else if (result < 0)
			{
				min = i + 1;
			}
			else if (result > 0)
			{
				max = i - 1;
			}
		}

		// only 2 elements left
		aKey = (Comparable) keys.get(min);

		if (aKey.compareTo(key) < 0)
		{
			aKey = (Comparable) keys.get(max);
			if (aKey.compareTo(key) < 0)
			{
				// The key sorts after both remaining candidates, so it goes right after max.
				return max + 1;
			}
			return max;
		}

		return min;
	}
}

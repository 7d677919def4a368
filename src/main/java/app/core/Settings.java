package app.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * A key/value-based settings store with file persistence. Keys map
 * to String values; typed setters/getters are provided as convenience
 * wrappers.
 */
public final class Settings
{
	/** Backing sorted store for key/value pairs. */
	private TypedStringList	store		= new TypedStringList(true);
	/** Delimiter string separating keys from values in a line. */
	private String			separator	= "[=>]";
	/** Unused dirty flag. */
	private boolean			dirty		= false;

	/**
	 * Creates a new settings store with the default separator.
	 */
	public Settings()
	{
	}
	
	/**
	 * Creates a new settings store with a custom separator.
	 * @param sep the delimiter string between keys and values
	 */
	public Settings(String sep)
	{
		// The separator is matched as literal text by indexOf and written between key and value on
		// save, so one instance reads back what it writes.
		separator = sep;
	}

	/**
	 * Stores an integer value under the given key.
	 */
	public final void setInt(String key, int value)
	{
		// Stored as decimal text, which getInt parses back with Integer.valueOf.
		setString(key, Integer.toString(value));
	}

	/**
	 * Stores a long value under the given key.
	 */
	public final void setLong(String key, long value)
	{
		String t = Long.toString(value);
		setString(key, t);
	}

	/**
	 * Stores a string value under the given key. Passing {@code null}
	 * removes the key.
	 */
	public final void setString(String key, String value)
	{
		// A null value removes the key, so getString returns null afterwards rather than a stored
		// text.
		if (value == null)
			store.remove(key);
		else
			store.put(key, value);
	}

	/**
	 * Retrieves the string value for the given key, or sets it to the default
	 * if the key does not exist.
	 */
	public final String getStringOrSet(String key, String defaultValue)
	{
		String value = (String) store.get(key);
		if (value != null)
		{
			return value;
		}
		else
		{
			// The default is written back so a later save keeps it; a null default removes the key
			// instead.
			setString(key, defaultValue);
			return defaultValue;
		}
	}

	/**
	 * Retrieves the raw string value associated with the given key.
	 */
	public final String getString(String key)
	{
		return (String) store.get(key);
	}

	/**
	 * Retrieves the integer value for the given key, or sets it to the default
	 * if the key is missing or non-numeric.
	 */
	public final int getInt(String key, int defaultValue)
	{
		int value;

		String t = getString(key);
		if (t != null)
		{
			try
			{
				// Non-numeric or out-of-range text such as "3000000000" throws here and falls
				// through to the default.
				value = Integer.valueOf(t).intValue();
				return value;
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		// Missing and unparsable values both end here, and both overwrite the stored text with the
		// default.
		setInt(key, defaultValue);
		return defaultValue;
	}

	/**
	 * Retrieves the long value for the given key, or sets it to the default
	 * if the key is missing or non-numeric.
	 */
	public final long getLong(String key, long defaultValue)
	{
		long value;

		String t = getString(key);
		if (t != null)
		{
			try
			{
				value = Long.valueOf(t).longValue();
				return value;
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		setLong(key, defaultValue);
		return defaultValue;
	}

	/** Source path; always reset to {@code null} while loading. */
	private String	sourcePath		= null;

	/**
	 * Loads settings from a file at the given path.
	 * @param path path to the settings file
	 * @return {@code true} if the file was loaded successfully
	 */
	public final boolean load(String path)
	{
		try
		{
			// A missing file returns false without printing anything; other failures print their
			// stack trace and also return false.
			return loadFrom(new FileInputStream(path));
		}
		catch (FileNotFoundException e)
		{
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Loads settings from an input stream by parsing lines in the format
	 * {@code key<separator>value}. Blank lines and lines starting with
	 * {@code //} are skipped.
	 */
	private boolean loadFrom(InputStream stream)
	{
		if (stream == null)
		{
			return false;
		}
		try (BufferedReader is = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)))
		{
			String s;
			// Entries are cleared before reading, so a load replaces the contents rather than
			// merging. A failure partway leaves only the lines read so far.
			store.keys.clear();
			store.values.clear();
			sourcePath = null;

			while ((s = is.readLine()) != null)
			{
				s = s.trim();
				if (s.length() == 0 || s.startsWith("//"))
				{
					continue;
				}

				// Only the first occurrence splits the line, so the value may contain the
				// separator: with ":=", "a:=b:=c" gives key "a" and value "b:=c".
				int idx = s.indexOf(separator);
				if (idx == -1)
				{
					continue;
				}

				// Both parts are trimmed, so "a := b" and "a:=b" load the same, and a line
				// starting with the separator gives an empty key.
				String key = s.substring(0, idx).trim();
				String value = s.substring(idx + separator.length()).trim();
				store.put(key, value);
			}
			sourcePath = null;
			return true;
		}
		catch (FileNotFoundException e)
		{
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Saves settings to the given file path using UTF-8 encoding.
	 * @param path path to the target file
	 * @return {@code true} if the file was saved successfully
	 */
	public final boolean save(String path)
	{
		// The writer is closed before the file output it wraps, on success and on failure.
		try (FileOutputStream fOut = new FileOutputStream(path);
				OutputStreamWriter out = new OutputStreamWriter(fOut, StandardCharsets.UTF_8))
		{
			// Entries are written in the store's index order as key, separator and value, one per
			// line ending in "\n". That is the line format loadFrom parses.
			int count = store.keys.size();

			for (int i = 0; i < count; i++)
			{
				String key = (String) store.keyAt(i);
				String value = (String) store.valueAt(i);

				out.write(key);
				out.write(separator);
				out.write(value);
				out.write("\n");
			}

			return true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			System.err.println(path);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
}

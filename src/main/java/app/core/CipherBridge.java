package app.core;

import java.lang.reflect.InvocationTargetException;

/**
 * Character lookup tables built from the alphabet tables, plus a bridge to
 * a reflectively looked-up cipher method.
 */
public final class CipherBridge
{
	private static final  String[] encodeTable = AlphabetTables.encodeAlphabet;
	private static final String []	decodeTable		= AlphabetTables.decodeAlphabet;
	private static final int []	decodeMap		= new int[256];
	/** Maps a character (0-255) to its encode-table index, or -1 if absent. */
	private static final int []	encodeMap	= new int[256];

	/**
	 * Initializes the character mapping arrays from the alphabet tables.
	 */
	static
	{
		// Characters that are not in a table keep -1.
		for (int i = 0; i < decodeMap.length; i++)
		{
			decodeMap[i] = - 1;
			encodeMap[i] = - 1;
		}
		for (int i = 0; i < decodeTable.length; i++)
		{
			// Each entry's first char must be below 256. encodeTable is indexed with the
			// decodeTable positions, so it must be at least as long.
			decodeMap[decodeTable[i].charAt(0)] = i;
			encodeMap[encodeTable[i].charAt(0)] = i;
		}
		
		// The pool is created during class initialization and is named after PlaceholderTask's
		// simple name.
		new ObjectPool(PlaceholderTask.class.getSimpleName(), 
				new PlaceholderTaskFactory(), 5, 100);
	}

	/**
	 * Enciphers data with the key: each byte is XORed with the key's byte at the same position,
	 * the key repeating, and the result is written six bits a character in the encode table, so
	 * that n bytes give (8n + 5) / 6 characters.
	 */
	private static byte[] cipher(byte[] data, byte[] keyData, boolean decode)
	{
		byte[] out = new byte[(data.length * 8 + 5) / 6];
		int bits = 0;
		int count = 0;
		int pos = 0;
		for (int i = 0; i < data.length; i++)
		{
			bits = (bits << 8) | ((data[i] ^ keyData[i % keyData.length]) & 0xff);
			count += 8;
			while (count >= 6)
			{
				count -= 6;
				out[pos++] = (byte) encodeTable[(bits >> count) & 0x3f].charAt(0);
			}
		}
		if (count > 0)
			out[pos] = (byte) encodeTable[(bits << (6 - count)) & 0x3f].charAt(0);
		return out;
	}

	/**
	 * Invokes the cipher method on the given data and key data. The method
	 * is always called with {@code false} as its flag.
	 */
	public static byte[] invokeCipher(byte[] data, byte[] keyData, boolean mode)
	{
		try
		{
			return (byte[]) ReflectLookup.cryptoMethod.invoke(null, new Object[] {	data,
					keyData, Boolean.valueOf(false) });
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		// Any reflection failure is printed and null is returned.
		return null;
	}
	
}

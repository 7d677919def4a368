package app.core;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A buffered stream that can also be read as UTF-8 lines.
 */
public final class BufferedDataInput extends BufferedInputStream {
	public BufferedDataInput(InputStream in) {
		super(in);
	}

	/**
	 * Reads up to the next "\n" or "\r\n", which is dropped; null at the end of the stream.
	 */
	public String readLine() throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while((b = read()) != -1 && b != '\n')
			line.write(b);
		if(b == -1 && line.size() == 0)
			return null;
		String text = line.toString(StandardCharsets.UTF_8);
		return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
	}
}

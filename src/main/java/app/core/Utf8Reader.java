package app.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads UTF-8 text from a stream, line by line.
 */
final class Utf8Reader extends BufferedReader {
	Utf8Reader(InputStream in) {
		super(new InputStreamReader(in, StandardCharsets.UTF_8));
	}
}

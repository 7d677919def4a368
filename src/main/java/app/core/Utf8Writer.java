package app.core;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Writes text to a stream as UTF-8.
 */
final class Utf8Writer extends OutputStreamWriter {
	Utf8Writer(OutputStream out) {
		super(out, StandardCharsets.UTF_8);
	}
}

package app.core;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Writes a file given by its path, replacing what it held.
 */
final class FileOutput extends FileOutputStream {
	FileOutput(String path) throws FileNotFoundException {
		super(path);
	}
}

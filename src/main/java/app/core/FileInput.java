package app.core;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads a file given by its path.
 */
final class FileInput extends FileInputStream {
	FileInput(String path) throws FileNotFoundException {
		super(path);
	}
}

package app.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * File checksums and sizes as the update window shows them.
 */
final class FileUtils {
	/**
	 * Returns the CRC32 of the file's bytes.
	 */
	static long computeChecksum(String path) throws IOException {
		CRC32 crc = new CRC32();
		try(InputStream in = new FileInputStream(path)) {
			byte[] buff = new byte[8192];
			int size;
			while((size = in.read(buff)) > 0)
				crc.update(buff, 0, size);
		}
		return crc.getValue();
	}

	/**
	 * Formats a byte count: "512 B", "12 KB", "3.4 MB".
	 */
	static String formatSize(long size) {
		if(size < 1024)
			return size + " B";
		if(size < 1024 * 1024)
			return (size + 512) / 1024 + " KB";
		return String.format("%.1f MB", size / (1024.0 * 1024.0));
	}
}

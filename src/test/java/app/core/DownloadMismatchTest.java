/*
 * Checks that a download whose size or CRC32 disagrees with its update entry is rejected. The
 * launcher shows the matching message naming the temporary file. After that message is
 * acknowledged, the already installed jar still starts and keeps its bytes. Both cases run in one
 * loop against the same local server and installed jar.
 */
package app.core;

import static app.core.TestSupport.crc;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class DownloadMismatchTest {

	@Test
	void anEntryWhoseSizeOrChecksumDoesNotMatchItsFileInstallsNothing() throws Exception {
		TestSupport.newHome(0);
		Path jar = TestSupport.jarPath();
		byte[] installed = TestSupport.appJar("InstalledApp");
		Files.write(jar, installed);
		byte[] other = "other".getBytes(StandardCharsets.UTF_8);
		String jarName = jar.getFileName().toString();
		String url = "http://127.0.0.1:" + TestSupport.serve(Map.of("/" + jarName, other), new ArrayList<>()) + "/";
		// The message names the temporary file, tempDir plus the jar name plus ".tmp", not the
		// final jar.
		String tempPath = RuntimeState.tempDir + jarName + ".tmp";

		int[] messages = { MessageKeys.SIZE_MISMATCH, MessageKeys.CHECKSUM_MISMATCH };
		// The served body is the 5 bytes of "other": the first case declares 6 bytes with the true
		// CRC, the second 5 bytes with the CRC plus one, so each trips just one check.
		long[][] sizeAndChecksum = { { other.length + 1, crc(other) }, { other.length, crc(other) + 1 } };
		for(int i = 0; i < 2; i++) {
			Launcher launcher = TestSupport.update("InstalledApp",
					TestSupport.entry(jarName, url + jarName, sizeAndChecksum[i][0], sizeAndChecksum[i][1]));
			JOptionPane pane = TestSupport.waitForPane();
			assertEquals(Messages.getFormattedString(messages[i], tempPath, null, null), pane.getMessage());
			TestSupport.answer(pane, JOptionPane.OK_OPTION);
			assertEquals("x", TestSupport.waitFor(() -> System.getProperty("app.args")));
			assertFalse(launcher.isVisible());
			// The installed jar is byte for byte unchanged, so the rejected download was not
			// copied over it.
			assertArrayEquals(installed, Files.readAllBytes(jar));
		}
	}
}

/*
 * Runs a full update against a loopback server holding two files and checks that both land beside
 * the app jar and that the downloaded app is started.
 */
package app.core;

import static app.core.TestSupport.crc;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DownloadTest {

	@Test
	void updateDownloadsEachEntryIntoTheDataFolderAndStartsTheApp() throws Exception {
		TestSupport.newHome(0);
		Path jar = TestSupport.jarPath();
		byte[] notes = "notes".getBytes(StandardCharsets.UTF_8);
		byte[] app = TestSupport.appJar("DownloadedApp");
		String jarName = jar.getFileName().toString();
		String url = "http://127.0.0.1:" + TestSupport.serve(Map.of("/notes.txt", notes, "/" + jarName, app),
				new ArrayList<>()) + "/";

		// The launcher arguments from update end in "x", which the compiled app copies into
		// app.args, so the wait below ends only once the downloaded jar has run.
		Launcher launcher = TestSupport.update("DownloadedApp",
				TestSupport.entry(jarName, url + jarName, app.length, crc(app)),
				TestSupport.entry("notes.txt", url + "notes.txt", notes.length, crc(notes)));

		assertEquals("x", TestSupport.waitFor(() -> System.getProperty("app.args")));
		assertFalse(launcher.isVisible());
		assertArrayEquals(notes, Files.readAllBytes(jar.resolveSibling("notes.txt")));
		assertArrayEquals(app, Files.readAllBytes(jar));
		// The last line of launcher.dat holds the app's checksum after the default Settings
		// separator, whose end is "=>]".
		assertTrue(Files.readString(jar.resolveSibling("launcher.dat")).endsWith("=>]" + crc(app) + "\n"));
	}
}

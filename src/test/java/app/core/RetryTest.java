/*
 * Drives a failed download: the retry prompt opens the proxy dialog, whose checkboxes switch their
 * fields; OK saves the settings and leaves the launcher up, and a second failure answered with
 * Close starts the installed app.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class RetryTest {

	@Test
	void aFailedTransferOffersTheProxySettingsThenClose() throws Exception {
		Path settings = TestSupport.newHome(0, ":=proxy.example");
		Files.write(TestSupport.jarPath(), TestSupport.appJar("InstalledApp"));
		int closedPort;
		// Binding port 0 and then closing the socket gives a port that nothing listens on, so the
		// download's connection fails.
		try(ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + closedPort + "/app.jar";

		Launcher launcher = TestSupport.update("InstalledApp", TestSupport.entry("app.jar", url, 1, 1));
		JOptionPane prompt = TestSupport.waitForPane();
		assertEquals(Messages.getFormattedString(MessageKeys.RETRY_PROMPT, "app.jar", null, null), prompt.getMessage());
		TestSupport.answer(prompt, prompt.getOptions()[0]);

		SettingsDialog dialog = TestSupport.waitForWindow(SettingsDialog.class);
		// The host comes from the line newHome wrote into the settings file, while the proxy box
		// starts unticked, so the host field is disabled.
		assertEquals("proxy.example", dialog.hostField.getText());
		assertFalse(dialog.proxyCheckBox.isSelected());
		assertFalse(dialog.hostField.isEnabled());
		TestSupport.onSwing(() -> dialog.proxyCheckBox.doClick());
		assertTrue(dialog.hostField.isEnabled() && dialog.portField.isEnabled() && dialog.loginCheckBox.isEnabled());
		TestSupport.onSwing(() -> dialog.loginCheckBox.doClick());
		assertTrue(dialog.userField.isEnabled() && dialog.passwordField.isEnabled());
		TestSupport.onSwing(() -> dialog.loginCheckBox.doClick());
		assertFalse(dialog.userField.isEnabled() || dialog.passwordField.isEnabled());
		TestSupport.onSwing(() -> dialog.proxyCheckBox.doClick());
		assertFalse(dialog.hostField.isEnabled() || dialog.portField.isEnabled());

		TestSupport.onSwing(() -> {
			dialog.passwordField.setText("secret");
			((JButton)((JPanel)dialog.getContentPane().getComponent(1)).getComponent(0)).doClick();
		});
		// Waits for the settings file to be rewritten, beginning with the typed password, before
		// checking that the launcher still shows.
		TestSupport.waitFor(() -> Files.readString(settings).startsWith(":=secret\n"));
		assertTrue(launcher.isVisible());

		TestSupport.onSwing(() -> launcher.primaryButton.doClick());
		prompt = TestSupport.waitForPane();
		// Option 1 gives up the update and runs the jar written at the start, which sets app.args
		// to "x".
		TestSupport.answer(prompt, prompt.getOptions()[1]);
		assertEquals("x", TestSupport.waitFor(() -> System.getProperty("app.args")));
		assertFalse(launcher.isVisible());
	}
}

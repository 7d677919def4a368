/*
 * Drives a failed update through the retry path. The download URL points at a closed port, and the
 * first prompt option opens SettingsDialog, whose check boxes enable their fields in two tiers and
 * whose save rewrites the settings file. A second click, answered with the second option, then
 * starts the installed jar with the launcher's last argument.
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
		// Binding port 0 and closing the socket leaves a port nothing listens on, so the transfer
		// fails.
		try(ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String url = "http://127.0.0.1:" + closedPort + "/app.jar";

		Launcher launcher = TestSupport.update("InstalledApp", TestSupport.entry("app.jar", url, 1, 1));
		JOptionPane prompt = TestSupport.waitForPane();
		assertEquals(Messages.getFormattedString(MessageKeys.UPDATE_PROMPT, "app.jar", null, null), prompt.getMessage());
		TestSupport.answer(prompt, prompt.getOptions()[0]);

		SettingsDialog dialog = TestSupport.waitForWindow(SettingsDialog.class);
		assertEquals("proxy.example", dialog.nameField.getText());
		assertFalse(dialog.firstCheckBox.isSelected());
		assertFalse(dialog.nameField.isEnabled());
		TestSupport.onSwing(() -> dialog.firstCheckBox.doClick());
		// The first check box enables the name field, the code field and the second check box, the
		// second enables the start and end fields, and unticking either one disables its tier
		// again.
		assertTrue(dialog.nameField.isEnabled() && dialog.codeField.isEnabled() && dialog.secondCheckBox.isEnabled());
		TestSupport.onSwing(() -> dialog.secondCheckBox.doClick());
		assertTrue(dialog.startField.isEnabled() && dialog.endField.isEnabled());
		TestSupport.onSwing(() -> dialog.secondCheckBox.doClick());
		assertFalse(dialog.startField.isEnabled() || dialog.endField.isEnabled());
		TestSupport.onSwing(() -> dialog.firstCheckBox.doClick());
		assertFalse(dialog.nameField.isEnabled() || dialog.codeField.isEnabled());

		TestSupport.onSwing(() -> {
			dialog.endField.setText("secret");
			((JButton)((JPanel)dialog.getContentPane().getComponent(1)).getComponent(0)).doClick();
		});
		// The test polls until the settings file's first line carries the end field's text.
		TestSupport.waitFor(() -> Files.readString(settings).startsWith(":=secret\n"));
		assertTrue(launcher.isVisible());

		TestSupport.onSwing(() -> launcher.primaryButton.doClick());
		prompt = TestSupport.waitForPane();
		TestSupport.answer(prompt, prompt.getOptions()[1]);
		// update started the launcher with "x" as its last argument, and the jar's main stores its
		// arguments in app.args.
		assertEquals("x", TestSupport.waitFor(() -> System.getProperty("app.args")));
		assertFalse(launcher.isVisible());
	}
}

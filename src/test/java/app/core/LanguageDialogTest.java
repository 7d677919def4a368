/*
 * Starts the launcher with no language in its settings, picks the third language in the dialog,
 * and checks that it is saved and its messages are loaded.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class LanguageDialogTest {

	@Test
	void theLanguageChosenAtFirstStartIsKeptAndLoaded() throws Exception {
		Path settings = TestSupport.newHome(-1);
		// Loading LauncherFrame waits on the dialog, so it runs on another thread while this one
		// clicks; the join lets it finish before the checks.
		Thread start = new Thread(() -> {
			try {
				Class.forName("LauncherFrame");
			} catch(ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		});
		start.start();
		LanguageDialog dialog = TestSupport.waitForWindow(LanguageDialog.class);
		JPanel buttons = (JPanel)dialog.getContentPane().getComponent(0);
		assertEquals(IndexedConstant.getCount(), buttons.getComponentCount());
		TestSupport.onSwing(() -> ((JButton)buttons.getComponent(2)).doClick());
		start.join(20000);

		assertEquals(2, dialog.selectedIndex);
		assertTrue(Files.readString(settings).contains(Messages.languageKey + ":=2"));
		assertEquals("关闭", Messages.getString(MessageKeys.CLOSE_BUTTON));
	}
}

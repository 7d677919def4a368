package app.core;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Asks for the language of the messages, one button a language; hides itself when done.
 */
public final class LanguageDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	/** The chosen language's ordinal; negative while none is chosen. */
	public int selectedIndex = -1;

	public LanguageDialog() {
		setTitle(AppConstants.appName);
		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 6));
		buttons.setBorder(BorderFactory.createEmptyBorder(12, 24, 12, 24));
		for(int i = 0; i < IndexedConstant.getCount(); i++) {
			JButton button = new JButton(ResourceKeys.languageNames[i]);
			button.setActionCommand(Integer.toString(i));
			button.addActionListener(this);
			buttons.add(button);
		}
		getContentPane().add(buttons, BorderLayout.CENTER);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		pack();
	}

	public final void actionPerformed(ActionEvent e) {
		selectedIndex = Integer.parseInt(e.getActionCommand());
		setVisible(false);
	}
}

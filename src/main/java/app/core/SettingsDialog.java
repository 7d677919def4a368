/*
 * Modal proxy dialog. The constructor lays out a two-column grid of labels and fields, and gives
 * each checkbox its own listener. OK passes the entered values to ProxySettings.applyProxy and
 * writes them into the Settings held in the settings field. The caller must assign that field
 * before the dialog can be confirmed, because the constructor leaves it null. Once the modal wait
 * ends, confirmed tells OK apart from Cancel or closing the window.
 */
package app.core;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog for the proxy settings used by the downloads.
 */
final class SettingsDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the caller, not the constructor; OK dereferences it, so it must be set before
	 * the dialog is shown.
	 */
	Settings settings;
	/**
	 * Texts are read from Messages while the fields initialize, so the language must be loaded
	 * before the dialog is built; a missing key gives a null label.
	 */
	JCheckBox firstCheckBox = new JCheckBox(Messages.getString(MessageKeys.PROXY_USE));
	JCheckBox secondCheckBox = new JCheckBox(Messages.getString(MessageKeys.PROXY_LOGIN));
	JTextField nameField = new JTextField(16);
	JTextField codeField = new JTextField(6);
	JTextField startField = new JTextField(16);
	JPasswordField endField = new JPasswordField(16);
	/**
	 * Set only by OK; it stays false after Cancel or the window's close box, which hides the
	 * dialog by default.
	 */
	boolean confirmed = false;

	private JButton okButton = new JButton(Messages.getString(MessageKeys.OK_BUTTON));

	SettingsDialog(Launcher owner) {
		super(owner, Messages.getString(MessageKeys.PROXY_TITLE), true);
		firstCheckBox.addActionListener(new CheckBoxAListener(this));
		secondCheckBox.addActionListener(new CheckBoxBListener(this));

		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 12, 6, 12));
		fields.add(firstCheckBox);
		// Empty labels fill the second column beside each checkbox, so every following label stays
		// in the left column next to its field.
		fields.add(new JLabel());
		fields.add(new JLabel(Messages.getString(MessageKeys.PROXY_HOST)));
		fields.add(nameField);
		fields.add(new JLabel(Messages.getString(MessageKeys.PROXY_PORT)));
		fields.add(codeField);
		fields.add(secondCheckBox);
		fields.add(new JLabel());
		fields.add(new JLabel(Messages.getString(MessageKeys.PROXY_USER)));
		fields.add(startField);
		fields.add(new JLabel(Messages.getString(MessageKeys.PROXY_PASSWORD)));
		fields.add(endField);

		JButton cancelButton = new JButton(Messages.getString(MessageKeys.CANCEL_BUTTON));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setResizable(false);
		pack();
	}

	/** Enables the host, the port and the login checkbox. */
	void setOptionsEnabled(boolean enabled) {
		nameField.setEnabled(enabled);
		codeField.setEnabled(enabled);
		secondCheckBox.setEnabled(enabled);
	}

	/** Enables the user and the password. */
	void setRangeEnabled(boolean enabled) {
		startField.setEnabled(enabled);
		endField.setEnabled(enabled);
	}

	/**
	 * OK applies and keeps the settings; Cancel leaves them as they were.
	 */
	public final void actionPerformed(ActionEvent e) {
		if(e.getSource() == okButton) {
			// The password is read once as characters; the same value goes to applyProxy as a
			// char[] and is stored as a String below.
			char[] passwordChars = endField.getPassword();
			String password = new String(passwordChars);
			ProxySettings.applyProxy(settings, firstCheckBox.isSelected(), nameField.getText(),
				codeField.getText(), secondCheckBox.isSelected(), startField.getText(), passwordChars);
			// The login choice, user and password are saved under ProxySettings' schemeKey,
			// nonProxyKey and typeKey; the login flag is cleared to an empty string when
			// unchecked.
			settings.setString(ProxySettings.schemeKey, secondCheckBox.isSelected() ? ProxySettings.enabledValue : "");
			settings.setString(ProxySettings.nonProxyKey, startField.getText());
			settings.setString(ProxySettings.typeKey, password);
			confirmed = true;
		}
		// Both buttons hide the dialog, which ends the modal wait in the caller.
		setVisible(false);
	}
}

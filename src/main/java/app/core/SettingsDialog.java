/*
 * Modal dialog that edits the proxy settings: showing it blocks the caller until OK or Cancel
 * hides it, and confirmed then tells which was pressed. OK hands the boxes and typed values to
 * ProxySettings.applyProxy and also writes the login flag, user and password into settings, which
 * must be assigned before OK is pressed. The two enable methods switch the fields that depend on
 * each checkbox.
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

	Settings settings;
	JCheckBox proxyCheckBox = new JCheckBox(Messages.getString(MessageKeys.PROXY_USE));
	JCheckBox loginCheckBox = new JCheckBox(Messages.getString(MessageKeys.PROXY_LOGIN));
	JTextField hostField = new JTextField(16);
	JTextField portField = new JTextField(6);
	JTextField userField = new JTextField(16);
	JPasswordField passwordField = new JPasswordField(16);
	/**
	 * Set only by OK; Cancel or closing the window leaves it false.
	 */
	boolean confirmed = false;

	private JButton okButton = new JButton(Messages.getString(MessageKeys.OK_BUTTON));

	SettingsDialog(Launcher owner) {
		super(owner, Messages.getString(MessageKeys.PROXY_TITLE), true);
		// Each checkbox listener is given the dialog itself; RetryTest shows that ticking the
		// proxy box enables host, port and login box, and ticking the login box enables user and
		// password.
		proxyCheckBox.addActionListener(new CheckBoxAListener(this));
		loginCheckBox.addActionListener(new CheckBoxBListener(this));

		// Zero rows lets the grid grow by pairs in two columns: the twelve components below give
		// six rows, and the empty labels fill the cell beside each checkbox so every label stays
		// next to its field.
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 12, 6, 12));
		fields.add(proxyCheckBox);
		fields.add(new JLabel());
		fields.add(new JLabel(Messages.getString(MessageKeys.PROXY_HOST)));
		fields.add(hostField);
		fields.add(new JLabel(Messages.getString(MessageKeys.PROXY_PORT)));
		fields.add(portField);
		fields.add(loginCheckBox);
		fields.add(new JLabel());
		fields.add(new JLabel(Messages.getString(MessageKeys.PROXY_USER)));
		fields.add(userField);
		fields.add(new JLabel(Messages.getString(MessageKeys.PROXY_PASSWORD)));
		fields.add(passwordField);

		JButton cancelButton = new JButton(Messages.getString(MessageKeys.CANCEL_BUTTON));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// OK is added first, so it is component 0 of the buttons panel, which is component 1 of
		// the content pane; RetryTest finds OK by that position.
		buttons.add(okButton);
		buttons.add(cancelButton);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setResizable(false);
		pack();
	}

	/** Enables the host, the port and the login checkbox. */
	void setProxyEnabled(boolean enabled) {
		hostField.setEnabled(enabled);
		portField.setEnabled(enabled);
		loginCheckBox.setEnabled(enabled);
	}

	/** Enables the user and the password. */
	void setLoginEnabled(boolean enabled) {
		userField.setEnabled(enabled);
		passwordField.setEnabled(enabled);
	}

	/**
	 * OK applies and keeps the settings; Cancel leaves them as they were.
	 */
	public final void actionPerformed(ActionEvent e) {
		if(e.getSource() == okButton) {
			char[] passwordChars = passwordField.getPassword();
			String password = new String(passwordChars);
			ProxySettings.applyProxy(settings, proxyCheckBox.isSelected(), hostField.getText(),
				portField.getText(), loginCheckBox.isSelected(), userField.getText(), passwordChars);
			settings.setString(ProxySettings.loginKey, loginCheckBox.isSelected() ? ProxySettings.enabledValue : "");
			settings.setString(ProxySettings.userKey, userField.getText());
			settings.setString(ProxySettings.passwordKey, password);
			confirmed = true;
		}
		setVisible(false);
	}
}

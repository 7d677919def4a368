package app.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the dialog's proxy fields in step with its proxy checkbox.
 */
final class CheckBoxAListener implements ActionListener {

  /**
   * The <code>SettingsDialog</code> instance for which this
   * <code>CheckBoxAListener</code> is being created.
   */
  private SettingsDialog ownerDialog;

  /**
   * Creates a new instance of <code>CheckBoxAListener</code> listening to the
   * specified <code>SettingsDialog</code>.
   *
   * @param dialog the <code>SettingsDialog</code> to listen to
   */
  CheckBoxAListener(SettingsDialog dialog) {
    super();
    ownerDialog = dialog;
  }

  /**
   * Invoked when an action occurs on the checkbox associated with this
   * listener. Calls the <code>setProxyEnabled()</code> method in its
   * associated <code>SettingsDialog</code> instance.
   *
   * @param e what happened
   */
  public final void actionPerformed(ActionEvent e) {
    // Reads the checkbox state on each action instead of toggling, so the proxy fields stay enabled
    // exactly while it is selected.
    ownerDialog.setProxyEnabled(ownerDialog.proxyCheckBox.isSelected());
  }

}

package app.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the dialog's login fields in step with its login checkbox.
 */
final class CheckBoxBListener implements ActionListener {

  /**
   * The <code>SettingsDialog</code> instance for which this
   * <code>CheckBoxBListener</code> is being created.
   */
  private SettingsDialog ownerDialog;

  /**
   * Creates a new instance of <code>CheckBoxBListener</code> listening to the
   * specified <code>SettingsDialog</code>.
   *
   * @param dialog the <code>SettingsDialog</code> to listen to
   */
  CheckBoxBListener(SettingsDialog dialog) {
    super();
    ownerDialog = dialog;
  }

  /**
   * Invoked when an action occurs on the checkbox associated with this
   * listener. Calls the <code>setLoginEnabled()</code> method in its
   * associated <code>SettingsDialog</code> instance.
   *
   * @param e what happened
   */
  public final void actionPerformed(ActionEvent e) {
    // Reads the checkbox state on each action instead of toggling, so the login fields stay enabled
    // exactly while it is selected.
    ownerDialog.setLoginEnabled(ownerDialog.loginCheckBox.isSelected());
  }

}

import java.awt.Dimension;
import java.awt.Toolkit;

import app.core.AppBootstrap2;
import app.core.AppConfig;
import app.core.AppConstants;
import app.core.HttpPoster;
import app.core.IndexedConstant;
import app.core.Launcher;
import app.core.LanguageDialog;
import app.core.Messages;
import app.core.RuntimeState;

public class LauncherFrame {

  private static Messages storage;

  static {
    try {
      if (Messages.isLoaded()) {
        storage = Messages.getInstance();
      } else {
        int ni = IndexedConstant.getInstanceCount();
        // The stored count is only ever raised to the current instance count, never lowered.
        if (AppConfig.settings.getInt(Messages.productTitle, 0) < ni) {
          AppConfig.settings.setInt(Messages.productTitle, ni);
          AppConfig.settings.save(RuntimeState.workDir + AppBootstrap2.settingsFileName);
        }
        AppConfig.mode = AppConfig.settings.getInt(Messages.productCode, -1);
        // A missing or out-of-range stored mode falls back to the default and asks the user.
        if (AppConfig.mode < 0 || AppConfig.mode >= IndexedConstant.getCount()) {
          AppConfig.mode = IndexedConstant.DEFAULT.getOrdinal();
          try {
            LanguageDialog ld = new LanguageDialog();
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            ld.setLocation((d.width - ld.getWidth()) / 2, (d.height - ld.getHeight()) / 2);
            ld.setVisible(true);
            // Blocks this thread, polling every 200 ms, until the dialog is hidden.
            while (ld.isVisible())
              try {
                Thread.sleep(200);
              } catch (Exception ex) {}
            LanguageDialog dialog = ld;
            AppConfig.mode = ld.selectedIndex;
            // A negative selection keeps the default unsaved, so the dialog appears again next
            // launch.
            if (AppConfig.mode < 0)
              AppConfig.mode = IndexedConstant.DEFAULT.getOrdinal();
            else {
              AppConfig.settings.setInt(Messages.productCode, AppConfig.mode);
              AppConfig.settings.save(RuntimeState.workDir + AppBootstrap2.settingsFileName);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
        storage = Messages.getInstance();
        String s = new String(AppConstants.imageBasePath) + AppConfig.defaultLabel.getLabel();
        storage.load(s, AppConfig.mode);
      }
    } catch (Exception ex) {
      // Any startup failure ends the process with status 1.
      ex.printStackTrace();
      System.exit(1);
    }
  }

  public static void main(String[] args) {
    // 120000 ms is two minutes.
    HttpPoster.timeout = 120000;
    Launcher.launch(args);
  }

}

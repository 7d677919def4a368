/*
 * Prepares localized messages in a static initializer that runs before main. If messages are not
 * yet loaded, it records the language count in the settings, then takes the stored language or
 * asks for one in a dialog. It saves a valid choice and loads the messages for that language. main
 * then sets the HTTP post timeout and starts the launcher.
 */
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
      // Messages that are already loaded are reused, skipping the settings and the dialog.
      if (Messages.isLoaded()) {
        storage = Messages.getInstance();
      } else {
        int count = IndexedConstant.getInstanceCount();
        // The stored count only grows: stored 3 with count 5 writes 5 and saves.
        if (AppConfig.settings.getInt(Messages.languageCountKey, 0) < count) {
          AppConfig.settings.setInt(Messages.languageCountKey, count);
          AppConfig.settings.save(RuntimeState.workDir + AppBootstrap2.settingsFileName);
        }
        AppConfig.language = AppConfig.settings.getInt(Messages.languageKey, -1);
        // A missing or out-of-range stored language falls back to the default and asks the user.
        if (AppConfig.language < 0 || AppConfig.language >= IndexedConstant.getCount()) {
          AppConfig.language = IndexedConstant.DEFAULT.getOrdinal();
          try {
            LanguageDialog ld = new LanguageDialog();
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // Centers the dialog: screen width 1920 with dialog width 400 gives x 760.
            ld.setLocation((d.width - ld.getWidth()) / 2, (d.height - ld.getHeight()) / 2);
            ld.setVisible(true);
            // Blocks startup, polling every 200 ms until the dialog is closed.
            while (ld.isVisible())
              try {
                Thread.sleep(200);
              } catch (Exception ex) {}
            AppConfig.language = ld.selectedIndex;
            // A negative selection keeps the default unsaved, so the dialog shows again on the
            // next start.
            if (AppConfig.language < 0)
              AppConfig.language = IndexedConstant.DEFAULT.getOrdinal();
            else {
              AppConfig.settings.setInt(Messages.languageKey, AppConfig.language);
              AppConfig.settings.save(RuntimeState.workDir + AppBootstrap2.settingsFileName);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
        storage = Messages.getInstance();
        String s = new String(AppConstants.imageBasePath) + AppConfig.messagesFilePrefix.getLabel();
        storage.load(s, AppConfig.language);
      }
    } catch (Exception ex) {
      // Any startup failure ends the process with status 1.
      ex.printStackTrace();
      System.exit(1);
    }
  }

  public static void main(String[] args) {
    HttpPoster.timeout = 120000;
    Launcher.launch(args);
  }

}

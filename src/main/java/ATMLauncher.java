/*
 * Sets the application type, then hands startup to LauncherFrame.
 */
import app.core.RetryState;

public class ATMLauncher {

  public static void main(String[] args) {
    RetryState.appType = 3;
    LauncherFrame.main(args);
  }

}

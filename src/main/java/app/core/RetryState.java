package app.core;

/**
 * Which of the apps the launcher runs for.
 */
public final class RetryState {
  /** 0 by default; any other drops the help link, and 2 and 3 have window icons of their own. */
  public static int appType = 0;
}

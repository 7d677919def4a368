package app.core;

/**
 * Holds build-time information.
 */
public final class BuildInfo {
  /** Build stamp. */
  public static String buildStamp = "1405301059";
  /** Verbose flag. */
  private static boolean verbose = true;
}

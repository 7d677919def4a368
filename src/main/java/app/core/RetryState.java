package app.core;

/**
 * Global counter state.
 */
public final class RetryState {
  /** Counter, initially 0. */
  public static int retryCount = 0;
}

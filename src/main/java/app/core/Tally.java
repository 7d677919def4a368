package app.core;

/**
 * Class for storing counter state.
 */

public final class Tally {
	 public Tally () {}
	 int count = 0;
}

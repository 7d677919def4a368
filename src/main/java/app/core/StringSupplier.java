package app.core;

/**
 * Supplies one of the application's strings.
 */
public abstract class StringSupplier {
	public abstract String value();

	/**
	 * Returns the supplied string for use as a label or path part.
	 */
	public String getLabel() {
		return value();
	}
}

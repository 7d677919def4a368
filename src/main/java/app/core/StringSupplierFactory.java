package app.core;

/**
 * Hands on the string suppliers that the application's constants are read from.
 */
public class StringSupplierFactory {
	/**
	 * Returns the given supplier; its value is handed on unchanged.
	 */
	public static StringSupplier wrap(StringSupplier supplier) {
		return supplier;
	}
}

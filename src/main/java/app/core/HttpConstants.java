/*
 * Holds header name and value suppliers, built once at class load by wrapping constant string
 * sources. HttpPoster reads keyHeader, valueHeader and methodHeader, while the private fields can
 * be reached only inside this class.
 */
package app.core;

/**
 * Class for defining <code>String</code> constants used as request
 * headers by <code>HttpPoster</code>.
 */
final class HttpConstants {
	private static String lineSeparator =  "\r\n";
	static StringSupplier keyHeader  = StringSupplierFactory.wrap(new EmptyStringSourceK());
	private static String emptyValue = "";
	static StringSupplier valueHeader = StringSupplierFactory.wrap(new EmptyStringSourceL());
	
	private static StringSupplier formHeader = StringSupplierFactory.wrap(new EmptyStringSourceM());
	private static StringSupplier fileHeader = StringSupplierFactory.wrap(new EmptyStringSourceN2());
	private static StringSupplier boundaryHeader = StringSupplierFactory.wrap(new EmptyStringSourceO2());
	static StringSupplier methodHeader = StringSupplierFactory.wrap(new EmptyStringSourceP2());
}

/*
 * A StringSupplier whose value, also returned by getLabel, never changes.
 */
package app.core;

final class EncodedStringOne extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

/*
 * A StringSupplier whose value, also returned by getLabel, never changes.
 */
package app.core;

final class EncodedStringTwo extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

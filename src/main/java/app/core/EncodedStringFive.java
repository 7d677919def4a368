/*
 * A StringSupplier whose value() returns the same literal on every call.
 */
package app.core;

final class EncodedStringFive extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

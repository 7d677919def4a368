/*
 * StringSupplier whose value() returns the same constant string on every call.
 */
package app.core;

final class EmptyStringSourceAB extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

/*
 * StringSupplier returning one constant string; HttpConstants wraps it as valueHeader.
 */
package app.core;

final class EmptyStringSourceL extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

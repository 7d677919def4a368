/*
 * StringSupplier returning one constant string; HttpConstants wraps it as formHeader.
 */
package app.core;

final class EmptyStringSourceM extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

/*
 * StringSupplier returning one constant string; HttpConstants wraps it as keyHeader.
 */
package app.core;

final class EmptyStringSourceK extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

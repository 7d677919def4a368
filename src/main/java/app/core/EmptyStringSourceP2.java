/*
 * StringSupplier returning one constant string; HttpConstants wraps it as methodHeader.
 */
package app.core;

final class EmptyStringSourceP2 extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

/*
 * StringSupplier returning one constant string; HttpConstants wraps it as boundaryHeader.
 */
package app.core;

final class EmptyStringSourceO2 extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

/*
 * StringSupplier returning one constant string; HttpConstants wraps it as fileHeader.
 */
package app.core;

final class EmptyStringSourceN2 extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

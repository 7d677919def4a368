/*
 * StringSupplier returning one fixed string each time value() is called.
 */
package app.core;

final class EmptyStringSourceAC extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

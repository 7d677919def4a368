/*
 * StringSupplier that returns one constant string from its value() method.
 */
package app.core;

final class EmptyStringSourceAA extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

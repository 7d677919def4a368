/*
 * StringSupplier returning one constant string; AppConfig reads it into suffixParam.
 */
package app.core;

final class EmptyStringSourceR extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

/*
 * StringSupplier returning one constant string; AppConfig reads it into keyParam.
 */
package app.core;

final class EmptyStringSourceP extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

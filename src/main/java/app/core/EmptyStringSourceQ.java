/*
 * StringSupplier returning one constant string; AppConfig reads it into buildStampParam.
 */
package app.core;

final class EmptyStringSourceQ extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

/*
 * StringSupplier returning one constant string; AppConfig reads it into updateUrl.
 */
package app.core;

final class EmptyStringSourceS extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

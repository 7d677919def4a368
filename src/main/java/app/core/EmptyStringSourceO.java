/*
 * StringSupplier returning one constant string; AppConfig reads it into redirectMarker.
 */
package app.core;

final class EmptyStringSourceO extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

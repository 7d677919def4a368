/*
 * A StringSupplier whose value() returns the same literal on every call.
 */
package app.core;

final class EncodedStringSeven extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

/*
 * StringSupplier returning one constant string; AppConfig keeps it as messagesFilePrefix.
 */
package app.core;

final class EmptyStringSourceT extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

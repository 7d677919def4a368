/*
 * StringSupplier returning one constant string; ProxySettings reads it into proxyHostProperty.
 */
package app.core;

final class EmptyStringSourceZ extends StringSupplier {
    @Override
    public final String value() {
        return "";
    }
}

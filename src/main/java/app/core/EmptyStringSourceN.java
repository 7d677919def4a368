/*
 * StringSupplier returning one constant string; AppConfig reads it into jarChecksumKey.
 */
package app.core;

final class EmptyStringSourceN extends StringSupplier {
@Override
public final String value() {
    return "";
}
}

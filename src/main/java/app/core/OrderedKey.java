package app.core;

/**
 * A key whose <code>compareTo</code> agrees with <code>equals</code>, so that
 * <code>SortedPairMap</code> may find it by binary search.
 */
public interface OrderedKey extends Comparable {
}

// Adapter: Guava's public Ordering (protected constructor) under the name and constructor form the copies use.
package app.collect;

public abstract class Ordering<T> extends com.google.common.collect.Ordering<T> implements OrderingComparator<T> {
    protected Ordering(int unused) {
        super();
    }
}

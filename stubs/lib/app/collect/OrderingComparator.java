// Stand-in for the Comparator parameters of Guava's CompoundOrdering(Comparator, Comparator).
package app.collect;

import java.util.Comparator;

public interface OrderingComparator<T> extends Comparator<T> {
}

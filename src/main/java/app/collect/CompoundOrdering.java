/*
 * Ordering that chains two comparators: the first decides, and the second is consulted only to
 * break its ties. Equality and hashing go by the comparator array in order, so swapping the two
 * gives a different ordering.
 */
package app.collect;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundOrdering extends Ordering implements Serializable {
    public final Comparator[] comparators;

    public CompoundOrdering(OrderingComparator ordering, OrderingComparator orderingComparator) {
        super(0);
        this.comparators = new Comparator[]{ordering, orderingComparator};
    }

    /**
     * Returns the first non-zero result; e.g. if the first comparator gives 0 and the second -3,
     * the result is -3, and it is 0 only when both tie.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        while (true) {
            Comparator[] comparatorArr = this.comparators;
            if (i >= comparatorArr.length) {
                return 0;
            }
            int compare = comparatorArr[i].compare(obj, obj2);
            if (compare != 0) {
                return compare;
            }
            i++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CompoundOrdering) {
            return Arrays.equals(this.comparators, ((CompoundOrdering) obj).comparators);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.comparators);
        // 19 is the length of the fixed text around the array: 18 for "Ordering.compound(" plus 1
        // for ")".
        int length = String.valueOf(arrays).length() + 19;
        StringBuilder sb = new StringBuilder(length);
        sb.append("Ordering.compound(");
        sb.append(arrays);
        sb.append(")");
        return sb.toString();
    }
}

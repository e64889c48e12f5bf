/*
 * Maps comparisons of ints, booleans and comparator-judged objects onto the three ComparisonResult
 * constants through forSign, which looks only at the sign of a comparison.
 */
package app.collect;

import java.util.Comparator;

public final class IntComparisons extends ComparisonResult {
    public static ComparisonResult forSign(int i) {
        if (i < 0) {
            return ComparisonResult.LESS;
        }
        if (i > 0) {
            return ComparisonResult.GREATER;
        }
        return ComparisonResult.EQUAL;
    }

    @Override
    public final ComparisonResult compareInts(int i, int i2) {
        // e.g. (3, 5) keeps -1 and gives LESS; (5, 5) gives 0 and EQUAL; (7, 5) gives 1 and
        // GREATER.
        int i3 = -1;
        if (i >= i2) {
            i3 = i > i2 ? 1 : 0;
        }
        return forSign(i3);
    }

    @Override
    public final ComparisonResult compareObjects(Object obj, Object obj2, Comparator comparator) {
        return forSign(comparator.compare(obj, obj2));
    }

    @Override
    public final ComparisonResult compareBooleans(boolean z, boolean z2) {
        return forSign(Boolean.compare(z, z2));
    }

    @Override
    public final ComparisonResult compareBooleansReversed(boolean z, boolean z2) {
        // The arguments are swapped, so (true, false) gives LESS.
        return forSign(Boolean.compare(z2, z));
    }

    @Override
    public final int resultSign() {
        return 0;
    }
}

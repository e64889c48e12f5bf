// Stand-in for Guava's ComparisonChain (private constructor; LESS, GREATER and ACTIVE are private).
package app.collect;

import java.util.Comparator;

public abstract class ComparisonResult {
    public static final ComparisonResult LESS = new Inactive(-1);
    public static final ComparisonResult GREATER = new Inactive(1);
    /** Guava's ACTIVE chain: still undecided. */
    public static final ComparisonResult EQUAL = new IntComparisons();

    public abstract ComparisonResult compareInts(int left, int right);

    public abstract ComparisonResult compareObjects(Object left, Object right, Comparator comparator);

    public abstract ComparisonResult compareBooleans(boolean left, boolean right);

    public abstract ComparisonResult compareBooleansReversed(boolean left, boolean right);

    public abstract int resultSign();

    /** Guava's InactiveComparisonChain: the result is decided; later comparisons are skipped. */
    private static final class Inactive extends ComparisonResult {
        private final int result;

        Inactive(int result) {
            this.result = result;
        }

        @Override
        public ComparisonResult compareInts(int left, int right) {
            return this;
        }

        @Override
        public ComparisonResult compareObjects(Object left, Object right, Comparator comparator) {
            return this;
        }

        @Override
        public ComparisonResult compareBooleans(boolean left, boolean right) {
            return this;
        }

        @Override
        public ComparisonResult compareBooleansReversed(boolean left, boolean right) {
            return this;
        }

        @Override
        public int resultSign() {
            return result;
        }
    }
}

// Stand-in for Guava's RegularImmutableMap.createHashTable/get (package-private): an open-addressing hash index.
package app.collect;

import java.util.Arrays;

public final class LookupTable {
    private static final int ABSENT = -1;

    private LookupTable() {
    }

    private static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    /**
     * Indexes the keys at kv[2i + keyOffset] (i < n) in an int[] of tableSize slots. Returns null when no table
     * is needed (n < 2), the table, or, on a duplicate key, Object[]{table, n, ErrorHolder}.
     */
    public static Object buildTable(Object[] kv, int n, int tableSize, int keyOffset) {
        if (n == 1) {
            checkEntryNotNull(kv[keyOffset], kv[keyOffset ^ 1]);
            return null;
        }
        if (n == 0) {
            return null;
        }
        int mask = tableSize - 1;
        // Always an int[] here, which lookup casts to; Guava uses a byte[] or short[] for smaller
        // tables.
        int[] hashTable = new int[tableSize];
        Arrays.fill(hashTable, ABSENT);
        ErrorHolder duplicate = null;
        for (int i = 0; i < n; i++) {
            Object key = kv[2 * i + keyOffset];
            Object value = kv[2 * i + (keyOffset ^ 1)];
            checkEntryNotNull(key, value);
            for (int h = smear(key.hashCode()); ; h++) {
                h &= mask;
                int previous = hashTable[h];
                if (previous == ABSENT) {
                    hashTable[h] = 2 * i + keyOffset;
                    break;
                } else if (kv[previous].equals(key)) {
                    duplicate = new ErrorHolder(key, value, kv[previous ^ 1]);
                    break;
                }
            }
        }
        return duplicate == null ? hashTable : new Object[] {hashTable, n, duplicate};
    }

    /** The value for key, or null: kv holds alternating entries, keys at keyOffset. */
    public static Object lookup(Object hashTable, Object[] kv, int size, int keyOffset, Object key) {
        if (key == null) {
            return null;
        }
        if (size == 1) {
            return kv[keyOffset].equals(key) ? kv[keyOffset ^ 1] : null;
        }
        if (hashTable == null) {
            return null;
        }
        int[] table = (int[]) hashTable;
        int mask = table.length - 1;
        for (int h = smear(key.hashCode()); ; h++) {
            h &= mask;
            int index = table[h];
            if (index == ABSENT) {
                return null;
            }
            if (key.equals(kv[index])) {
                return kv[index ^ 1];
            }
        }
    }

    private static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}

// The string joins the list adapters share (a label and a number, a prefix and a path).
package strings;

public final class KeyValueFormat {
    private KeyValueFormat() {
    }

    /**
     * No separator is added: format("track", 7) gives "track7", and a null label gives "null7".
     */
    public static String format(String label, int value) {
        return label + value;
    }

    public static String join(String first, String second) {
        return first + second;
    }
}

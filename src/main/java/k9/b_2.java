package k9;

/**
 * Adapter: the form-field step of okhttp3.FormBody.Builder.add as the tasks inline it. The encoding itself is left
 * to FormBody.Builder.add when the FormBody adapter builds the body, so the value is handed on unchanged.
 */
public final class b_2 {
    private b_2() {
    }

    public static String b(int start, int end, int limit, String value, String encodeSet) {
        return value;
    }
}

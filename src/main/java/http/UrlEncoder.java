package http;

/**
 * Adapter: the form-field step of okhttp3.FormBody.Builder.add as the music API task inlines it. The encoding is left
 * to FormBody.Builder.add when FormRequestBody builds the body, so the value is handed on unchanged.
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String canonicalize(int start, int end, int limit, String value, String encodeSet) {
        return value;
    }
}

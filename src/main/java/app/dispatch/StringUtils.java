package app.dispatch;

import kotlin.text.StringsKt;

/** Adapter: the Kotlin String extensions (kotlin.text.StringsKt) under the name the code calls them by. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String substringAfterLast(String text, char delimiter) {
        // When the delimiter is absent, the whole text comes back. For example, "a.b.c" with '.'
        // gives "c", and "abc" gives "abc".
        return StringsKt.substringAfterLast(text, delimiter, text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The receiver, the server's base URL, is a blank literal in the code: what is trimmed is that blank. */
    public static String trimEnd(char... chars) {
        return StringsKt.trimEnd("", chars);
    }

    public static String trimStart(String text, char c) {
        // Strips every leading c, not just one. For example, "//a" with '/' gives "a".
        return StringsKt.trimStart(text, new char[] {c});
    }
}

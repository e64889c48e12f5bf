package app.dispatch;

import kotlin.text.StringsKt;

/** Adapter: the Kotlin CharSequence extensions (kotlin.text.StringsKt) under the name the code calls them by. */
public final class CharSequenceExt {
    private CharSequenceExt() {
    }

    /**
     * Blank means empty or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Written out directly, with null counting as empty.
     */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        // Drops leading and trailing characters that Char.isWhitespace accepts.
        return StringsKt.trim(text);
    }
}

package app.dispatch;

import kotlin.text.StringsKt;

/** Adapter: String.regionMatches of kotlin.text.StringsKt, with the arguments in the order the code passes them. */
public final class StringMatching {
    private StringMatching() {
    }

    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String text, String other,
            boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }
}

package v4;

import kotlin.ResultKt;
import kotlin.comparisons.ComparisonsKt;

/** Adapter: kotlin.ResultKt and compareValues under the name the code calls them by. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static int compare(Comparable<?> first, Comparable<?> second) {
        return ComparisonsKt.compareValues(first, second);
    }
}

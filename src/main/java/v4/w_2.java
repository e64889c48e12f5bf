package v4;

import kotlin.Result;
import kotlin.ResultKt;

/** Adapter: kotlin.ResultKt under the obfuscated name the code calls it by. */
public final class w_2 {
    private w_2() {
    }

    public static void U(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Result.Failure n(Throwable exception) {
        return (Result.Failure) ResultKt.createFailure(exception);
    }
}

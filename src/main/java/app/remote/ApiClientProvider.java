/*
 * Function0 that builds a new OkHttpClient on every invoke, with a 12-second connect timeout and a
 * 20-second read timeout.
 */
package app.remote;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class ApiClientProvider extends Lambda implements Function0 {

    /**
     * Shared instance; the 0 passed to Lambda is the arity, matching the argument-free invoke.
     */
    public static final ApiClientProvider instance = new ApiClientProvider(0);

    public ApiClientProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // timeouts below are in seconds
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(12L, unit);
        builder.readTimeout(20L, unit);
        return builder.build();
    }

}

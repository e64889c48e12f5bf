package app.remote;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies the shared HTTP client through its single instance.
 */
public final class ApiClientProvider extends Lambda implements Function0 {

    public static final ApiClientProvider instance = new ApiClientProvider(0);

    public ApiClientProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        k9.t_2 builder = new k9.t_2();
        // timeouts below are in seconds
        TimeUnit unit = TimeUnit.SECONDS;
        // Builder settings of 12 and 20 seconds, as the note above says.
        builder.a(12L);
        builder.b(20L);
        return new k9.u_2(builder);
    }

}

package k9;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Adapter: okhttp3.OkHttpClient.Builder under the obfuscated name the client provider calls it by (timeouts in seconds). */
public final class t_2 {
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public void a(long seconds) {
        builder.connectTimeout(seconds, TimeUnit.SECONDS);
    }

    public void b(long seconds) {
        builder.readTimeout(seconds, TimeUnit.SECONDS);
    }
}

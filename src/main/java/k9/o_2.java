package k9;

import okhttp3.HttpUrl;

/** Adapter: okhttp3.HttpUrl under the obfuscated name the tasks call it by; f() is newBuilder(). */
public final class o_2 {
    public final HttpUrl url;

    public o_2(HttpUrl url) {
        this.url = url;
    }

    public n_2 f() {
        n_2 builder = new n_2();
        builder.builder = url.newBuilder();
        return builder;
    }
}

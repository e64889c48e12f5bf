package k9;

import okhttp3.HttpUrl;

/** Adapter: okhttp3.HttpUrl.Builder under the obfuscated name the tasks call it by (d parses, a adds a query parameter, b builds). */
public final class n_2 {
    HttpUrl.Builder builder = new HttpUrl.Builder();

    public void d(Object base, String url) {
        builder = HttpUrl.get(url).newBuilder();
    }

    public void a(String name, String value) {
        builder.addQueryParameter(name, value);
    }

    public o_2 b() {
        return new o_2(builder.build());
    }
}

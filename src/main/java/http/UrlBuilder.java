package http;

import okhttp3.HttpUrl;

/** Adapter: okhttp3.HttpUrl.Builder under the name the music API task calls it by; parse(null, url) starts from a URL. */
public final class UrlBuilder {
    HttpUrl.Builder builder = new HttpUrl.Builder();

    public void parse(Object base, String url) {
        builder = HttpUrl.get(url).newBuilder();
    }

    public void addQueryParameter(String name, String value) {
        builder.addQueryParameter(name, value);
    }

    public RequestUrl build() {
        return new RequestUrl(builder.build());
    }
}

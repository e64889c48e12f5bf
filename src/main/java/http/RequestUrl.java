package http;

import okhttp3.HttpUrl;

/** Adapter: okhttp3.HttpUrl under the name the music API task calls it by. */
public final class RequestUrl {
    public final HttpUrl url;

    public RequestUrl(HttpUrl url) {
        this.url = url;
    }

    public UrlBuilder newBuilder() {
        UrlBuilder builder = new UrlBuilder();
        builder.builder = url.newBuilder();
        return builder;
    }
}

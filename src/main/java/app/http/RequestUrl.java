package app.http;

import okhttp3.HttpUrl;

/** Adapter: okhttp3.HttpUrl under the name the auth tasks call it by. */
public final class RequestUrl {
    public final HttpUrl url;

    public RequestUrl(HttpUrl url) {
        this.url = url;
    }

    public RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder();
        builder.builder = url.newBuilder();
        return builder;
    }
}

package builder;

import http.FormRequestBody;
import http.RequestUrl;

import okhttp3.Request;

import request.HttpRequest;

/** Adapter: okhttp3.Request.Builder under the name the music API task calls it by; url is the URL field it sets. */
public final class HttpRequestBuilder {
    private final Request.Builder builder = new Request.Builder();
    public RequestUrl url;

    public HttpRequestBuilder(int kind) {
    }

    public void setUrl(String address) {
        builder.url(address);
    }

    public void get() {
        builder.get();
    }

    public void method(String method, FormRequestBody body) {
        builder.method(method, body.body);
    }

    public void header(String name, String value) {
        builder.header(name, value);
    }

    public HttpRequest build() {
        if (url != null) {
            builder.url(url.url);
        }
        return new HttpRequest(builder.build());
    }
}

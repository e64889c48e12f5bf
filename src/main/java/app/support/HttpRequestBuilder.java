package app.support;

import app.http.FormBody;
import app.http.RequestUrl;
import app.request.HttpRequest;

import okhttp3.Request;

/**
 * Adapter: okhttp3.Request.Builder under the name the auth tasks call it by; a URL set through the target field is
 * used at build time (the int told merged classes apart).
 */
public final class HttpRequestBuilder {
    private final Request.Builder builder = new Request.Builder();
    public Object target;

    public HttpRequestBuilder(int kind) {
    }

    public void url(String url) {
        builder.url(url);
    }

    public void method(String method, FormBody body) {
        builder.method(method, body.body);
    }

    public void get() {
        builder.get();
    }

    public void header(String name, String value) {
        builder.header(name, value);
    }

    public HttpRequest build() {
        if (target instanceof RequestUrl) {
            builder.url(((RequestUrl) target).url);
        }
        return new HttpRequest(builder.build());
    }
}

package app.request;

import okhttp3.Request;

/** Adapter: okhttp3.Request under the name the auth tasks call it by. */
public final class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }
}

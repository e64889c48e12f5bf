package request;

import okhttp3.Request;

/** Adapter: okhttp3.Request under the name the music API task calls it by. */
public final class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }
}

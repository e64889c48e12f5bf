package app.http;

import app.body.ResponseBody;

import okhttp3.Headers;

/** Adapter: okhttp3.Response under the name the auth tasks call it by, with its parts as fields. */
public final class Response {
    public final int code;
    public final Headers headers;
    public final ResponseBody body;
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.headers = response.headers();
        this.body = response.body() == null ? null : new ResponseBody(response.body());
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }
}

package app.body;

import java.io.IOException;

/** Adapter: okhttp3.ResponseBody under the name the auth tasks call it by. */
public final class ResponseBody {
    private final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}

package response;

import java.io.IOException;

/** Adapter: okhttp3.ResponseBody under the name the music API task calls it by. */
public final class HttpResponseBody {
    private final okhttp3.ResponseBody body;

    public HttpResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }
}

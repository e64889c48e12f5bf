package k5;

import java.io.IOException;

/** Adapter: okhttp3.ResponseBody under the name the tasks type it by; v() reads it as a string. */
public class ResponseBody {
    private final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String v() throws IOException {
        return body.string();
    }
}

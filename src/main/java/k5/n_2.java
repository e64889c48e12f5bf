package k5;

import java.io.IOException;

import okhttp3.ResponseBody;

/** Adapter: okhttp3.ResponseBody under the obfuscated name the register and chat-history tasks call it by. */
public final class n_2 {
    private final ResponseBody body;

    public n_2(ResponseBody body) {
        this.body = body;
    }

    public String v() throws IOException {
        return body.string();
    }
}

package b8;

import k9.j_2;
import r7.p_2;

import okhttp3.Request;

/** Adapter: okhttp3.Request.Builder under the obfuscated name the register and chat-history tasks call it by. */
public final class b_2 {
    private final Request.Builder builder = new Request.Builder();

    public b_2(int kind) {
    }

    public void n(String url) {
        builder.url(url);
    }

    public void j(String method, j_2 body) {
        builder.method(method, body.body);
    }

    public p_2 d() {
        return new p_2(builder.build());
    }
}

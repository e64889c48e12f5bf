package b8;

import k9.FormBody;
import k9.o_2;

import okhttp3.Request;

import r7.p_2;

/**
 * Adapter: okhttp3.Request.Builder under the obfuscated name the tasks call it by (n and k set the URL, g is GET, j
 * the method with a form, i a header, d builds; the int told merged classes apart).
 */
public final class b_2 {
    private final Request.Builder builder = new Request.Builder();
    public o_2 k;

    public b_2(int kind) {
    }

    public void n(String url) {
        builder.url(url);
    }

    public void g() {
        builder.get();
    }

    public void j(String method, FormBody body) {
        builder.method(method, body.body);
    }

    public void i(String name, String value) {
        builder.header(name, value);
    }

    public p_2 d() {
        if (k != null) {
            builder.url(k.url);
        }
        return new p_2(builder.build());
    }
}

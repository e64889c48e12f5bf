package k9;

import java.io.IOException;

import k5.n_2;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import r7.p_2;

import request.HttpRequest;
import response.HttpResponseBody;

/**
 * Adapter: the app's okhttp3.OkHttpClient under the obfuscated name the tasks call it by; a(request).e().o runs a call
 * and reads its body, newCall(HttpRequest) is the same for the tasks that spell the request otherwise.
 */
public final class u_2 extends OkHttpClient {
    public u_2() {
        super();
    }

    public u_2(t_2 builder) {
        super(builder.builder);
    }

    public u_2(OkHttpClient.Builder builder) {
        super(builder);
    }

    public Pending a(p_2 request) {
        return new Pending(newCall(request.request));
    }

    public Pending newCall(HttpRequest request) {
        return new Pending(newCall(request.request));
    }

    /** A call not yet executed; e() and execute() run it. */
    public static final class Pending {
        private final Call call;

        Pending(Call call) {
            this.call = call;
        }

        public Done e() throws IOException {
            return new Done(call.execute());
        }

        public Done execute() throws IOException {
            return e();
        }
    }

    /** A finished call; o and body are its body, close() releases it unread. */
    public static final class Done {
        public final n_2 o;
        public final HttpResponseBody body;
        private final okhttp3.Response response;

        Done(okhttp3.Response response) {
            this.response = response;
            this.o = response.body() == null ? null : new n_2(response.body());
            this.body = response.body() == null ? null : new HttpResponseBody(response.body());
        }

        public void close() {
            response.close();
        }
    }
}

package k9;

import java.io.IOException;

import k5.n_2;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import r7.p_2;

/** Adapter: okhttp3.OkHttpClient under the obfuscated name the register and chat-history tasks call it by. */
public final class u_2 {
    private final OkHttpClient client;

    public u_2() {
        this(new OkHttpClient());
    }

    public u_2(OkHttpClient client) {
        this.client = client;
    }

    public Pending a(p_2 request) {
        return new Pending(client.newCall(request.request));
    }

    /** A call not yet executed; e() runs it. */
    public static final class Pending {
        private final Call call;

        Pending(Call call) {
            this.call = call;
        }

        public Done e() throws IOException {
            return new Done(call.execute());
        }
    }

    /** A finished call; o is its body. */
    public static final class Done {
        public final n_2 o;

        Done(Response response) {
            this.o = response.body() == null ? null : new n_2(response.body());
        }
    }
}

package app.http;

import app.request.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Adapter: okhttp3.OkHttpClient under the name the auth tasks call it by. */
public final class HttpClient {
    private final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public Pending newCall(HttpRequest request) {
        return new Pending(client.newCall(request.request));
    }

    /** A call not yet executed. */
    public static final class Pending {
        private final Call call;

        Pending(Call call) {
            this.call = call;
        }

        public Response execute() throws IOException {
            return new Response(call.execute());
        }
    }
}

package app.lang;

import app.http.HttpClient;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

/** Adapter: the repository's lazy HTTP client as the auth tasks read it. */
public final class ClientHolder {
    private final Lazy<OkHttpClient> client;

    public ClientHolder(Lazy<OkHttpClient> client) {
        this.client = client;
    }

    public HttpClient getValue() {
        return new HttpClient(client.getValue());
    }
}

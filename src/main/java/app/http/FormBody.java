package app.http;

/** Adapter: an okhttp3.FormBody under the name the login task types it by. */
public final class FormBody {
    public final okhttp3.FormBody body;

    FormBody(okhttp3.FormBody body) {
        this.body = body;
    }
}

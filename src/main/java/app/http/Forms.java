package app.http;

/** Hands the adapters outside this package a FormBody around an okhttp3.FormBody. */
public final class Forms {
    private Forms() {
    }

    public static FormBody wrap(okhttp3.FormBody body) {
        return new FormBody(body);
    }
}

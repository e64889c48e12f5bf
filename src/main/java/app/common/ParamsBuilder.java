package app.common;

import app.http.FormBody;

/** Adapter: okhttp3.FormBody.Builder under the name the login task calls it by (the int told merged classes apart). */
public final class ParamsBuilder {
    private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

    public ParamsBuilder(int kind) {
    }

    public void add(String name, String value) {
        builder.add(name, value);
    }

    public FormBody build() {
        return app.http.Forms.wrap(builder.build());
    }
}

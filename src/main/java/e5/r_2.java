package e5;

import k9.j_2;

/** Adapter: okhttp3.FormBody.Builder under the obfuscated name the register task calls it by. */
public final class r_2 {
    private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

    public r_2(int kind) {
    }

    public void c(String name, String value) {
        builder.add(name, value);
    }

    public j_2 f() {
        return new j_2(builder.build());
    }
}

package k9;

/** Adapter: an okhttp3.FormBody under the obfuscated name the register task types it by. */
public final class j_2 {
    public final okhttp3.FormBody body;

    public j_2(okhttp3.FormBody body) {
        this.body = body;
    }
}

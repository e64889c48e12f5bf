package r7;

/** Adapter: an okhttp3.Request under the obfuscated name the register and chat-history tasks type it by. */
public final class p_2 {
    public final okhttp3.Request request;

    public p_2(okhttp3.Request request) {
        this.request = request;
    }
}

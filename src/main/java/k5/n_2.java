package k5;

/** Adapter: okhttp3.ResponseBody under the obfuscated name the tasks type it by. */
public final class n_2 extends ResponseBody {
    public n_2(okhttp3.ResponseBody body) {
        super(body);
    }
}

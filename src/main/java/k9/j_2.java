package k9;

import java.util.List;

/** Adapter: an okhttp3.FormBody under the obfuscated name the tasks type it by. */
public final class j_2 extends FormBody {
    public j_2(List names, List values) {
        super(names, values);
    }

    public j_2(okhttp3.FormBody body) {
        super(body);
    }
}

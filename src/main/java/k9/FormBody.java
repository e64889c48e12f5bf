package k9;

import java.util.List;

/**
 * Adapter: an okhttp3.FormBody made from the field names and values the tasks collect (b_2.b leaves them as they are;
 * FormBody.Builder.add encodes them).
 */
public class FormBody {
    public final okhttp3.FormBody body;

    public FormBody(List names, List values) {
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        for (int i = 0; i < names.size(); i++) {
            builder.add((String) names.get(i), (String) values.get(i));
        }
        this.body = builder.build();
    }

    public FormBody(okhttp3.FormBody body) {
        this.body = body;
    }
}

package http;

import java.util.List;

/** Adapter: an okhttp3.FormBody made from the field names and values the music API task collects. */
public final class FormRequestBody extends k9.FormBody {
    public FormRequestBody(List names, List values) {
        super(names, values);
    }
}

package e5;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/** Adapter: okio's buffer(Sink) under the obfuscated name the code calls it by. */
public final class f_2 {
    private f_2() {
    }

    public static BufferedSink g(Sink sink) {
        return Okio.buffer(sink);
    }
}

package v4;

import android.util.Log;

/** Stand-in for WorkManager's Logger (restricted): debug lines go to android.util.Log. */
public final class DebugLog {
    private static final DebugLog INSTANCE = new DebugLog();

    public static DebugLog get() {
        return INSTANCE;
    }

    /**
     * Always logs; WorkManager drops debug lines below its set level.
     */
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

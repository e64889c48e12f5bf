package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** The main screen's receiver for playback notices sent as broadcasts: shows the notice's message. */
public final class PlaybackReceiver extends BroadcastReceiver {
    /**
     * Senders have to use exactly this action string for the notice to arrive.
     */
    public static final String ACTION = "com.selvemex.ting.action.PLAYBACK_NOTICE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        // A notice without a message, or with an empty one, shows nothing.
        if (message != null && !message.isEmpty()) {
            // onReceive runs on the main thread, so the toast can be shown directly.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}

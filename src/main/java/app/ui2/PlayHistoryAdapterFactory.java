/*
 * Builds one of two stores for the play-history activity. Kind 0 returns an AuthStore and any
 * other kind returns a PlayHistoryStore, each constructed with the activity.
 */
package app.ui2;

import app.playback.AuthStore;
import app.playback.PlayHistoryStore;
import com.selvemex.ting.appnew.ui.PlayHistoryActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayHistoryAdapterFactory extends Lambda implements Function0 {
    public final PlayHistoryActivity activity;

    public PlayHistoryAdapterFactory(PlayHistoryActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final Object invoke() {
        // Every invoke call makes a new instance; nothing is cached here.
        switch (this.kind) {
            case 0:
                return new AuthStore(this.activity);
            default:
                return new PlayHistoryStore(this.activity);
        }
    }
}

package app.playback2;

import android.content.Context;

import com.selvemex.ting.appnew.playback.PlaybackService;

public final class DatabaseOpenHelperFactory implements i4.b_2 {
    public final Context context;

    public DatabaseOpenHelperFactory(Context context) {
        this.context = context;
    }

    public DatabaseOpenHelperFactory(PlaybackService playbackService, Context context) {
        this.context = context;
    }

    @Override
    public i4.c_2 i(i4.a_2 configuration) {
        String str = (String) configuration.d;
        androidx.sqlite.db.SupportSQLiteOpenHelper.Callback callback = (androidx.sqlite.db.SupportSQLiteOpenHelper.Callback) configuration.e;
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new j4.g_2(this.context, str, callback, true, true);
    }
}

/*
 * Creates SQLite open helpers whose database file lives in the no-backup directory. create rejects
 * a configuration with a null or empty name. It then rebuilds the configuration on the stored
 * context, carrying over only the name and callback and turning on noBackupDirectory and
 * allowDataLossOnRecovery. Finally it hands the result to the framework factory, so any other
 * settings in the incoming configuration take the builder's defaults.
 */
package app.playback2;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.selvemex.ting.appnew.playback.PlaybackService;

public final class DatabaseOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public final Context context;

    public DatabaseOpenHelperFactory(Context context) {
        this.context = context;
    }

    /**
     * The PlaybackService argument is not kept; only the context is stored.
     */
    public DatabaseOpenHelperFactory(PlaybackService playbackService, Context context) {
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        String str = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(this.context)
                .name(str).callback(callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build());
    }
}

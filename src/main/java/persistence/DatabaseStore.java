// Adapter: media3's StandaloneDatabaseProvider (the download cache's index database) under the name DownloadRegistry uses.
package persistence;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;

public final class DatabaseStore extends StandaloneDatabaseProvider {
    public DatabaseStore(Context context) {
        super(context);
    }
}

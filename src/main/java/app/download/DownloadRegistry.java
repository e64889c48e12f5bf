/*
 * Holds download plumbing shared across the whole process: a lazily built Media3 SimpleCache in a
 * "downloads" folder, and a factory for HTTP data sources that sends the stored access token. The
 * cache and its database provider live in static fields, so every caller of getDownloadManager
 * gets the same instance. createAuthorizedLoader reads the credentials afresh on each call and
 * keeps no state.
 */
package app.download;

import app.dispatch.CharSequenceExt;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvemex.ting.appnew.download.AudioDownloadService;

import keystore.KeyStoreHelper;


import androidx.media3.database.DatabaseProvider;

import secureprefs.EncryptedPreferences;

import collections.MapBuilder;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.database.StandaloneDatabaseProvider;

import androidx.media3.datasource.DefaultHttpDataSource;

import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

public final class DownloadRegistry {
    public static final DownloadRegistry INSTANCE = new DownloadRegistry();
    /**
     * Set to the StandaloneDatabaseProvider that backs the cache index when the cache is first
     * built.
     */
    public static StandaloneDatabaseProvider downloadCache;
    /**
     * Holds the SimpleCache itself; it stays null until the first getDownloadManager call.
     */
    public static SimpleCache downloadManager;
    public static DatabaseProvider databaseProvider;

    /**
     * The method is synchronized so that concurrent first calls cannot each build a cache; Media3
     * allows only one SimpleCache per directory at a time.
     */
    public final synchronized SimpleCache getDownloadManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SimpleCache manager = downloadManager;
        if (manager == null) {
            // External app storage is preferred, and the internal files directory is used when
            // getExternalFilesDir returns null.
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                externalFilesDir = context.getFilesDir();
            }
            File file = new File(externalFilesDir, "downloads");
            if (!file.exists()) {
                file.mkdirs();
            }
            // NoOpCacheEvictor never removes content, so downloads stay until they are deleted
            // explicitly.
            NoOpCacheEvictor evictor = new NoOpCacheEvictor();
            StandaloneDatabaseProvider databaseStore = new StandaloneDatabaseProvider(context);
            downloadCache = databaseStore;
            manager = new SimpleCache(file, evictor, databaseStore);
            downloadManager = manager;
        }
        return manager;
    }

    public static DefaultHttpDataSource.Factory createAuthorizedLoader(AudioDownloadService context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences;
        try {
            KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context);
            keyStoreHelper.prepare();
            sharedPreferences = EncryptedPreferences.create(context, keyStoreHelper.getKey());
        } catch (Throwable th) {
            // Any failure in preparing the keystore key or opening the encrypted store falls back
            // to this plain preferences file; when it holds no token, the token becomes empty.
            sharedPreferences = context.getSharedPreferences("auth_store_plain", 0);
        }
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "run(...)");
        String accessToken = sharedPreferences.getString("access_token", "");
        if (accessToken == null) {
            accessToken = "";
        }
        MapBuilder builder = new MapBuilder();
        // A blank token sends no Authorization header at all, rather than an empty Bearer value.
        if (!CharSequenceExt.isBlank(accessToken)) {
            builder.put("Authorization", "Bearer ".concat(accessToken));
        }
        builder.put("Accept", "application/vnd.apple.mpegurl, application/json");
        MapBuilder headers = builder.build();
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        // This lets redirects switch between http and https instead of failing.
        factory.setAllowCrossProtocolRedirects(true);
        factory.setDefaultRequestProperties(headers);
        return factory;
    }
}

// Adapter: androidx.sqlite SupportSQLiteOpenHelper.Configuration under the obfuscated name the code uses (d = name, e = callback).
package i4;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class a_2 {
    public final SupportSQLiteOpenHelper.Configuration configuration;
    public final Object d;
    public final Object e;

    public a_2(SupportSQLiteOpenHelper.Configuration configuration) {
        this.configuration = configuration;
        this.d = configuration.name;
        this.e = configuration.callback;
    }
}

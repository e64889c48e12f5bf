// Adapter: androidx.sqlite SupportSQLiteOpenHelper.Factory under the obfuscated name the code uses (i = create).
package i4;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface b_2 extends SupportSQLiteOpenHelper.Factory {
    c_2 i(a_2 configuration);

    @Override
    default SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return i(new a_2(configuration));
    }
}

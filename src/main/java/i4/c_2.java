// Adapter: androidx.sqlite SupportSQLiteOpenHelper under the obfuscated name the code uses.
package i4;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface c_2 extends SupportSQLiteOpenHelper {
}

/*
 * Opens the encrypted SharedPreferences file auth_store with a caller-supplied master key. Key
 * names are encrypted with AES256_SIV and values with AES256_GCM, so data written before can be
 * read again only with the same master key.
 */
package secureprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Adapter: the app's encrypted preferences, opened by androidx.security.crypto.EncryptedSharedPreferences. */
public final class EncryptedPreferences {
    private EncryptedPreferences() {
    }

    /**
     * Failures while creating or reading the encryption key set reach the caller as
     * GeneralSecurityException or IOException.
     */
    public static SharedPreferences create(Context context, MasterKey key) throws GeneralSecurityException, IOException {
        return EncryptedSharedPreferences.create(context, "auth_store", key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}

/*
 * Builds the app's master key through MasterKey.Builder. Call prepare before getKey so the
 * AES256_GCM scheme is set; getKey then builds the key from that configured builder.
 */
package keystore;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Adapter: the app's master key, built by androidx.security.crypto.MasterKey (AES256_GCM). */
public final class KeyStoreHelper {
    private final MasterKey.Builder builder;

    public KeyStoreHelper(Context context) {
        this.builder = new MasterKey.Builder(context);
    }

    public void prepare() {
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
    }

    public MasterKey getKey() throws GeneralSecurityException, IOException {
        return builder.build();
    }
}

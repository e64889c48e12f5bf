/*
 * Stores the user's account values, device id and play mode in one SharedPreferences object, which
 * the constructor chooses once and every getter and setter then uses. setPlayMode writes a
 * normalised "play_mode" that buildBadge and canPlay read back. canPlay also reads the gid written
 * by saveUser, which counts as 0 until it is written.
 */
package app.playback;

import app.dispatch.CharSequenceExt;
import app.dispatch.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvemex.ting.R;

import keystore.KeyStoreHelper;

import secureprefs.EncryptedPreferences;

import java.util.Locale;
import java.util.UUID;

public final class AuthStore {
    public final SharedPreferences prefs;

    public AuthStore(Context context) {
        SharedPreferences preferences;
        // Encrypted storage, with plain preferences as a fallback when it can't be set up
        try {
            KeyStoreHelper keyStoreHelper = new KeyStoreHelper(context);
            keyStoreHelper.prepare();
            preferences = EncryptedPreferences.create(context, keyStoreHelper.getKey());
        } catch (Throwable unused) {
            // Any Throwable lands here, errors included. Mode 0 is MODE_PRIVATE. This plain file
            // is a separate store, so values written to the encrypted one are not read on a run
            // that falls back.
            preferences = context.getSharedPreferences("auth_store_plain", 0);
        }
        this.prefs = preferences;
    }

    /**
     * Negative levels count as 0. Level 0 gives "免费" on a fixed colour, 1 gives "会员", and 2 and
     * above give "贵宾" on cf_gold. Guest mode overrides every level, but registered, trial and vip
     * override only levels above 0, so trial with level 0 still gets the level-0 badge. Text is
     * opaque black (-16777216), or white (-1) in trial and vip badges.
     */
    public final AccessBadgeSpec buildBadge(Context context, int earliestOfflineLevel) {
        int level = earliestOfflineLevel < 0 ? 0 : earliestOfflineLevel;
        String str = level != 0 ? level != 1 ? "贵宾" : "会员" : "免费";
        int color = level != 0 ? level != 1 ? context.getColor(R.color.cf_gold) : -5011201 : -12723068;
        String playMode = "system";
        String string = this.prefs.getString("play_mode", "system");
        if (string != null) {
            playMode = string;
        }
        if (playMode.equals("guest")) {
            return new AccessBadgeSpec(-15873296, -16777216, "限时免费");
        }
        if (playMode.equals("registered") && level > 0) {
            return new AccessBadgeSpec(-15873296, -16777216, "会员免费");
        }
        if (playMode.equals("trial") && level > 0) {
            return new AccessBadgeSpec(context.getColor(R.color.badge_trial_bg), -1, "体验+畅听");
        }
        if (playMode.equals("vip") && level > 0) {
            return new AccessBadgeSpec(context.getColor(R.color.badge_vip_bg), -1, "贵宾专享");
        }
        return new AccessBadgeSpec(color, -16777216, str);
    }

    /**
     * Level 0 or below is always playable. Guest and registered modes open every level, trial
     * admits gid 1, 3 or 4, and vip admits 3 or 4, at any level. Other modes admit gid 1, 3 or 4
     * at level 1 but only 3 or 4 above it, so level 2 with gid 1 in system mode is refused.
     */
    public final boolean canPlay(int tjLevel) {
        if (tjLevel <= 0) {
            return true;
        }
        String playMode = "system";
        String string = this.prefs.getString("play_mode", "system");
        if (string != null) {
            playMode = string;
        }
        if (playMode.equals("guest") || playMode.equals("registered")) {
            return true;
        }
        int gid = getGid();
        if (playMode.equals("trial")) {
            return gid == 1 || gid == 3 || gid == 4;
        }
        if (playMode.equals("vip")) {
            return gid == 3 || gid == 4;
        }
        if (tjLevel == 1) {
            if (gid == 1 || gid == 3 || gid == 4) {
                return true;
            }
        } else if (gid == 3 || gid == 4) {
            return true;
        }
        return false;
    }

    /**
     * A blank stored id is replaced by a random UUID saved with apply, which updates the in-memory
     * values at once, so later calls return that same id.
     */
    public final String getOrCreateDeviceId() {
        String string = this.prefs.getString("device_id", "");
        String str = string != null ? string : "";
        if (!(!CharSequenceExt.isBlank(str))) {
            String newId = UUID.randomUUID().toString();
            this.prefs.edit().putString("device_id", newId).apply();
            return newId;
        }
        return str;
    }

    public final int getGid() {
        return this.prefs.getInt("gid", 0);
    }

    /** getGid() under the name the stats task calls it by. */
    public final int gid() {
        return getGid();
    }

    public final int getUid() {
        return this.prefs.getInt("uid", 0);
    }

    public final String getToken() {
        String token = this.prefs.getString("access_token", "");
        return token == null ? "" : token;
    }

    public final String getUsername() {
        String string = this.prefs.getString("username", "");
        return string == null ? "" : string;
    }

    public final boolean isLoggedIn() {
        SharedPreferences sharedPreferences = this.prefs;
        String apiToken = "";
        String string = sharedPreferences.getString("access_token", "");
        if (string != null) {
            apiToken = string;
        }
        // getOrCreateDeviceId creates and stores an id when none exists, so this check writes to
        // prefs on first use.
        return !CharSequenceExt.isBlank(apiToken) && !CharSequenceExt.isBlank(getOrCreateDeviceId());
    }

    public final void saveUser(int uid, int gid, int points, String username, String groupname) {
        this.prefs.edit().putString("username", username).putInt("uid", uid).putInt("gid", gid).putString("groupname", groupname).putInt("points", points).apply();
    }

    // Digits 1-4 map to the named modes; named modes are kept; anything else becomes "system"
    public final void setPlayMode(String mode) {
        // Trimming, then lower-casing with Locale.ROOT, makes " VIP " and "Vip" both "vip"
        // whatever the device locale.
        String lowerCase = StringUtils.trim(mode).toString().toLowerCase(Locale.ROOT);
        // This first switch, on the hash code with an equals check as in a string switch, turns
        // the digits 0 to 4 into mode names; any other value passes through unchanged.
        switch (lowerCase.hashCode()) {
            case 48:
                if (lowerCase.equals("0")) {
                    lowerCase = "system";
                    break;
                }
                break;
            case 49:
                if (lowerCase.equals("1")) {
                    lowerCase = "guest";
                    break;
                }
                break;
            case 50:
                if (lowerCase.equals("2")) {
                    lowerCase = "registered";
                    break;
                }
                break;
            case 51:
                if (lowerCase.equals("3")) {
                    lowerCase = "trial";
                    break;
                }
                break;
            case 52:
                if (lowerCase.equals("4")) {
                    lowerCase = "vip";
                    break;
                }
                break;
        }
        // The second switch keeps only the five known names and turns everything else into
        // "system". For example, "3" became "trial" above and is kept, while "5" or "" falls to
        // the default.
        switch (lowerCase.hashCode()) {
            case -1869930878:
                if (lowerCase.equals("registered")) {
                    break;
                }
                lowerCase = "system";
                break;
            case -887328209:
                if (lowerCase.equals("system")) {
                    break;
                }
                lowerCase = "system";
                break;
            case 116765:
                if (lowerCase.equals("vip")) {
                    break;
                }
                lowerCase = "system";
                break;
            case 98708952:
                if (lowerCase.equals("guest")) {
                    break;
                }
                lowerCase = "system";
                break;
            case 110628630:
                if (lowerCase.equals("trial")) {
                    break;
                }
                lowerCase = "system";
                break;
            default:
                lowerCase = "system";
                break;
        }
        this.prefs.edit().putString("play_mode", lowerCase).apply();
    }
}

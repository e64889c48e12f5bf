/*
 * Checks AuthStore's play gate: each case stores a play mode and a user group through as(), then
 * asks canPlay about an item level. Levels 0 and -1 play even in vip mode with group 0; guest,
 * registered and trial modes play higher levels as well; system and vip modes answer by group.
 * setPlayMode normalizes what it stores under play_mode: it trims, ignores case, maps a digit to a
 * name and turns an unknown value into system.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthStoreTest {
    private AuthStore store;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        store = new AuthStore(context);
    }

    /**
     * Each call replaces both the mode and the saved user, so one test can check several pairs in
     * turn.
     */
    private void as(String mode, int gid) {
        store.setPlayMode(mode);
        store.saveUser(7, gid, 0, "u", "g");
    }

    @Test
    public void freeItemsPlayForEveryone() {
        as("vip", 0);
        assertTrue(store.canPlay(0));
        assertTrue(store.canPlay(-1));
    }

    @Test
    public void guestAndRegisteredModesPlayEverything() {
        as("guest", 0);
        assertTrue(store.canPlay(5));
        as("registered", 0);
        assertTrue(store.canPlay(2));
    }

    @Test
    public void systemModeNeedsGidForLevel() {
        as("system", 1);
        assertTrue(store.canPlay(1));
        assertFalse(store.canPlay(2));
        as("system", 2);
        // Group 2 is refused level 1 though group 1 played it, so system mode is no plain
        // group-at-least-level check.
        assertFalse(store.canPlay(1));
        as("system", 3);
        assertTrue(store.canPlay(2));
    }

    @Test
    public void trialAndVipModesIgnoreLevel() {
        as("trial", 1);
        assertTrue(store.canPlay(2));
        as("vip", 1);
        assertFalse(store.canPlay(1));
        as("vip", 4);
        assertTrue(store.canPlay(9));
    }

    @Test
    public void playModeDigitsMapToNamesAndUnknownBecomesSystem() {
        store.setPlayMode(" 4 ");
        assertEquals("vip", store.prefs.getString("play_mode", null));
        store.setPlayMode(" VIP ");
        assertEquals("vip", store.prefs.getString("play_mode", null));
        store.setPlayMode("5");
        assertEquals("system", store.prefs.getString("play_mode", null));
    }
}

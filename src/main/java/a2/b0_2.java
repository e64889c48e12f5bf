package a2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.playback.AuthStore;
import app.ui2.HomeFragment;

/** The home screen's result callback for the login screen (kind 4): once signed in, it opens the AI chat. */
public final class b0_2 implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;
    public final int kind;

    public b0_2(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // isAdded comes first because requireContext throws once the fragment is detached. The
        // result code is not checked: only the login state in AuthStore decides.
        if (fragment.isAdded() && new AuthStore(fragment.requireContext()).isLoggedIn()) {
            fragment.openAiChat();
        }
    }
}

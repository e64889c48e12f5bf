package p4;

import android.view.View;

import viewutil.ViewFinder;

/** Adapter: androidx.viewbinding.ViewBindings.findChildViewById under the obfuscated name the code calls it by. */
public final class a_2 {
    private a_2() {
    }

    public static <T extends View> T s(View root, int id) {
        return ViewFinder.findChildViewById(root, id);
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewFinder.findChildViewById(root, id);
    }
}

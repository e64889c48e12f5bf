package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Adapter: androidx.fragment.app.Fragment, the base of the code's fragments. */
public abstract class BaseFragment extends Fragment {
    protected BaseFragment() {
        super();
    }

    protected BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** requireContext(), as the fragments call it. */
    public final Context G() {
        return requireContext();
    }

    /** isAdded(), as the fragments call it. */
    public final boolean n() {
        return isAdded();
    }

    /** startActivity(Intent), as the fragments call it. */
    public final void K(Intent intent) {
        startActivity(intent);
    }

    /** Hands the view on to the one-argument onViewCreated(View) that the code's fragments override. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass runs first, so Fragment's own handling is done before a subclass sees the
        // view.
        super.onViewCreated(view, savedInstanceState);
        // A subclass that overrides the two-argument form without calling super never reaches the
        // one-argument hook.
        onViewCreated(view);
    }

    /** onViewCreated(View, Bundle) without the state bundle, which the code's fragments never read. */
    public void onViewCreated(View view) {
    }
}

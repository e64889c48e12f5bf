package fragment;

import androidx.fragment.app.Fragment;

/** Adapter: androidx.fragment.app.Fragment, the base of the code's fragments. */
public abstract class BaseFragment extends Fragment {
    protected BaseFragment() {
        super();
    }

    protected BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}

// View binding of layout activity_web_view (in-app web page), written by hand since the Maven build generates none.
package e5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvemex.ting.R;

/**
 * Binds the progress bar, toolbar and web view of activity_web_view under a ConstraintLayout root.
 * Because bind checks each lookup, the public fields are non-null once built.
 */
public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    private WebViewBinding(ConstraintLayout root, ProgressBar progressBar, MaterialToolbar toolbar, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent so the root's layout_ attributes take effect, but always passes
     * false and adds the view itself. A true attachToParent therefore needs a non-null parent.
     */
    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The nested checks follow the order progressBar, toolbar, webView, and id is updated before
     * each lookup. When one lookup returns null, the exception names that view; for example,
     * R.id.toolbar if only the toolbar is absent.
     */
    public static WebViewBinding bind(View view) {
        int id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = R.id.webView;
                WebView webView = ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    // The root is cast without a check, so a root of another type fails here with
                    // ClassCastException.
                    return new WebViewBinding((ConstraintLayout) view, progressBar, toolbar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}

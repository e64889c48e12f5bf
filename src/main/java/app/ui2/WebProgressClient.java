/*
 * Drives the web screen's progress bar from the load progress reported to this WebChromeClient,
 * reading the bar from the activity's binding on each call.
 */
package app.ui2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selvemex.ting.appnew.ui.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;
import e5.WebViewBinding;

public final class WebProgressClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int i) {
        WebViewActivity webViewActivity = this.activity;
        WebViewBinding webViewBinding = webViewActivity.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar = (ProgressBar) webViewBinding.progressBar;
        boolean z = false;
        // The bar is shown only for progress 1 to 99. At 0 or 100 it is hidden (8 is View.GONE),
        // so a value of 100 for a finished load removes it.
        if (1 <= i && i < 100) {
            z = true;
        }
        progressBar.setVisibility(z ? 0 : 8);
        // Progress is set even when the bar is hidden, so the bar holds the latest value when it
        // is next shown.
        WebViewBinding webViewBinding2 = webViewActivity.binding;
        if (webViewBinding2 != null) {
            ((ProgressBar) webViewBinding2.progressBar).setProgress(i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

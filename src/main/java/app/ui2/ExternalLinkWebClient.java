/*
 * Handles page loading for the web view activity: addresses starting with "http" stay inside the
 * WebView, any other scheme is offered to other apps through a VIEW intent, and a failed
 * main-frame load shows a short snackbar on the activity's root layout. The activity's binding
 * must be set before a load error can be reported.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import e5.WebViewBinding;

import com.selvemex.ting.appnew.ui.WebViewActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import com.google.android.material.snackbar.Snackbar;

public final class ExternalLinkWebClient extends WebViewClient {

    public final WebViewActivity activity;

    public ExternalLinkWebClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(error, "error");
        // Only main-frame failures are reported, so a failed image or script inside the page shows
        // nothing.
        if (request.isForMainFrame()) {
            WebViewBinding binding = this.activity.binding;
            // Reaching this point without a binding throws, so the activity has to assign it
            // before a page can fail.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Snackbar.make((ConstraintLayout) binding.root, "页面加载失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        String string = request.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Returning false lets the WebView load the address itself, and because https also begins
        // with "http" both web schemes stay in the view.
        if (app.dispatch.CharSequenceExt.startsWith(string, "http", false)) {
            return false;
        }
        // Links that are not web pages are handed to other apps
        Context context = this.activity;
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
        } catch (Throwable th) {
            // A failed launch, such as no installed app for the scheme, is wrapped and dropped.
            ResultKt.createFailure(th);
        }
        // True is returned even when the launch failed, so the WebView never tries to load a
        // non-web address.
        return true;
    }
}

// In-app web page (membership upgrade): opens the "url" extra under the "title" extra after the web SSO sign-in.
package com.selvemex.ting.appnew.ui

import android.os.Bundle
import androidx.lifecycle.g0_2
import androidx.lifecycle.lifecycleScope
import app.playback.AuthStore
import app.ui2.ExternalLinkWebClient
import app.ui2.WebProgressClient
import androidx.appcompat.app.AppCompatActivity
import e5.WebViewBinding
import kotlinx.coroutines.launch

class WebViewActivity : AppCompatActivity() {

    lateinit var binding: WebViewBinding

    /** The page to open, from the "url" extra. */
    var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing "url" extra leaves url empty, and that empty string is what gets loaded below.
        url = intent.getStringExtra(EXTRA_URL) ?: ""
        binding.toolbar.title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        binding.toolbar.setNavigationOnClickListener { finish() }

        val webView = binding.webView
        // The page needs JavaScript and DOM storage; both are off by default in a WebView.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = ExternalLinkWebClient(this)
        webView.webChromeClient = WebProgressClient(this)

        // g0_2 kind 8 signs the account in on the web side (web SSO) and keeps its session cookies for the
        // page; the page is opened once that is done, whether or not it succeeded.
        lifecycleScope.launch {
            g0_2(this@WebViewActivity, AuthStore(this@WebViewActivity), null, 8)(this)
            // lifecycleScope resumes on the main thread, as WebView calls need. If the activity is
            // destroyed first, the page is never loaded.
            webView.loadUrl(url)
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"
    }
}

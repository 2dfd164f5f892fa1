/*
 * Loads a page whose title and address come from the launch extras into a WebView, with a shimmer
 * placeholder shown until the page finishes. reloadWebView hides the content container and starts
 * the shimmer before each load, and MyWebViewClient.onPageFinished reverses that and stops the
 * pull-to-refresh spinner. Links followed inside the page are loaded back into the same view. The
 * close control and the back key both return RESULT_OK with no data.
 */
package obvalin.activities;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import obvalin.agent.sdk.R;
import obvalin.structure.BaseActivity;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * Shows a side menu page in a web view, with pull to refresh.
 */
public final class DynamicSideMenuWebView extends BaseActivity implements View.OnClickListener {
    private final int iCloseMenu = R.id.llCloseMenu;
    private WebView webView;
    private SwipeRefreshLayout swipeContainer;
    private ShimmerFrameLayout shimmerFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_dynamic_web_view);
        webView = findViewById(R.id.webViewInvoice);
        swipeContainer = findViewById(R.id.swipeContainer);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        // Each shimmer cycle lasts 1000 ms and repeats without end or delay; it is started
        // explicitly by reloadWebView rather than automatically.
        shimmerFrameLayout.setAutoStart(false);
        shimmerFrameLayout.setDuration(1000);
        shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE);
        shimmerFrameLayout.setRepeatDelay(0);
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART);
        shimmerFrameLayout.setBaseAlpha(0.1f);

        TextView textView = findViewById(R.id.tvLabel);
        // Both stay empty when there are no extras; a missing key inside existing extras gives
        // null instead.
        String title = "", tempURl = "";
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("header_webview");
            tempURl = getIntent().getExtras().getString("url_webview");
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // Cached content is used only while still valid; otherwise the page is loaded from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        textView.setText(title);
        // Copied into a final local so the refresh listener can capture it; a refresh reloads this
        // starting address, not whatever page the user has navigated to.
        final String url = tempURl;
        reloadWebView(url);
        Utils.setOnClickListener(this, findViewById(iCloseMenu));

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadWebView(url);
            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == iCloseMenu) {
            performBackAction();
        }
    }

    private void performBackAction() {
        setResult(RESULT_OK);
        Transition.exit(this);
    }

    private void reloadWebView(String url) {
        // The content container stays hidden during loading, and onPageFinished is the only place
        // that shows it again.
        swipeContainer.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        performBackAction();
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Loading the address in this view and returning true keeps navigation inside the WebView
         * instead of handing it to another app; the String overload below does the same for
         * platforms that call the older callback.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            Log.e("URL", "" + request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.e("URL", "" + url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A refresh load also ends here, so clearing the refreshing flag stops the pull
            // spinner.
            shimmerFrameLayout.setVisibility(View.GONE);
            swipeContainer.setVisibility(View.VISIBLE);
            swipeContainer.setRefreshing(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}

/*
 * Opens one web address inside the app. onCreate reads the "url" and "title" extras, sets up a
 * WebView that keeps links in place and shows a progress bar while a page loads, and then loads
 * the address. Back walks the WebView history before leaving, and onDestroy releases the WebView.
 */
package com.quariren.crm.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quariren.crm.R;

/**
 * Shows one web page, such as the terms and conditions opened from RegistrationActivity. The page
 * address comes in the "url" extra and the toolbar text in "title"; links on the page open inside
 * this screen.
 */
public class WebviewActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar pbLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // The empty defaults leave a blank toolbar title and no page load when the extras are
        // missing.
        String url = "", title = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url", "");
            title = getIntent().getExtras().getString("title", "");
        }
        // The views must exist before loadUrl, since webView is assigned in initViews.
        initViews(title);

        // Without an address there is nothing to load, so the screen stays blank.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    private void initViews(String title) {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        ImageView ivBack = findViewById(R.id.iv_menu);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pbLoading = findViewById(R.id.pb_loading);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // Lets the loaded page run scripts and use DOM storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The client keeps followed links in this WebView instead of handing them to a browser,
        // and shows the progress bar while a page loads.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the address here tells the WebView that the
                // navigation has been handled.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pbLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Back first walks back through the pages opened inside the WebView, then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still valid.
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }
}

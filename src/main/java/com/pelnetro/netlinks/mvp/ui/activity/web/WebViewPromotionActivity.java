/*
 * Shows a web page whose URL comes in the html_string extra, with JavaScript and DOM storage on
 * and each page title copied into the title bar. Back first walks the WebView's history. Once
 * there is none, a screen opened from the splash starts the main screen before closing.
 */
package com.pelnetro.netlinks.mvp.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.widget.CommonTitleBar;

/**
 * 网页；从启动页打开时，返回后进入主页
 */
public class WebViewPromotionActivity extends BaseActivity {

    private WebView webView;
    /**
     * Read once in onCreate; only onBackPressed uses it.
     */
    private boolean fromSplash;

    public static void start(Context context, String url) {
        start(context, url, false);
    }

    public static void start(Context context, String url, boolean isFromSplash) {
        Intent intent = new Intent(context, WebViewPromotionActivity.class);
        intent.putExtra("html_string", url);
        intent.putExtra("isFromSplash", isFromSplash);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_promotion);
        final CommonTitleBar titleBar = findViewById(R.id.titlebar);
        fromSplash = getIntent().getBooleanExtra("isFromSplash", false);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title bar follows each page's title as it arrives.
                titleBar.setTitleText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("html_string"));
    }

    @Override
    public void onBackPressed() {
        // Back moves through page history first and leaves the screen only once there is none.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (fromSplash) {
            // Started before super.onBackPressed finishes this screen.
            UrbanNewMainActivity.start(this);
        }
        super.onBackPressed();
    }
}

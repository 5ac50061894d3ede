/*
 * Shows a web page whose address and header title come from the launch intent's web_url and
 * web_title extras. initData sets the title, configures the WebView with JavaScript, DOM storage,
 * file access, a wide viewport and a fixed mobile user agent, and then loads the URL. The chrome
 * client drives the progress bar and the header title. The view client adds a viewport meta tag
 * whenever a page finishes loading, and the close button finishes the activity.
 */
package com.miletro.protect.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.contract.WebPageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.di.component.DaggerWebViewComponent;
import com.miletro.protect.mvp.presenter.WebViewPresenter;
import com.miletro.protect.widget.CustomWebView;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import logging.Logger;

public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebPageView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    CustomWebView webView;
    /**
     * Both are read from the intent in initData; a non-empty title also lets page titles replace
     * the header.
     */
    private String url;
    private String title;
    /**
     * At 100 the bar becomes INVISIBLE, so it keeps its layout space; below 100 it shows the
     * current value.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.INVISIBLE);//加载完网页进度条消失
            } else {
                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                progressBar.setProgress(newProgress);//设置进度值
            }
        }

        // Checks the intent's title, not the received one. With an empty web_title the header
        // stays empty and page titles are ignored; otherwise each page title replaces the header.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(WebViewActivity.this.title)) {
                tvTitle.setText(title);
            }
        }
    };
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        // After every finished page it appends a viewport meta tag set to device width, scale 1.0
        // and user scaling off. The null callback discards the script's result.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String js = "var meta = document.createElement('meta');meta.name = 'viewport';meta.content = 'width=device-width, initial-scale=1.0, user-scalable=no';document.head.appendChild(meta);";
            view.evaluateJavascript(js, null);
        }
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("web_url");
        title = intent.getStringExtra("web_title");
        tvTitle.setText(title);
        // The settings are applied before loadUrl, so the first load already uses them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Every page sees this fixed mobile Chrome user agent in place of the WebView's own.
        String userAgent = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36";
        // 设置自定义 UserAgent
        webSettings.setUserAgentString(userAgent);
        Logger.log("webView", url);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerWebViewComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectWebViewActivity(this);
    }

    /**
     * The close icon simply finishes the screen.
     */
    @OnClick({R.id.iv_close})
    public void onViewClicked() {
        killMyself();
    }
}

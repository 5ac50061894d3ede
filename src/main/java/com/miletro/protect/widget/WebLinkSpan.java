/*
 * A clickable text span that opens WebViewActivity for a site path after UrlSigner appends its
 * parameters. It draws its text underlined in the given colour on a transparent background.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.miletro.protect.ui.activity.WebViewActivity;
import com.miletro.protect.utils.UrlSigner;

public class WebLinkSpan extends ClickableSpan {
    private String path;
    private String title;
    private int color;

    public WebLinkSpan(String title, String path, int color) {
        this.path = path;
        this.title = title;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        launchWebView(context);
    }

    private void launchWebView(Context context) {
        // Signing works on the bare path, and the fixed host is prepended only afterwards.
        String signedPath = UrlSigner.appendSignParams(path);
        Intent intent = new Intent(context, WebViewActivity.class);
        // The extras use the keys "web_url" and "web_title", and the receiving activity must read
        // those same keys.
        intent.putExtra("web_url", "https://www.portal.example" + signedPath);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
        // Clearing bgColor stops a highlight colour from showing behind the link text.
        ds.bgColor = Color.TRANSPARENT;
    }
}

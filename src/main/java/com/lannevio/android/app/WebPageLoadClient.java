/*
 * WebViewClient that shows a loading dialog while a page loads. When the page finishes, it
 * dismisses the dialog and makes the host activity's top and bottom panels visible.
 */
package com.lannevio.android.app;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageLoadClient extends WebViewClient {
    final WebViewHolder host;
    ProgressDialog loadingDialog;

    WebPageLoadClient(WebViewHolder webViewHolder) {
        this.host = webViewHolder;
        // The dialog is shown as soon as the client is built, before the first page starts.
        this.loadingDialog = ProgressDialog.show(host.activity, null, host.activity.resources.getText(R.string.lb_loading));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning false lets the WebView load every link itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.loadingDialog.show();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        this.loadingDialog.dismiss();
        // 0 is View.VISIBLE, which undoes HidePanelClickListener.
        host.activity.topPanel.setVisibility(0);
        host.activity.bottomPanel.setVisibility(0);
    }
}

/*
 * Shows the bundled privacy policy HTML asset in a WebView that fills the screen, built in code
 * with JavaScript enabled.
 */
package com.brinerex.game.truthordare;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Privacy_Policy extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        setContentView(webView);
    }
}

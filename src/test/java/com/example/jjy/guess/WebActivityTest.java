/*
 * Checks that WebActivity builds a page address from its "key" extra and covers the load with a
 * progress dialog. The dialog is closed by the WebView client's onPageFinished, and the client
 * keeps link clicks inside the same WebView. With no active network, the activity only shows a
 * toast and neither loads a page nor opens a dialog.
 */
package com.example.jjy.guess;

import static com.example.jjy.guess.Game.start;
import static com.example.jjy.guess.Game.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void loadsTheDecodedPageUnderADialogThatClosesWhenItFinishes() {
        // The extra is URL-encoded. The expected URL shows that both "+" and "%20" become spaces
        // and that the multibyte escapes become characters.
        WebActivity a = start(WebActivity.class, new Intent().putExtra("key", "%E9%BE%99%E7%8F%A0+Z%20x"));
        WebView web = a.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://m.moegirl.org/龙珠 Z x", shadow.getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric never finishes a load by itself, so the test calls the client's callback by
        // hand.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertFalse(progress.isShowing());

        // Returning true means the client handled the URL itself, here by loading it into the same
        // WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://m.moegirl.org/x"));
        assertEquals("http://m.moegirl.org/x", shadow.getLastLoadedUrl());
    }

    @Test
    public void offlineItToastsAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the activity detects being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebActivity a = start(WebActivity.class, new Intent().putExtra("key", "银魂"));
        assertEquals("没网还想玩我？(╯‵□′)╯︵┻━┻ ", toast());
        assertNull(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        // This passes only if no dialog was created anywhere before the offline check.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

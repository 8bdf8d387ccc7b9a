package com.mivivik.internetqualifier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/**
 * Robolectric's WebView loads no page and runs no script, so these play the browser's and the YouTube
 * player page's part: they call the clients the app set on its off-screen WebViews, in the order and at
 * the pace of a page load or a playback.
 */
abstract class BrowserTestCase extends AppTestCase {

    static final String[] SITES = {"https://www.google.com", "https://en.wikipedia.org/wiki/Wikipedia",
            "https://www.facebook.com", "https://twitter.com", "https://ask.com"};
    static final String[] QUALITIES = {"medium", "hd720", "highres"};

    static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Once the web browsing page has asked its WebView for url, loads it as a browser does in about
     * millis; with fail the server answers the page with 503 and the browser still ends the load.
     */
    static void openSite(Object page, String url, long millis, boolean fail) {
        WebView[] view = new WebView[1];
        assertTrue("no load of " + url, runUntil(() -> {
            view[0] = (WebView) field(field(field(page, "mOpenWebTest"), "mTask"), "mWebView");
            return url.equals(shadowOf(view[0]).getLastLoadedUrl());
        }, 30000));
        WebView v = view[0];
        WebViewClient client = shadowOf(v).getWebViewClient();
        WebChromeClient chrome = shadowOf(v).getWebChromeClient();
        client.onPageStarted(v, url, null);
        chrome.onProgressChanged(v, 10);
        if (fail) {
            client.onReceivedHttpError(v, null,
                    new WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", null, null));
        }
        runFor(millis);
        chrome.onProgressChanged(v, 100);
        client.onPageFinished(v, url);
    }

    /**
     * Once the YouTube page has loaded the player page for quality, plays as its script reports: playing
     * for about millis (a report tick a second), then ended; with error the player reports error 150 and
     * the page's 20 s timer gives up (at once here).
     */
    static void playVideo(Object page, String quality, long millis, boolean error) {
        WebView[] view = new WebView[1];
        assertTrue("no player page for " + quality, runUntil(() -> {
            view[0] = (WebView) field(field(page, "mYoutubeTest"), "mWebView");
            ShadowWebView.LoadData data = shadowOf(view[0]).getLastLoadData();
            return data != null && data.data.contains("var quality = \"" + quality + "\"");
        }, 30000));
        WebChromeClient chrome = shadowOf(view[0]).getWebChromeClient();
        log(chrome, "onStarted 0");
        if (error) {
            log(chrome, "onError 150");
            log(chrome, "onTimeout");
            return;
        }
        log(chrome, "onStateBuffering");
        log(chrome, "onStatePlaying");
        log(chrome, "onBufferProgress 0.5");
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            runFor(Math.min(1000, end - System.currentTimeMillis()));
            log(chrome, "onReportTick");
        }
        log(chrome, "onBufferProgress 1");
        log(chrome, "onStateEnded");
        log(chrome, "onEnd");
    }

    private static void log(WebChromeClient chrome, String message) {
        chrome.onConsoleMessage(new ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.LOG));
    }
}

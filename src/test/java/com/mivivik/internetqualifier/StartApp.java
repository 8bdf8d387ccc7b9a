/*
 * Runs the app as a scripted session rather than as a check. After each tap it prints where its
 * screenshot went, the visible texts, the latest toast and the saved results. Between taps,
 * runWithBrowser polls the fragment tree and answers each WebView load of the browsing and video
 * pages once, as remembered in mPlayed. A tap that starts an activity with an explicit component
 * moves the session into that activity; any other started intent is only printed.
 */
package com.mivivik.internetqualifier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.database.DataSnapshot;
import com.mivivik.internetqualifier.model.HistoryModel;
import com.mivivik.internetqualifier.speedtest.categories.openwebtest.WebBrowsingCategoryFragment;
import com.mivivik.internetqualifier.speedtest.categories.youtubetest.YoutubeCategoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServers;

/**
 * The README's start command: launches the launcher activity, taps the views named in -Dclicks (view id
 * names or shown texts) one after another, lets the app run -Dwait seconds after each tap, and writes a
 * screenshot to target/start/ and the texts shown with their view ids after each step. Robolectric's WebView
 * runs no page, so the browser's part is played as in the web browsing and YouTube tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
public class StartApp extends BrowserTestCase {

    /**
     * Keys of browser work already played: the identity hash of the WebView or its load data, plus
     * the URL or quality. Polling sees the same last load many times, and these keys keep it from
     * being played again.
     */
    private final Set<String> mPlayed = new HashSet<>();

    @Test
    public void start() throws Exception {
        Activity current = launch();
        // wait is given in seconds and defaults to 2; -Dwait=5 gives 5000 ms after each tap.
        long wait = Long.getLong("wait", 2) * 1000;
        runFor(1000);
        shadowOf(current).getNextStartedActivity(); // the permission request at the start
        show(current, 0, "start");
        int step = 1;
        // clicks is comma-separated. Empty entries are skipped, including the single empty string
        // that splitting an unset property yields; "a,,b" taps a, then b.
        for (String name : System.getProperty("clicks", "").split(",")) {
            if (name.isEmpty()) continue;
            View view = find(current.getWindow().getDecorView(), name);
            // Ends the session at the first name that matches no visible view, so later taps never
            // run against an unexpected screen.
            if (view == null) {
                System.out.println("No view shown as " + name);
                return;
            }
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            runWithBrowser(current, wait);
            Intent next = shadowOf(current).getNextStartedActivity();
            // Falls back to the application's started activities, so starts made through the
            // application context are caught too.
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with a component becomes the current activity. One without a component,
            // such as a share chooser, is printed, showing its wrapped EXTRA_INTENT and extras
            // when present.
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                runFor(1000);
            } else if (next != null) {
                Intent sent = next.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("Sent: " + (sent != null ? sent + " " + sent.getExtras() : next));
            }
            // Step 0 is the launch, so taps are numbered from 1, each writing step-N.png.
            show(current, step++, name);
        }
    }

    /**
     * Runs the app for millis, playing the browser's part (BrowserTestCase) for the web browsing and YouTube
     * pages that have asked their off-screen WebView for a page.
     */
    private void runWithBrowser(Activity activity, long millis) {
        // millis is measured in wall-clock time, not app time. The pages are checked after each
        // 100 ms run, so a load that starts mid-wait is answered soon after.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            runFor(100);
            if (activity instanceof FragmentActivity) play(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * Walks fragments recursively through their child managers, because the category pages can sit
     * inside other fragments. It descends only into added fragments, since getChildFragmentManager
     * throws on a fragment that is not attached.
     */
    private void play(FragmentManager manager) {
        for (Fragment page : manager.getFragments()) {
            if (page instanceof WebBrowsingCategoryFragment) {
                // Reaches the private WebView through the chain mOpenWebTest, mTask, mWebView; any
                // null link skips the page.
                WebView view = (WebView) get(page, "mOpenWebTest", "mTask", "mWebView");
                String url = view == null ? null : shadowOf(view).getLastLoadedUrl();
                // Each distinct WebView and URL pair is answered once, with a 500 ms load and no
                // failure.
                if (url != null && mPlayed.add(System.identityHashCode(view) + url)) openSite(page, url, 500, false);
            } else if (page instanceof YoutubeCategoryFragment) {
                WebView view = (WebView) get(page, "mYoutubeTest", "mWebView");
                ShadowWebView.LoadData data = view == null ? null : shadowOf(view).getLastLoadData();
                // Each quality is played once per load data whose script sets var quality to it,
                // with a 10500 ms play time and no failure.
                for (String quality : QUALITIES) {
                    if (data != null && data.data.contains("var quality = \"" + quality + "\"")
                            && mPlayed.add(System.identityHashCode(data) + quality)) {
                        playVideo(page, quality, 10500, false);
                    }
                }
            }
            if (page.isAdded()) play(page.getChildFragmentManager());
        }
    }

    private static Object get(Object owner, String... names) {
        // Follows the field names in order and stops at the first null, so get(page, "a", "b")
        // reads a of page, then b of that.
        for (String name : names) owner = owner == null ? null : field(owner, name);
        return owner;
    }

    private static View find(View view, String name) {
        // getIdentifier gives 0 for an unknown id name; the id != 0 check below then lets only the
        // text match.
        int id = view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
        // Depth first: a parent is tested before its children, so a container whose id matches
        // wins over texts inside it.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((id != 0 && view.getId() == id)
                || (view instanceof TextView && name.contentEquals(((TextView) view).getText())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void show(Activity activity, int step, String title) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Draws the decor view at its current laid-out size; a view not yet laid out has zero size
        // and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/step-" + step + ".png");
        // Creates target/start on first use; mkdirs does nothing once it exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Step " + step + " (" + title + "): " + activity.getClass().getSimpleName() + ", " + file);
        print(root);
        // The latest toast is kept across steps, so the same toast may be printed again after
        // later taps.
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // Lists the type of each result saved under the device id that TestApp sets, followed by
        // counts of mails and reports received by the test servers.
        DataSnapshot saved = snapshot("users/" + TestApp.DEVICE_ID + "/tests");
        StringBuilder types = new StringBuilder();
        for (DataSnapshot test : saved.getChildren()) types.append(' ').append(test.getValue(HistoryModel.class).getType());
        System.out.println("Saved results:" + types + "; mails received: " + StubServers.receivedMessages().length
                + "; reports at the results server: " + StubServers.reports().size());
        if (!StubServers.reports().isEmpty()) {
            System.out.println("Last report: " + StubServers.reports().get(StubServers.reports().size() - 1));
        }
    }

    private static void print(View view) {
        // A hidden or off-screen view is skipped together with its whole subtree. Visible
        // non-empty texts print with their id entry name, or "-" for views with no id.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  [" + id + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

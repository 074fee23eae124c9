/*
 * Checks MainActivity's start-up and lifecycle through the ShadowWebView of the view found by
 * R.id.xwalkWebView, reading the URL it loaded, its cache clearing, and its pause, resume and
 * destroy calls. Installed packages and connectivity are set through Launcher's helpers or the
 * shadow ConnectivityManager before the activity is built, because the page is chosen during
 * setup.
 */
package org.caldatec.slotpartytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.xwalk.core.XWalkView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The asset URL expected whenever no connected network is found; one test also opens the asset
     * itself.
     */
    private static final String OFFLINE_PAGE = "file:///android_asset/1.html";

    /**
     * Casting to XWalkView, which is a WebView, selects the shadowOf overload that returns a
     * ShadowWebView.
     */
    private static ShadowWebView view(ActivityController<MainActivity> app) {
        return shadowOf((XWalkView) app.get().findViewById(R.id.xwalkWebView));
    }

    @Test
    public void startShowsTheViewWithCookiesOnAndCacheCleared() {
        ShadowWebView view = view(Robolectric.buildActivity(MainActivity.class).setup());

        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(view.wasClearCacheCalled());
        // True only when clearCache was called with true, so disk files were cleared as well as
        // memory.
        assertTrue(view.didClearCacheIncludeDiskFiles());
    }

    @Test
    public void onlinePageNamesTheSiblingGamesWithALauncherInTheCodesOrder() throws Exception {
        // Two packages get launcher activities and a third is installed with none; only the first
        // two may appear in the URL.
        Launcher.installGame("org.caldatec.slotvikings");
        Launcher.installGame("org.caldatec.slot4ofking");
        PackageInfo noLauncher = new PackageInfo();
        noLauncher.packageName = "org.caldatec.slotaztecsecret";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(noLauncher);

        ShadowWebView view = view(Robolectric.buildActivity(MainActivity.class).setup());

        // The query lists 4ofking before vikings, the reverse of install order, so the order comes
        // from the activity's own list rather than from the package manager. The package without a
        // launcher is absent, and every name is followed by "&".
        assertEquals("https://app.gamehost.example/games/amatic/partytime/demo?caldatec&partytime&4ofking&vikings&",
                view.getLastLoadedUrl());
    }

    @Test
    public void offlinePageIsShownWithAToastWithoutANetwork() throws Exception {
        // With no active network the activity must show the toast and load the offline asset
        // instead of the online page.
        Launcher.goOffline();

        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
        assertEquals(OFFLINE_PAGE, view(app).getLastLoadedUrl());
        // Reading 1.html confirms the offline page carries the no-network message;
        // try-with-resources closes the stream.
        try (InputStream page = app.get().getAssets().open("1.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("No network connection"));
        }
    }

    @Test
    public void aNetworkThatIsNotConnectedGetsTheOfflinePage() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that exists but is DISCONNECTED must still lead to the offline page,
        // so a non-null network alone does not count as online.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));

        assertEquals(OFFLINE_PAGE, view(Robolectric.buildActivity(MainActivity.class).setup()).getLastLoadedUrl());
    }

    @Test
    public void backgroundReturnAndCloseReachTheView() {
        // create().start() stops short of resume, so the resume flag starts false and each later
        // step can show that only its own flag changed.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).create().start();
        ShadowWebView view = view(app);
        assertFalse(view.wasOnResumeCalled());

        app.resume();
        assertTrue(view.wasOnResumeCalled());
        assertFalse(view.wasOnPauseCalled());
        app.pause();
        assertTrue(view.wasOnPauseCalled());
        assertFalse(view.wasDestroyCalled());
        // Destroy is reached through stop, since the controller brings the activity down in
        // lifecycle order.
        app.stop().destroy();
        assertTrue(view.wasDestroyCalled());
    }
}

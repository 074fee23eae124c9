/*
 * Starts MainActivity under Robolectric as a launcher would and prints the latest toast, the URL
 * its XWalkView loaded, and whether pausing, resuming, and stopping then destroying the activity
 * reached that view. Before the activity is built, it can install sibling game packages from the
 * games property and drop the network when offline is true. The two static helpers change
 * Robolectric's shared package manager and connectivity state, so they must run before setup, and
 * MainActivityTest reuses them.
 */
package org.caldatec.slotpartytime;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.xwalk.core.XWalkView;

/**
 * Starts the app under Robolectric as the launcher does and prints what it shows. Run only when
 * named: mvn -B -q test -Dtest=Launcher [-Dgames=PACKAGE,PACKAGE] [-Doffline=true]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Installs a package with a launcher activity, as a sibling game is installed. */
    static void installGame(String packageName) throws PackageManager.NameNotFoundException {
        // The activity is named after the package plus ".MainActivity". The ACTION_MAIN filter
        // with CATEGORY_LAUNCHER is what gives the package a launcher entry, unlike a package
        // installed with no such filter.
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // addActivityIfNotPresent keeps a repeated call for the same package from adding the
        // activity twice.
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, filter);
    }

    static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info stands for no network at all, so code that asks for the
        // active network gets nothing back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void start() throws Exception {
        // When games is unset the default "" splits into one empty string, which the isEmpty check
        // skips; "a, b" gives "a" and " b", and trim drops the space.
        for (String game : System.getProperty("games", "").split(",")) {
            if (!game.isEmpty()) {
                installGame(game.trim());
            }
        }
        // Boolean.getBoolean is true only when the system property offline equals "true", ignoring
        // case.
        if (Boolean.getBoolean("offline")) {
            goOffline();
        }
        // setup drives create, start, resume and visible, so the page has already been chosen and
        // loaded when the view is looked up.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowWebView view = shadowOf((XWalkView) app.get().findViewById(R.id.xwalkWebView));
        // The toast text is null when no toast was shown, as in a normal online start.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("view loads: " + view.getLastLoadedUrl());
        // Each lifecycle step is followed by the matching shadow flag, which shows whether the
        // activity passed that step on to the view.
        app.pause();
        System.out.println("background: view paused " + view.wasOnPauseCalled());
        app.resume();
        System.out.println("return: view resumed " + view.wasOnResumeCalled());
        app.stop().destroy();
        System.out.println("close: view destroyed " + view.wasDestroyCalled());
    }
}

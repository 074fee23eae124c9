// Stand-in for the Android support library's ActionBarActivity, which no registry here serves.
// A plain framework Activity: the framework's default theme gives the action bar.
package android.support.v7.app;

import android.app.Activity;

/**
 * Empty here; the support class adds getSupportActionBar and more.
 */
public class ActionBarActivity extends Activity {
}

/*
 * Loads a slot-game web page into a Crosswalk XWalkView and keeps that view in step with the
 * activity lifecycle. In onCreate the view is found, cookies are enabled and the cache is cleared,
 * and then the network is checked. When online, the code asks the package manager about a fixed
 * list of sibling packages, joins the short names of those it finds into an ampersand-separated
 * string, and appends that string to the remote demo URL. When offline, it shows a toast and loads
 * a bundled HTML asset instead. onPause, onResume and onDestroy forward to the view's timer,
 * visibility and teardown calls whenever the view was found.
 */
package org.caldatec.slotpartytime;

import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.Toast;

import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkView;
import org.xwalk.core.internal.XWalkCookieManager;

/**
 * Single activity whose whole UI is the XWalkView from activity_main, so every method here works
 * through the xWalkWebView field.
 */
public class MainActivity extends ActionBarActivity {
    /**
     * Set once in onCreate from the layout. It stays null only if findViewById finds no view with
     * that id, which is why the lifecycle methods check it before use.
     */
    private XWalkView xWalkWebView;

    /**
     * Reports true only when the package manager can give a launch intent for the package. A
     * package that is installed but has no launchable activity therefore counts as absent, the
     * same as an uninstalled one.
     */
    protected boolean isAppInstalled(String packageName) {
        return getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The cast assumes the layout's xwalkWebView id is an XWalkView. The field is used on
        // every later line of onCreate without a null check, so a missing view fails here rather
        // than in the lifecycle methods.
        xWalkWebView = (XWalkView) findViewById(R.id.xwalkWebView);
        XWalkCookieManager cookieManager = new XWalkCookieManager();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptFileSchemeCookies(true);
        // Passing true clears the disk cache as well as memory, so every launch fetches the page
        // afresh instead of showing a stored copy.
        xWalkWebView.clearCache(true);

        final ConnectivityManager connMgr =
                (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo can return null when there is no default network. The null test
        // comes first, so the no-network case and the present-but-disconnected case both take the
        // offline branch.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {


            //Начало Блока Проверка Установленных приложений


            String slotnumber = "";
            // Each probe below is one launch-intent lookup for a package of the form
            // org.caldatec.slot plus a short name. All of them run before any string is built, and
            // their results feed the if-chain that follows.
            boolean aztecsecret = isAppInstalled("org.caldatec.slotaztecsecret");
            boolean admiralnelson = isAppInstalled("org.caldatec.slotadmiralnelson");
            boolean allwaysfruits = isAppInstalled("org.caldatec.slotallwaysfruits");
            boolean bellsonfire = isAppInstalled("org.caldatec.slotbellsonfire");
            boolean bellsonfirehot = isAppInstalled("org.caldatec.slotbellsonfirehot");
            boolean bellsonfirerombo = isAppInstalled("org.caldatec.slotbellsonfirerombo");
            boolean bigpanda = isAppInstalled("org.caldatec.slotbigpanda");
            boolean billyonaire = isAppInstalled("org.caldatec.slotbillyonaire");
            boolean billysgame = isAppInstalled("org.caldatec.slotbillysgame");
            boolean bluedolphin = isAppInstalled("org.caldatec.slotbluedolphin");
            boolean bookofaztec = isAppInstalled("org.caldatec.slotbookofaztec");
            boolean bookoffortune = isAppInstalled("org.caldatec.slotbookoffortune");
            boolean casanova = isAppInstalled("org.caldatec.slotcasanova");
            boolean casinova = isAppInstalled("org.caldatec.slotcasinova");
            boolean cooldiamonds2 = isAppInstalled("org.caldatec.slotcooldiamonds2");
            boolean diamondcats = isAppInstalled("org.caldatec.slotdiamondcats");
            boolean diamondmonkey = isAppInstalled("org.caldatec.slotdiamondmonkey");
            boolean diamondsonfire = isAppInstalled("org.caldatec.slotdiamondsonfire");
            boolean dragonskingdom = isAppInstalled("org.caldatec.slotdragonskingdom");
            boolean dragonspearl = isAppInstalled("org.caldatec.slotdragonspearl");
            boolean dynamite7 = isAppInstalled("org.caldatec.slotdynamite7");
            boolean eyeofra = isAppInstalled("org.caldatec.sloteyeofra");
            boolean fantastico7 = isAppInstalled("org.caldatec.slotfantastico7");
            boolean fireandice = isAppInstalled("org.caldatec.slotfireandice");
            boolean fortunasfruits = isAppInstalled("org.caldatec.slotfortunasfruits");
            boolean gemstar = isAppInstalled("org.caldatec.slotgemstar");
            boolean goldenbook = isAppInstalled("org.caldatec.slotgoldenbook");
            boolean grandtiger = isAppInstalled("org.caldatec.slotgrandtiger");
            boolean hot7 = isAppInstalled("org.caldatec.slothot7");
            boolean hot81 = isAppInstalled("org.caldatec.slothot81");
            boolean hotdiamonds = isAppInstalled("org.caldatec.slothotdiamonds");
            boolean hotneon = isAppInstalled("org.caldatec.slothotneon");
            boolean hotscatter = isAppInstalled("org.caldatec.slothotscatter");
            boolean hotstar = isAppInstalled("org.caldatec.slothotstar");
            boolean ladyjoker = isAppInstalled("org.caldatec.slotladyjoker");
            boolean lagran = isAppInstalled("org.caldatec.slotlagran");
            boolean legion = isAppInstalled("org.caldatec.slotlegion");
            boolean lovelylady = isAppInstalled("org.caldatec.slotlovelylady");
            boolean luckybells = isAppInstalled("org.caldatec.slotluckybells");
            boolean luckycoins = isAppInstalled("org.caldatec.slotluckycoins");
            boolean luckyzodiac = isAppInstalled("org.caldatec.slotluckyzodiac");
            boolean magicforest = isAppInstalled("org.caldatec.slotmagicforest");
            boolean magicidol = isAppInstalled("org.caldatec.slotmagicidol");
            boolean magicowl = isAppInstalled("org.caldatec.slotmagicowl");
            boolean magicscatter = isAppInstalled("org.caldatec.slotmagicscatter");
            boolean mermaidsgold = isAppInstalled("org.caldatec.slotmermaidsgold");
            boolean merryfruits = isAppInstalled("org.caldatec.slotmerryfruits");
            boolean partytime = isAppInstalled("org.caldatec.slotpartytime");
            boolean phoenix = isAppInstalled("org.caldatec.slotphoenix");
            boolean redchilli = isAppInstalled("org.caldatec.slotredchilli");
            boolean royalunicorn = isAppInstalled("org.caldatec.slotroyalunicorn");
            boolean tweetybirds = isAppInstalled("org.caldatec.slottweetybirds");
            boolean twentyhot = isAppInstalled("org.caldatec.slottwentyhot");
            boolean vampires = isAppInstalled("org.caldatec.slotvampires");
            boolean wilddragon = isAppInstalled("org.caldatec.slotwilddragon");
            boolean wildrespin = isAppInstalled("org.caldatec.slotwildrespin");
            boolean wildseven = isAppInstalled("org.caldatec.slotwildseven");
            boolean wilddiamonds = isAppInstalled("org.caldatec.slotwilddiamonds");
            boolean wildshark = isAppInstalled("org.caldatec.slotwildshark");
            boolean wolfmoon = isAppInstalled("org.caldatec.slotwolfmoon");
            boolean ageoftroy = isAppInstalled("org.caldatec.slotageoftroy");
            boolean burningdice = isAppInstalled("org.caldatec.slotburningdice");
            boolean burninghot = isAppInstalled("org.caldatec.slotburninghot");
            boolean cleopatra = isAppInstalled("org.caldatec.slotcleopatra");
            boolean diceofra = isAppInstalled("org.caldatec.slotdiceofra");
            boolean dragonreels = isAppInstalled("org.caldatec.slotdragonreels");
            boolean extremely = isAppInstalled("org.caldatec.slotextremely");
            boolean flaminghot = isAppInstalled("org.caldatec.slotflaminghot");
            boolean fruitskingdom = isAppInstalled("org.caldatec.slotfruitskingdom");
            boolean gameofluck = isAppInstalled("org.caldatec.slotgameofluck");
            boolean greategypt = isAppInstalled("org.caldatec.slotgreategypt");
            boolean greatempire = isAppInstalled("org.caldatec.slotgreatempire");
            boolean olympus = isAppInstalled("org.caldatec.slotolympus");
            boolean supremehot = isAppInstalled("org.caldatec.slotsupremehot");
            boolean zodiac = isAppInstalled("org.caldatec.slotzodiac");
            boolean slot4ofking = isAppInstalled("org.caldatec.slot4ofking");
            boolean geisha = isAppInstalled("org.caldatec.slotgeisha");
            boolean pachamama = isAppInstalled("org.caldatec.slotpachamama");
            boolean sparklingfresh = isAppInstalled("org.caldatec.slotsparklingfresh");
            boolean vikings = isAppInstalled("org.caldatec.slotvikings");

            // CHECK GAMES


            if (aztecsecret) {
                // Each installed package adds its short name plus a trailing '&', in the fixed
                // order of this chain rather than in install order. For example, if only
                // aztecsecret and vikings are present, slotnumber ends as "aztecsecret&vikings&".
                // If none are present it stays empty and the URL ends with "demo?caldatec&".
                slotnumber += "aztecsecret&";
            }
            if (admiralnelson) {
                slotnumber += "admiralnelson&";
            }
            if (allwaysfruits) {
                slotnumber += "allwaysfruits&";
            }
            if (bellsonfire) {
                slotnumber += "bellsonfire&";
            }
            if (bellsonfirehot) {
                slotnumber += "bellsonfirehot&";
            }
            if (bellsonfirerombo) {
                slotnumber += "bellsonfirerombo&";
            }
            if (bigpanda) {
                slotnumber += "bigpanda&";
            }
            if (billyonaire) {
                slotnumber += "billyonaire&";
            }
            if (billysgame) {
                slotnumber += "billysgame&";
            }
            if (bluedolphin) {
                slotnumber += "bluedolphin&";
            }
            if (bookofaztec) {
                slotnumber += "bookofaztec&";
            }
            if (bookoffortune) {
                slotnumber += "bookoffortune&";
            }
            if (casanova) {
                slotnumber += "casanova&";
            }
            if (casinova) {
                slotnumber += "casinova&";
            }
            if (cooldiamonds2) {
                slotnumber += "cooldiamonds2&";
            }
            if (diamondcats) {
                slotnumber += "diamondcats&";
            }
            if (diamondmonkey) {
                slotnumber += "diamondmonkey&";
            }
            if (diamondsonfire) {
                slotnumber += "diamondsonfire&";
            }
            if (dragonskingdom) {
                slotnumber += "dragonskingdom&";
            }
            if (dragonspearl) {
                slotnumber += "dragonspearl&";
            }
            if (dynamite7) {
                slotnumber += "dynamite7&";
            }
            if (eyeofra) {
                slotnumber += "eyeofra&";
            }
            if (fantastico7) {
                slotnumber += "fantastico7&";
            }
            if (fireandice) {
                slotnumber += "fireandice&";
            }
            if (fortunasfruits) {
                slotnumber += "fortunasfruits&";
            }
            if (gemstar) {
                slotnumber += "gemstar&";
            }
            if (goldenbook) {
                slotnumber += "goldenbook&";
            }
            if (grandtiger) {
                slotnumber += "grandtiger&";
            }
            if (hot7) {
                slotnumber += "hot7&";
            }
            if (hot81) {
                slotnumber += "hot81&";
            }
            if (hotdiamonds) {
                slotnumber += "hotdiamonds&";
            }
            if (hotneon) {
                slotnumber += "hotneon&";
            }
            if (hotscatter) {
                slotnumber += "hotscatter&";
            }
            if (hotstar) {
                slotnumber += "hotstar&";
            }
            if (ladyjoker) {
                slotnumber += "ladyjoker&";
            }
            if (lagran) {
                slotnumber += "lagran&";
            }
            if (legion) {
                slotnumber += "legion&";
            }
            if (lovelylady) {
                slotnumber += "lovelylady&";
            }
            if (luckybells) {
                slotnumber += "luckybells&";
            }
            if (luckycoins) {
                slotnumber += "luckycoins&";
            }
            if (luckyzodiac) {
                slotnumber += "luckyzodiac&";
            }
            if (magicforest) {
                slotnumber += "magicforest&";
            }
            if (magicidol) {
                slotnumber += "magicidol&";
            }
            if (magicowl) {
                slotnumber += "magicowl&";
            }
            if (magicscatter) {
                slotnumber += "magicscatter&";
            }
            if (mermaidsgold) {
                slotnumber += "mermaidsgold&";
            }
            if (merryfruits) {
                slotnumber += "merryfruits&";
            }
            // The package checked here shares its last segment with this file's Java package, but
            // it is probed and appended like every other entry.
            if (partytime) {
                slotnumber += "partytime&";
            }
            if (phoenix) {
                slotnumber += "phoenix&";
            }
            if (redchilli) {
                slotnumber += "redchilli&";
            }
            if (royalunicorn) {
                slotnumber += "royalunicorn&";
            }
            if (tweetybirds) {
                slotnumber += "tweetybirds&";
            }
            if (twentyhot) {
                slotnumber += "twentyhot&";
            }
            if (vampires) {
                slotnumber += "vampires&";
            }
            if (wilddragon) {
                slotnumber += "wilddragon&";
            }
            if (wildrespin) {
                slotnumber += "wildrespin&";
            }
            if (wildseven) {
                slotnumber += "wildseven&";
            }
            if (wilddiamonds) {
                slotnumber += "wilddiamonds&";
            }
            if (wildshark) {
                slotnumber += "wildshark&";
            }
            if (wolfmoon) {
                slotnumber += "wolfmoon&";
            }
            if (ageoftroy) {
                slotnumber += "ageoftroy&";
            }
            if (burningdice) {
                slotnumber += "burningdice&";
            }
            if (burninghot) {
                slotnumber += "burninghot&";
            }
            if (cleopatra) {
                slotnumber += "cleopatra&";
            }
            if (diceofra) {
                slotnumber += "diceofra&";
            }
            if (dragonreels) {
                slotnumber += "dragonreels&";
            }
            if (extremely) {
                slotnumber += "extremely&";
            }
            if (flaminghot) {
                slotnumber += "flaminghot&";
            }
            if (fruitskingdom) {
                slotnumber += "fruitskingdom&";
            }
            if (gameofluck) {
                slotnumber += "gameofluck&";
            }
            if (greategypt) {
                slotnumber += "greategypt&";
            }
            if (greatempire) {
                slotnumber += "greatempire&";
            }
            if (olympus) {
                slotnumber += "olympus&";
            }
            if (supremehot) {
                slotnumber += "supremehot&";
            }
            if (zodiac) {
                slotnumber += "zodiac&";
            }
            // The token drops the "slot" prefix like the others, so the package
            // org.caldatec.slot4ofking becomes "4ofking" while the boolean keeps the slot prefix,
            // since a Java name cannot start with a digit.
            if (slot4ofking) {
                slotnumber += "4ofking&";
            }
            if (geisha) {
                slotnumber += "geisha&";
            }
            if (pachamama) {
                slotnumber += "pachamama&";
            }
            if (sparklingfresh) {
                slotnumber += "sparklingfresh&";
            }
            if (vikings) {
                // This is the last token, so the finished string always ends with '&' when
                // anything was appended. The URL load below puts the fixed query start "caldatec&"
                // before it, so the tokens reach the page as bare query parameters with no values.
                slotnumber += "vikings&";
            }
//Конец Блока Проверка Установленных приложений


            // Загрузка страници
            xWalkWebView.load("https://app.gamehost.example/games/amatic/partytime/demo?caldatec&" + slotnumber, null);

        } else {
            // The toast shows only on this branch, so the user sees it only when onCreate found no
            // connected network. Detecting a connection later does not reload the remote page,
            // because the check runs only in onCreate.
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
            // Loads a page packaged under the app's assets instead of the remote URL. No
            // installed-package string is sent on this path.
            xWalkWebView.load("file:///android_asset/1.html",null);
        }
        // Runs after either load. It turns remote debugging on only when the running app's
        // ApplicationInfo has the debuggable bit set. The bitwise AND is nonzero only for that
        // flag, so in a build without it the setting is false.
        XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING,
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Pauses the view's JavaScript timers and tells it the page is hidden. onResume undoes both,
     * so the two methods must stay paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Guards against a null view, so this method does nothing when the view was not found in
        // onCreate.
        if (xWalkWebView != null) {
            xWalkWebView.pauseTimers();
            xWalkWebView.onHide();
        }
    }

    /**
     * Mirrors onPause in reverse, restarting timers and marking the page visible again. Android
     * calls it after onCreate as well, so a newly created view also receives these calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (xWalkWebView != null) {
            xWalkWebView.resumeTimers();
            xWalkWebView.onShow();
        }
    }

    /**
     * Releases the view's resources when the activity is destroyed. After this point the field
     * still refers to the destroyed view, but no later lifecycle callback uses it.
     */
    @Override
    protected void onDestroy() {
        // The superclass call runs before the view's own onDestroy here, and the null check guards
        // the case where onCreate found no view.
        super.onDestroy();
        if (xWalkWebView != null) {
            xWalkWebView.onDestroy();
        }
    }
}

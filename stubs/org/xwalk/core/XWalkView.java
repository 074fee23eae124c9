// Stand-in for Crosswalk's XWalkView, which no registry here serves. It is Android's own WebView,
// inflated from a layout, with Crosswalk's names for the calls that MainActivity makes.
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class XWalkView extends WebView {
    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the url, or, when content is given, that content under the url. */
    public void load(String url, String content) {
        if (content == null) {
            loadUrl(url);
        } else {
            loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
        }
    }

    public void onHide() {
        onPause();
    }

    public void onShow() {
        onResume();
    }

    public void onDestroy() {
        destroy();
    }
}

/*
 * Checks MainActivity's start state and the app info the bridge reports. It expects the bundled
 * start page loaded with the android bridge, the WebView as the only content view, no action bar
 * and a full-screen window, and the channel, platform, version and game name read from resources.
 */
package india.hxvup.rummybull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;

public class MainActivityTest extends BridgeTest {

    @Test
    public void startLoadsStartPageWithBridge() throws Exception {
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(new String(activity.getAssets().open("index.html").readAllBytes()).contains("Rummy Bull"));
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface("android"));
        // The WebView must be the first child of android.R.id.content, which is the view the
        // keyboard fixer resizes.
        assertEquals(activity.webView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertNull(activity.getActionBar());
        // FLAG_FULLSCREEN is a single bit among the window flags, so it is masked out instead of
        // compared whole.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void appInfoComesFromResources() {
        assertEquals(1, bridge.getChannel());
        assertEquals("GooglePlay", bridge.getPlatType());
        assertEquals("2.13.1", bridge.getVersion());
        assertEquals("rummybull", bridge.getGame());
    }
}

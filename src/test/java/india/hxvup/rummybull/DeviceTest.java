/*
 * Robolectric checks of the bridge's device calls as the page would make them: clipboard, browser
 * and WhatsApp intents, battery, ID and model, the notch callback, and the full-screen keyboard
 * fix. Each test starts from BridgeTest's fresh MainActivity and reads outcomes from Robolectric
 * shadows instead of a real device.
 */
package india.hxvup.rummybull;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowViewRootImpl;

public class DeviceTest extends BridgeTest {

    @Test
    public void clipboardCopiesAndReadsBack() {
        // The clipboard starts empty in a fresh activity, and doCopy is expected to answer 0.
        assertEquals("", bridge.getClipboard());
        assertEquals(0, bridge.doCopy("room 42"));
        assertEquals("room 42", bridge.getClipboard());
        // toClipboard must write to the same clipboard that getClipboard reads back.
        bridge.toClipboard("invite code");
        assertEquals("invite code", bridge.getClipboard());
    }

    @Test
    public void openBrowerStartsView() {
        bridge.openBrower("https://example.com/rules");
        // getNextStartedActivity pops the intent the bridge started, so the test can check it
        // without launching anything.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/rules", intent.getDataString());
    }

    @Test
    public void deviceInfoAnswersFromDevice() {
        // Each value is planted in a shadow first and then read back through the bridge's own name
        // for it: getOpenID gives the Android ID and getMachineName the model.
        shadowOf((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 67);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ShadowBuild.setModel("Pixel 9");
        assertEquals(67, bridge.getPower());
        assertEquals("a1b2c3", bridge.getOpenID());
        assertEquals("Pixel 9", bridge.getMachineName());
    }

    @Test
    public void shareWhatsappSendsText() {
        bridge.shareWhatsapp("Join my table");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("text/plain", intent.getType());
        assertEquals("Join my table", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void notchHeightReachesPage() {
        bridge.getNotchHeight();
        // The answer comes back as script posted to the main thread, so the looper is idled before
        // the last evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // The page must receive a notch height of 0 followed by the display width.
        assertEquals("window.onNotchHeight && window.onNotchHeight(0," + size.x + ")",
                shadowOf(activity.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void keyboardFixerFitsPageToVisibleFrame() {
        ShadowDisplay display = Shadow.extract(activity.getWindowManager().getDefaultDisplay());
        ShadowViewRootImpl viewRoot = Shadow.extract(activity.webView.getViewRootImpl());
        int fullHeight = activity.webView.getRootView().getHeight();
        // Shrinking the display by 200 px and dispatching a resize imitates the keyboard opening.
        // The fixer's layout listener should then set the WebView's height to the new visible
        // bottom.
        display.setHeight(fullHeight - 200);
        viewRoot.callDispatchResized();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fullHeight - 200, activity.webView.getLayoutParams().height);
    }
}

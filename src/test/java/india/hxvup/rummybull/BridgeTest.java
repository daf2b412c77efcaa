package india.hxvup.rummybull;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts MainActivity as the launcher does and takes its bridge as the page sees it. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTest {
    protected MainActivity activity;
    protected JavaScriptInterface bridge;

    @Before
    public void startMainActivity() {
        // setup() runs create, start and resume, so onCreate has already registered the bridge.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the object registered as "android", the same one the page calls.
        bridge = (JavaScriptInterface) shadowOf(activity.webView).getJavascriptInterface("android");
    }
}

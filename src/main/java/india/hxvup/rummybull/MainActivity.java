/*
 * Entry activity built on QYActivity; it turns on WebView remote debugging only in debuggable
 * builds, before base setup, then applies the fullscreen keyboard fixer.
 */
package india.hxvup.rummybull;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends QYActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        super.onCreate(savedInstanceState);

        SoftKeyboardFixerForFullscreen.assistActivity(this);
    }

}

package india.hxvup.rummybull;

import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends QYActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WebView.setWebContentsDebuggingEnabled(true);

        super.onCreate(savedInstanceState);

        SoftKeyboardFixerForFullscreen.assistActivity(this);
    }

}

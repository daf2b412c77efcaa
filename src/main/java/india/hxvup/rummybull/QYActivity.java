/*
 * Full-screen WebView activity that loads the bundled index.html, exposes JavaScriptInterface as
 * window.android, and turns download messages into calls on optional page functions. On a
 * successful download it unzips beside the zip and writes the version file on the main thread
 * before telling the page. Activity results go to the Facebook callback manager and, for the
 * Google sign-in request code, to the Google login handler; ServiceLocator supplies both for this
 * activity.
 */
package india.hxvup.rummybull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import india.hxvup.rummybull.google.GoogleLoginRequest;
import india.hxvup.rummybull.util.ServiceLocator;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * Hosts the game page in a full-screen WebView and gives it the "android" bridge.
 */
public class QYActivity extends Activity {

    public WebView webView;

    /**
     * Receives the downloaders' messages on the main thread and tells the page.
     */
    public final Handler viewHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // valueOf turns a null obj into "null" instead of throwing. The split gives type
            // first, then either the percent or the zip path and version.
            String[] args = String.valueOf(msg.obj).split("\\|");
            // quote turns type into a JS string literal, e.g. poker becomes "poker", so it can be
            // pasted into the script.
            String type = JSONObject.quote(args[0]);
            switch (msg.what) {
                case AndroidDownloadManager.DOWNLOAD_PROGRESS:
                    callPage("onDownLoadProgress", type + "," + args[1]);
                    break;
                case AndroidDownloadManager.DOWNLOAD_SUCCESS:
                    // The zip's own folder, games/<type>, is both the extraction target and the
                    // home of the version file.
                    File gameDir = new File(args[1]).getParentFile();
                    try {
                        FileUtils.unzip(args[1], gameDir);
                        // The version is written only after unzip succeeds, so a failed unzip
                        // leaves no version file.
                        FileUtils.writeFile(gameDir + "/version", args[2]);
                        callPage("onUnZipComplete", type + "," + JSONObject.quote(gameDir.getPath()));
                    } catch (IOException e) {
                        callPage("onUnZipError", type);
                    }
                    break;
                case AndroidDownloadManager.DOWNLOAD_FAIL:
                    callPage("onDownLoadError", type);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        setContentView(webView);
        // Registered before loadUrl so that the first page load already sees window.android.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        webView.loadUrl("file:///android_asset/index.html");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager; the Google handler is called only
        // for its own request code.
        ServiceLocator.getInstance().getFacebookRequest(this, webView).getCallbackManager()
                .onActivityResult(requestCode, resultCode, data);
        GoogleLoginRequest googleLoginRequest = ServiceLocator.getInstance().getGoogleLoginRequest(this, webView);
        if (requestCode == googleLoginRequest.getRC_SIGN_IN()) {
            googleLoginRequest.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    private void callPage(String function, String args) {
        // The "window.f && window.f(args)" guard makes a missing page function a no-op instead of
        // a script error. args must already be valid JS, which is why callers quote strings.
        webView.evaluateJavascript("window." + function + " && window." + function + "(" + args + ")", null);
    }
}

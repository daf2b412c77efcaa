/*
 * Receives the outcomes that GoogleLoginService reports for sign-in and sign-out and writes them
 * to standard output.
 */
package india.hxvup.rummybull.google.impl;

import android.app.Activity;
import android.webkit.WebView;

import india.hxvup.rummybull.google.GoogleLoginCallback;

public class GoogleLoginCallbackImpl implements GoogleLoginCallback {
    private final WebView webView;
    private final Activity activity;

    public GoogleLoginCallbackImpl(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * Google login result callback
     * */
    @Override
    public void googleLoginResult(String result) {
        // Prints "null" when sign-in failed or getUserInfo found no signed-in account.
        System.out.println(result);
    }

    /**
     * Google logout
     * */
    @Override
    public void googleLogoutResult(boolean result) {
        // The flag is true once signOut was started without throwing, so success here does not
        // mean the asynchronous sign-out has finished.
        if (result) {
            System.out.println("--------------------登出成功--------------------");
        } else {
            // Reached only when signOut threw before its task was returned.
            System.out.println("--------------------登出失败--------------------");
        }
    }
}

/*
 * Process-wide cache of the Facebook, Google login and system services, tied to one activity at a
 * time. Each getter first calls bind, which clears all three caches when a different activity
 * asks, then builds its service lazily and returns that same instance until the next switch. The
 * getters are synchronized so two threads cannot build two copies. The webView argument is used
 * only when a service is first built, so a later call with another WebView of the same activity
 * gets callbacks bound to the first one.
 */
package india.hxvup.rummybull.util;

import android.app.Activity;
import android.webkit.WebView;

import india.hxvup.rummybull.facebook.FaceBookService;
import india.hxvup.rummybull.facebook.FacebookRequest;
import india.hxvup.rummybull.facebook.impl.FacebookCallbacksImpl;
import india.hxvup.rummybull.facebook.impl.FacebookRequestImpl;
import india.hxvup.rummybull.google.GoogleLoginRequest;
import india.hxvup.rummybull.google.GoogleLoginService;
import india.hxvup.rummybull.google.impl.GoogleLoginCallbackImpl;
import india.hxvup.rummybull.google.impl.GoogleLoginRequestImpl;
import india.hxvup.rummybull.system.SystemRequest;
import india.hxvup.rummybull.system.impl.SystemRequestImpl;

/**
 * Builds the services of the current activity once, so that the bridge and the activity's
 * result handling share them.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * Compared by identity in bind; a recreated activity is a new object and so resets the caches.
     */
    private Activity activity;
    private FacebookRequest facebookRequest;
    private GoogleLoginRequest googleLoginRequest;
    private SystemRequest systemRequest;

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public synchronized FacebookRequest getFacebookRequest(Activity activity, WebView webView) {
        bind(activity);
        if (facebookRequest == null) {
            facebookRequest = new FacebookRequestImpl(new FaceBookService(activity, new FacebookCallbacksImpl(activity, webView)));
        }
        return facebookRequest;
    }

    public synchronized GoogleLoginRequest getGoogleLoginRequest(Activity activity, WebView webView) {
        bind(activity);
        if (googleLoginRequest == null) {
            googleLoginRequest = new GoogleLoginRequestImpl(new GoogleLoginService(activity, new GoogleLoginCallbackImpl(webView, activity)));
        }
        return googleLoginRequest;
    }

    public synchronized SystemRequest getSystemRequest(Activity activity, WebView webView) {
        bind(activity);
        if (systemRequest == null) {
            systemRequest = new SystemRequestImpl(activity);
        }
        return systemRequest;
    }

    /**
     * Drops the services of a previous activity.
     */
    private void bind(Activity activity) {
        // Example: after a configuration change the new activity differs, so the first getter it
        // calls clears all three; each service is rebuilt only when next asked for.
        if (this.activity != activity) {
            this.activity = activity;
            facebookRequest = null;
            googleLoginRequest = null;
            systemRequest = null;
        }
    }
}

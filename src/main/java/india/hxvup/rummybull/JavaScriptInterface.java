/*
 * Bridge whose @JavascriptInterface methods are callable from the page JavaScript in
 * MainActivity's web view. Calls are mostly handed on: game version and clipboard work to
 * GameUtils, downloads to OkhttpUtil, logins and sharing to Facebook and Google request objects,
 * and device data to a SystemRequest, all taken from ServiceLocator. The constructor needs a
 * MainActivity whose webView is already set, since the helpers receive it. getNotchHeight answers
 * asynchronously by calling window.onNotchHeight in the page instead of returning a value.
 */
package india.hxvup.rummybull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.webkit.JavascriptInterface;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.core.OnNotchCallBack;

import india.hxvup.rummybull.facebook.FacebookRequest;
import india.hxvup.rummybull.google.GoogleLoginRequest;
import india.hxvup.rummybull.system.SystemRequest;
import india.hxvup.rummybull.util.ServiceLocator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JavaScriptInterface {

    Context context;

    private FacebookRequest fbRequest = null;

    private SystemRequest systemRequest = null;

    private GoogleLoginRequest googleLoginRequest = null;

    /** Instantiate the interface and set the context */
    JavaScriptInterface(Context c) {
        context = c;
        // Casting to Activity and MainActivity throws ClassCastException for any other context;
        // webView is read once here.
        fbRequest = ServiceLocator.getInstance().getFacebookRequest((Activity)context, ((MainActivity)context).webView);
        systemRequest = ServiceLocator.getInstance().getSystemRequest((Activity)context, ((MainActivity)context).webView);
        googleLoginRequest = ServiceLocator.getInstance().getGoogleLoginRequest((Activity)context, ((MainActivity)context).webView);
    }


    @JavascriptInterface
    public int getChannel() {
        return context.getResources().getInteger(R.integer.game_channel);
    }

    @JavascriptInterface
    public String getPlatType() {
        // Always reports the same platform string.
        return "GooglePlay";
    }


    @JavascriptInterface
    public String checkGameVersion(String version, String type) {

        return GameUtils.checkGameVersion(context, version, type);
    }

    @JavascriptInterface
    public int doCopy(String copyStr) {
        return GameUtils.doCopy(this.context, copyStr);
    }

    @JavascriptInterface
    public String getClipboard() {
        return GameUtils.getClipboard(this.context);
    }

    /**
     * Argument order differs from OkhttpUtil.download, which takes remoteZIP, type, version; an
     * invalid type returns silently, so the page gets no failure signal.
     */
    @JavascriptInterface
    public void doDownLoad(String version, String remoteZIP,String type) {

        if (!isInGamesDir(type)) {
            return;
        }
        OkhttpUtil.getInstance().download((MainActivity)context,remoteZIP,type,version);

    }

    /**
     * Both the game folder and its zip must resolve under games/; for type "../x" the folder
     * becomes <external files>/x and the call is refused, as is a null type.
     */
    private boolean isInGamesDir(String type) {
        if (type == null) {
            return false;
        }
        try {
            String basePath = new File(context.getExternalFilesDir(null) + "/games").getCanonicalPath();
            File gameDir = new File(context.getExternalFilesDir(null) + "/games/" + type);
            File zipFile = new File(gameDir + "/" + type + ".zip");
            return gameDir.getCanonicalPath().startsWith(basePath + File.separator)
                    && zipFile.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public String getVersion() {
        return context.getString(R.string.version);
    }

    @JavascriptInterface
    public String getGame() {
        return context.getString(R.string.game);
    }

    @JavascriptInterface
    public void openBrower(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW for it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void fbLogin() {
        // Only the "email" permission is requested.
        List<String> permissionNeeds = new ArrayList<String>();
        permissionNeeds.add("email");
        fbRequest.doLogin(permissionNeeds);
    }

    @JavascriptInterface
    public void fbGetUserInfo() {
        // Field list sent with the user-info request: id, name and the picture URL.
        fbRequest.getUserInfo("id,name,picture{url}");
    }

    @JavascriptInterface
    public void fbLogOut() {
        fbRequest.logOut();
    }

    @JavascriptInterface
    public AccessToken fbGetToken() {
       return fbRequest.getToken();
    }

    @JavascriptInterface
    public void fbShareLink(String linkUrl) {
        fbRequest.shareLink(linkUrl);
    }

    @JavascriptInterface
    public void googleLogin() {
        googleLoginRequest.doLogin();
    }

    @JavascriptInterface
    public void googleLogOut() {
         googleLoginRequest.loginOut();
    }

    @JavascriptInterface
    public String googleGetUserInfo() {
       return googleLoginRequest.getUserInfo();
    }

    @JavascriptInterface
    public GoogleSignInAccount googleGetAccount() {
        return googleLoginRequest.getLoginAccount();
    }

    @JavascriptInterface
    public int getPower() {
       return systemRequest.getPower();
    }

    @JavascriptInterface
    public String getOpenID() {
       return systemRequest.getAndroidId();
    }

    @JavascriptInterface
    public String getMachineName() {
       return systemRequest.getAndroidName();
    }

    @JavascriptInterface
    public void toClipboard(String copyContext) {
        systemRequest.toClipboard(copyContext);
    }

    @JavascriptInterface
    public void shareWhatsapp(String shareContext) {
        systemRequest.shareWhatsapp(shareContext);
    }

    @JavascriptInterface
    public void getNotchHeight() {
        ((MainActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotchFit.fit((MainActivity)context, NotchScreenType.FULL_SCREEN,  new OnNotchCallBack() {
                    @Override
                    public void onNotchReady(NotchProperty notchProperty) {
                    int notchHeight = 0;
                    if (notchProperty.isNotchEnable()) {
                        // The value sent as the height is getNotchWidth() from NotchProperty, and
                        // it stays 0 when no notch is enabled.
                        notchHeight = notchProperty.getNotchWidth();
                    }
                    int viewWidth = 0;
                    Display display = ((MainActivity)context).getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display.getSize(point);
                    // Screen width in pixels; the script checks that window.onNotchHeight exists
                    // before calling it with both numbers.
                    viewWidth = point.x;
                    ((MainActivity)context).webView.evaluateJavascript("window.onNotchHeight && window.onNotchHeight("+notchHeight+","+viewWidth+")", null);
                    }
                });
            }
        });
    }
}

package india.hxvup.rummybull.facebook.impl;

import android.app.Activity;
import android.webkit.WebView;

import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.gson.GsonBuilder;

import india.hxvup.rummybull.entity.User;
import india.hxvup.rummybull.facebook.FacebookCallbacks;

import org.json.JSONObject;

/**
 * Only logs results; the stored WebView and activity are kept for use by the callbacks.
 */
public class FacebookCallbacksImpl implements FacebookCallbacks {
    private final WebView webView;
    private final Activity activity;

    public FacebookCallbacksImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * FaceBook Login callback function
     * */
    @Override
    public void loginSuccess(LoginResult loginResult) {
        System.out.println("------------------------------登陆成功-----------------------------");
    }

    /**
     * FaceBook Login callback function
     * */
    @Override
    public void loginCancel() {
        System.out.println("------------------------------登陆取消-----------------------------");
    }

    /**
     * FaceBook Login callback function
     * */
    @Override
    public void loginError(FacebookException error) {
        System.out.println("------------------------------登陆错误-----------------------------");
    }

    /**
     * FaceBook user info callback
     * */
    @Override
    public void userInfoCall(JSONObject object, GraphResponse response) {
        // Graph responses arrive off the UI thread, so the work is posted to the activity's main
        // thread. A failed request gives no object, and nothing is done.
        if (object == null) {
            return;
        }
        activity.runOnUiThread(()->{
            User user = new User();
            // optString returns an empty string rather than null for missing keys.
            user.setId(object.optString("id"));
            user.setName(object.optString("name"));
            user.setEmail(object.optString("email"));
            // Expects picture.data.url, as returned for the picture{url} field; a response with no
            // picture gives an empty avatar.
            JSONObject picture = object.optJSONObject("picture");
            user.setAvatar(picture == null ? "" : picture.optJSONObject("data").optString("url"));
            // HTML escaping is off, so characters such as '<' or '=' in names or URLs stay literal
            // in the JSON.
            String json = new GsonBuilder().disableHtmlEscaping().create().toJson(user);
            System.out.println(json);
        });
    }

    /**
     * FaceBook logout
     * */
    @Override
    public void logOutResult(boolean result) {
        if (result) {
            System.out.println("------------------------------登出成功-----------------------------");
        } else {
            System.out.println("------------------------------登出失败-----------------------------");
        }
    }
}

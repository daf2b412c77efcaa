package india.hxvup.rummybull.facebook;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONObject;

import java.util.List;

/**
 * FaceBook登录服务
 * */
public class FaceBookService {
    /**
     * Every login result arrives through this interface; it must not be null, since no callback
     * checks for it.
     */
    private final FacebookCallbacks facebookCallbacks;
    private final CallbackManager callbackManager;
    private final Activity activity;

    public FaceBookService(Activity activity, FacebookCallbacks facebookCallbacks) {
        this.activity = activity;
        this.facebookCallbacks = facebookCallbacks;
        // One manager is shared by the login and share callbacks, so the host activity must
        // forward its activity results here for either to fire.
        this.callbackManager = CallbackManager.Factory.create();

        // Registers on the LoginManager singleton, so creating a second service replaces the
        // callback that login results reach.
        this.addLoginCallBack();
    }

    /**
     * Login callback
     */
    private void addLoginCallBack() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Login success inovke callback loginSuccess method
                facebookCallbacks.loginSuccess(loginResult);
                // The profile fetch starts only after loginSuccess has run. Its JSON reaches
                // userInfoCall later and asynchronously.
                getUserInfo("id,name,picture{url},email");
            }

            @Override
            public void onCancel() {
                // Cancel login inovke callback loginCancel method
                facebookCallbacks.loginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                // Error login inovke callback loginError method
                facebookCallbacks.loginError(error);
            }
        });
    }

    /**
     * invoke do login
     * @param options read permissions to request
     */
    public void doLogin(List<String> options) {
        // Returns at once; the outcome arrives only through the callback registered in the
        // constructor.
        LoginManager.getInstance().logInWithReadPermissions(this.activity, options);
    }

    /**
     * get user info
     */
    public void getUserInfo(String fields) {
        // With no current token nothing is requested, and userInfoCall is never invoked.
        if (this.getToken() != null) {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                    (JSONObject object, GraphResponse response) -> {
                        facebookCallbacks.userInfoCall(object, response);
                    });
            Bundle parameter = new Bundle();
            // The value is a comma-separated Graph field list, e.g. "id,name,picture{url},email";
            // nested braces pick subfields.
            parameter.putString("fields", fields);
            request.setParameters(parameter);
            request.executeAsync();
        }
    }

    /**
     * Gets the current login objects
     * @return AccessToken
     */
    public AccessToken getToken() {
        return AccessToken.getCurrentAccessToken();
    }

    /**
     * logOut
     */
    public void logOut() {
        // Stays false only if logOut throws; the callback still runs in that case, so it always
        // receives a result.
        boolean result = false;
        try {
            LoginManager.getInstance().logOut();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // logOut result
        facebookCallbacks.logOutResult(result);
    }

    /**
     * get callback Manager
     * @return CallbackManager obj
     */
    public CallbackManager getCallbackManager() {
        return this.callbackManager;
    }

    /**
     * open FaceBook share dialog
     * @param link URL to share
     * */
    public void shareLink(String link) {
        // declare share dialog obj
        ShareDialog shareDialog = new ShareDialog(activity);

        // add facebook share callback
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {// share success
            }

            @Override
            public void onCancel() {//  share cancel

            }

            @Override
            public void onError(FacebookException error) {// share error

            }
        });

        // check if share dialog can show
        if (ShareDialog.canShow(ShareLinkContent.class) && link != null) {
            ShareLinkContent.Builder shareLinkBuilder = new ShareLinkContent.Builder();
            // share content URL
            shareLinkBuilder.setContentUrl(Uri.parse(link));
            ShareLinkContent shareLinkContent = shareLinkBuilder.build();
            // open dialog
            shareDialog.show(shareLinkContent);
        }
    }
}

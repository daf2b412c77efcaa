/*
 * Implements FacebookRequest by passing each call unchanged to one FaceBookService, so login,
 * user-info and logout results still arrive through that service's FacebookCallbacks rather than
 * as return values.
 */
package india.hxvup.rummybull.facebook.impl;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;

import india.hxvup.rummybull.facebook.FaceBookService;
import india.hxvup.rummybull.facebook.FacebookRequest;

import java.util.List;

public class FacebookRequestImpl implements FacebookRequest {
    FaceBookService faceBookService;

    public FacebookRequestImpl(FaceBookService faceBookService) {
        this.faceBookService = faceBookService;
    }

    @Override
    public void doLogin(List<String> options) {
        this.faceBookService.doLogin(options);
    }

    @Override
    public void getUserInfo(String fields) {
        this.faceBookService.getUserInfo(fields);
    }

    @Override
    public void logOut() {
        this.faceBookService.logOut();
    }

    @Override
    public AccessToken getToken() {
        return this.faceBookService.getToken();
    }

    @Override
    public CallbackManager getCallbackManager() {
        // The activity must forward its activity results to this manager, or the login and share
        // callbacks registered on it never fire.
        return this.faceBookService.getCallbackManager();
    }

    @Override
    public void shareLink(String link) {
        this.faceBookService.shareLink(link);
    }

}

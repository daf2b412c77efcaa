/*
 * Declares the Facebook operations callers use: login, Graph user lookup, logout, link sharing,
 * token and callback-manager access.
 */
package india.hxvup.rummybull.facebook;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;

import java.util.List;

public interface FacebookRequest {
    void doLogin(List<String> options);
    void getUserInfo(String fields);
    void logOut();
    void shareLink(String link);
    AccessToken getToken();
    CallbackManager getCallbackManager();
}

package india.hxvup.rummybull.facebook;

import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

/**
 * Receives the outcomes that FaceBookService forwards from the login, profile and logout calls.
 */
public interface FacebookCallbacks {
    /**
     * FaceBook Login callback function
     * */
    void loginSuccess(LoginResult loginResult);

    /**
     * FaceBook Login callback function
     * */
    void loginCancel();

    /**
     * FaceBook Login callback function
     * */
    void loginError(FacebookException error);

    /**
     * FaceBook user info callback
     * */
    void userInfoCall(JSONObject object, GraphResponse response);

    /**
     * FaceBook logout
     * */
    void logOutResult(boolean result);
}

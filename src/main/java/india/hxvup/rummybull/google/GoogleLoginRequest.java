package india.hxvup.rummybull.google;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/**
 * Wraps GoogleLoginService; the result of the started sign-in intent must be passed to
 * handleSignInResult.
 */
public interface GoogleLoginRequest {
    /**
     * Do Login
     */
    void doLogin();

    /**
     * User loginout
     */
    void loginOut();

    /**
     * User login ->> get last login account
     * @return GoogleSignInAccount or null
     */
    GoogleSignInAccount getLoginAccount();

    /**
     * get user info
     * @return user info json Data type is String
     */
    String getUserInfo();

    /**
     * handle sign-in result
     */
    void handleSignInResult(Task<GoogleSignInAccount> completedTask);

    /**
     * remove user access
     */
    void removeAccess();

    /**
     * get RC_SIGN_IN
     * @return RC_SIGN_IN num
     */
    int getRC_SIGN_IN();
}

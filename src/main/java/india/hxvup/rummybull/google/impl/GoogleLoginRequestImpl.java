package india.hxvup.rummybull.google.impl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import india.hxvup.rummybull.google.GoogleLoginRequest;
import india.hxvup.rummybull.google.GoogleLoginService;

/**
 * Delegates each call to the given GoogleLoginService, which must be non-null.
 */
public class GoogleLoginRequestImpl implements GoogleLoginRequest {
    private final GoogleLoginService googleLoginService;

    public GoogleLoginRequestImpl(GoogleLoginService googleLoginService) {
        this.googleLoginService = googleLoginService;
    }

    /**
     * Do Login
     */
    @Override
    public void doLogin() {
        this.googleLoginService.doLogin();
    }

    /**
     * User loginout
     */
    @Override
    public void loginOut() {

        this.googleLoginService.loginOut();
    }

    /**
     * get user info
     *
     * @return user info json or null
     */
    @Override
    public String getUserInfo() {
        return this.googleLoginService.getUserInfo();
    }

    /**
     * remove user access
     */
    @Override
    public void removeAccess() {
        this.googleLoginService.removeAccess();
    }

    /**
     * User login ->> get last login account
     *
     * @return GoogleSignInAccount or null
     */
    @Override
    public GoogleSignInAccount getLoginAccount() {
        return this.googleLoginService.getLoginAccount();
    }

    /**
     * get RC_SIGN_IN
     *
     * @return RC_SIGN_IN num
     */
    @Override
    public int getRC_SIGN_IN() {
        // Returns the service's request code, currently always zero, which must match the code
        // used in onActivityResult.
        return this.googleLoginService.getRC_SIGN_IN();
    }

    /**
     * handle sign-in result
     */
    @Override
    public void handleSignInResult(Task<GoogleSignInAccount> result) {
        // Pass the task from GoogleSignIn.getSignedInAccountFromIntent for the result whose
        // request code matches.
        this.googleLoginService.handleSignInResult(result);
    }
}

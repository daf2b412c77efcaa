package india.hxvup.rummybull.google;

/**
 * Google counterpart of the Facebook callbacks; the login result is a JSON string and may be null.
 */
public interface GoogleLoginCallback {
    /**
     * Google login result callback
     * */
    void googleLoginResult(String result);

    /**
     * Google logout
     * */
    void googleLogoutResult(boolean result);
}

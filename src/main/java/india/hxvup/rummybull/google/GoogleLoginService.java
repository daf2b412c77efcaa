package india.hxvup.rummybull.google;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.GsonBuilder;

import india.hxvup.rummybull.entity.User;

/**
 * Starts Google sign-in and reports the results to GoogleLoginCallback as User JSON.
 */
public class GoogleLoginService {
    private final Activity activity;
    private final GoogleSignInClient googleSignInClient;
    // Sign-in request code
    private int RC_SIGN_IN;

    public int getRC_SIGN_IN() {
        return RC_SIGN_IN;
    }

    private GoogleLoginCallback googleLoginCallback;


    /**
     * Get google sign in client.
     */
    public GoogleLoginService(Activity activity, GoogleLoginCallback googleLoginCallback) {
        this.activity = activity;
        this.googleLoginCallback = googleLoginCallback;
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        this.googleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    /**
     * Check for existing Google Sign In account, if the user is already signed in
     * the GoogleSignInAccount will be non-null.
     *
     * @return Google SignIn Account
     */
    public GoogleSignInAccount getLoginAccount() {
        // Returns null when no account is signed in.
        return GoogleSignIn.getLastSignedInAccount(activity);
    }

    /**
     * Do google login
     */
    public void doLogin() {
        Intent signInIntent = this.googleSignInClient.getSignInIntent();
        // The result goes to the activity's onActivityResult with this request code, not to this
        // class.
        this.activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Login out
     */
    public void loginOut() {
        boolean result = false;
        try {
            // signOut is asynchronous; the task completes later and its success is never checked.
            this.googleSignInClient.signOut()
                    .addOnCompleteListener(this.activity, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            System.out.println("退出登录");
                        }
                    });
            // Set before sign-out finishes, so true means only that no exception was thrown while
            // it started.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // callback
        googleLoginCallback.googleLogoutResult(result);
    }

    /**
     * Get Google User info
     */
    public String getUserInfo() {
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this.activity);
        if (acct != null) {
            User user = new User();
            Uri personPhoto = acct.getPhotoUrl();
            user.setName(acct.getDisplayName());
            user.setEmail(acct.getEmail());
            user.setId(acct.getId());
            // A missing photo becomes an empty string so the JSON avatar is never null, unlike
            // name or email.
            user.setAvatar(personPhoto == null ? "" : personPhoto.toString());

            return new GsonBuilder().disableHtmlEscaping().create().toJson(user);
        }
        // Callers get null, not empty JSON, when nobody is signed in.
        return null;
    }

    /**
     * The Task returned from this call is always completed, no need to attach a listener.
     */
    public void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException on failure. The returned account is not kept because getUserInfo
            // reloads the last signed-in account.
            completedTask.getResult(ApiException.class);
            // callback Google Success
            googleLoginCallback.googleLoginResult(this.getUserInfo());
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("GoogleLoginService", "signInResult:failed code=" + e.getStatusCode());
            googleLoginCallback.googleLoginResult(null);
        }
    }

    /**
     * Disconnect account
     */
    public void removeAccess() {
        // Asynchronous; completion is only logged, and no callback reports the result.
        this.googleSignInClient.revokeAccess()
                .addOnCompleteListener(this.activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        System.out.println("断开账户连接");
                    }
                });
    }
}

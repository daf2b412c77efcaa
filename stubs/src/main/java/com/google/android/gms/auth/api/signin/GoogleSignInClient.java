// Stand-in for Google sign-in (a sign-in service): its sign-in screen is the activity that answers
// SIGN_IN_ACTION.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION);
    }

    public Task<Void> signOut() {
        GoogleSignIn.lastSignedInAccount = null;
        return Task.forResult(null);
    }

    /**
     * Only signs out; Google sign-in also revokes granted access.
     */
    public Task<Void> revokeAccess() {
        return signOut();
    }
}

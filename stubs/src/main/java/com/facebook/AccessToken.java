// Stand-in for the Facebook SDK (a sign-in service): the token of the profile that the stand-in's
// sign-in screen gave back.
package com.facebook;

import android.os.Bundle;

public final class AccessToken {
    private static volatile AccessToken currentAccessToken;

    private final Bundle profile;

    public AccessToken(Bundle profile) {
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    String getProfileField(String name) {
        return profile.getString(name);
    }
}

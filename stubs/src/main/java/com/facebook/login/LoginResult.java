// Stand-in for the Facebook SDK (a sign-in service): the new token is AccessToken's current one.
package com.facebook.login;

/**
 * Has no getters here, unlike the SDK's, which exposes the token.
 */
public class LoginResult {
}

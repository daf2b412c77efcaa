/*
 * Runs Facebook and Google sign-in through the bridge with Robolectric. The bridge starts a
 * sign-in screen for a result, answer() hands that screen's result back to the activity as the
 * system would, and onActivityResult carries it to the callbacks. The callbacks report by
 * printing, so System.out is swapped for a buffer before each test and restored after it. Each
 * test first signs out of both services so that no token or account from an earlier test carries
 * over.
 */
package india.hxvup.rummybull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import india.hxvup.rummybull.facebook.impl.FacebookCallbacksImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class SignInTest extends BridgeTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void signOutAndCapturePrints() {
        // Signing out happens before capture starts, so whatever sign-out prints stays out of the
        // buffer.
        bridge.fbLogOut();
        bridge.googleLogOut();
        // Autoflush makes text printed on the profile request's own thread visible to waitPrinted
        // at once.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private static Intent profile() {
        // One profile serves both services, so both must map it to the same user JSON.
        return new Intent().putExtra("id", "1001").putExtra("name", "Asha").putExtra("email", "asha@example.com")
                .putExtra("picture", "https://example.com/a.png?s=1");
    }

    /** Gives the sign-in screen's answer back to the activity, as the system does. */
    private IntentForResult answer(String action, int resultCode, Intent data) {
        // Pops the pending startActivityForResult and checks it is the expected screen before
        // replying, so a wrong screen fails here and not later.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started;
    }

    private String waitPrinted(String text) throws InterruptedException {
        // Polls up to 200 times at 25 ms, because the Facebook profile arrives on a thread of its
        // own and is posted back through the main looper.
        for (int i = 0; i < 200 && !printed.toString().contains(text); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return printed.toString();
    }

    @Test
    public void facebookLoginGivesTokenAndProfile() throws Exception {
        bridge.fbLogin();
        answer(LoginManager.SIGN_IN_ACTION, Activity.RESULT_OK, profile());
        assertNotNull(bridge.fbGetToken());
        // "{" marks the first printed JSON, which is the profile that arrives after the token.
        String out = waitPrinted("{");
        assertTrue(out.contains("登陆成功"));
        assertTrue(out.contains("{\"id\":\"1001\",\"name\":\"Asha\",\"email\":\"asha@example.com\","
                + "\"avatar\":\"https://example.com/a.png?s=1\"}"));
        bridge.fbLogOut();
        assertNull(bridge.fbGetToken());
    }

    @Test
    public void facebookProfileWithoutPictureOrFailedRequestDoesNotCrash() throws Exception {
        Intent noPicture = profile();
        noPicture.removeExtra("picture");
        bridge.fbLogin();
        answer(LoginManager.SIGN_IN_ACTION, Activity.RESULT_OK, noPicture);
        // Without a picture the avatar must become "" instead of null or a missing key.
        assertTrue(waitPrinted("{").contains("{\"id\":\"1001\",\"name\":\"Asha\",\"email\":\"asha@example.com\",\"avatar\":\"\"}"));
        // A GraphResponse with a null object must be handled without throwing.
        new FacebookCallbacksImpl(activity, activity.webView).userInfoCall(null, new GraphResponse());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookCancelAndErrorReachCallbacks() {
        bridge.fbLogin();
        answer(LoginManager.SIGN_IN_ACTION, Activity.RESULT_CANCELED, null);
        bridge.fbLogin();
        // An OK result with an empty intent yields no token, so it reaches onError instead of
        // onSuccess.
        answer(LoginManager.SIGN_IN_ACTION, Activity.RESULT_OK, new Intent());
        assertTrue(printed.toString().contains("登陆取消"));
        assertTrue(printed.toString().contains("登陆错误"));
        assertNull(bridge.fbGetToken());
    }

    @Test
    public void facebookUserInfoWithoutTokenAsksNothing() throws Exception {
        bridge.fbGetUserInfo();
        // Sleeps and then idles to give any request thread time to answer; an empty print shows no
        // profile request runs without a token.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(printed.toString().contains("{"));
    }

    @Test
    public void facebookShareOpensShareScreenWithLink() {
        bridge.fbShareLink("https://example.com/table/7");
        IntentForResult started = answer(ShareDialog.SHARE_ACTION, Activity.RESULT_OK, null);
        // The shared link travels as the share intent's data.
        assertEquals("https://example.com/table/7", started.intent.getDataString());
    }

    @Test
    public void googleLoginGivesUserAndAccount() {
        bridge.googleLogin();
        answer(GoogleSignInClient.SIGN_IN_ACTION, Activity.RESULT_OK, profile());
        String user = "{\"id\":\"1001\",\"name\":\"Asha\",\"email\":\"asha@example.com\",\"avatar\":\"https://example.com/a.png?s=1\"}";
        assertEquals(user, bridge.googleGetUserInfo());
        assertTrue(printed.toString().contains(user));
        assertEquals("asha@example.com", bridge.googleGetAccount().getEmail());
        bridge.googleLogOut();
        assertNull(bridge.googleGetUserInfo());
        assertNull(bridge.googleGetAccount());
    }

    @Test
    public void googleCancelledSignInGivesNoUser() {
        bridge.googleLogin();
        answer(GoogleSignInClient.SIGN_IN_ACTION, Activity.RESULT_CANCELED, null);
        // A cancelled Google sign-in prints only "null" and stores no user.
        assertEquals("null", printed.toString().trim());
        assertNull(bridge.googleGetUserInfo());
    }
}

/*
 * End-to-end download tests. A local MockWebServer serves the zip, the bridge's doDownLoad starts
 * the real OkHttp download, and the test polls the main looper until the page gets a callback
 * other than progress. The cases are a successful unzip with a version check, an HTTP error, a
 * body that is not a zip, and a type that would climb out of the games folder.
 */
package india.hxvup.rummybull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameFilesTest extends BridgeTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        // Port 0 picks any free port, and binding to loopback keeps the request on the machine.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * Builds an in-memory archive with one file, so the tests need no fixture files.
     */
    private static byte[] zip(String name, String content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content.getBytes());
        }
        return bytes.toByteArray();
    }

    /** Downloads as the page does and gives the page's last callback once the download has ended. */
    private String download(String version, MockResponse response, String type) throws InterruptedException {
        server.enqueue(response);
        bridge.doDownLoad(version, server.url("/" + type + ".zip").toString(), type);
        // Up to 200 rounds of 25 ms, about 5 s, because the download runs on OkHttp's thread and
        // its messages reach the page only when the main looper is idled.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
            // Progress calls are skipped so the loop waits for the final success or error call.
            if (js != null && !js.contains("onDownLoadProgress")) {
                return js;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no answer from the download");
    }

    @Test
    public void downloadUnzipsAndVersionCheckFindsIt() throws Exception {
        String js = download("3", new MockResponse().setBody(new Buffer().write(zip("index.html", "<html/>"))), "poker");
        File gameDir = new File(activity.getExternalFilesDir(null), "games/poker");
        assertEquals("window.onUnZipComplete && window.onUnZipComplete(\"poker\"," + JSONObject.quote(gameDir.getPath()) + ")", js);
        // checkGameVersion returns the game's index.html path only when the stored version equals
        // the one asked for; asking for "4" gives "".
        assertEquals(gameDir + "/index.html", bridge.checkGameVersion("3", "poker"));
        assertEquals("", bridge.checkGameVersion("4", "poker"));
    }

    @Test
    public void failedDownloadTellsPageAndWritesNoVersion() throws Exception {
        assertEquals("window.onDownLoadError && window.onDownLoadError(\"rummy\")",
                download("2", new MockResponse().setResponseCode(404), "rummy"));
        // A 404 fails before the zip is saved or unzipped, so no version file exists and the check
        // finds nothing.
        assertFalse(new File(activity.getExternalFilesDir(null), "games/rummy/version").exists());
        assertEquals("", bridge.checkGameVersion("1", "rummy"));
    }

    @Test
    public void badZipTellsPage() throws Exception {
        assertEquals("window.onUnZipError && window.onUnZipError(\"teen\")",
                download("2", new MockResponse().setBody("not a zip"), "teen"));
        // The bad body is still saved as teen.zip; only the unzip fails, so the version file is
        // never written.
        assertTrue(new File(activity.getExternalFilesDir(null), "games/teen/teen.zip").exists());
        assertFalse(new File(activity.getExternalFilesDir(null), "games/teen/version").exists());
    }

    @Test
    public void typeOutsideGamesFolderIsRefused() throws Exception {
        // "../x" must be refused before any request: the server counts zero requests and no
        // version is found.
        bridge.doDownLoad("1", server.url("/x.zip").toString(), "../x");
        assertEquals("", bridge.checkGameVersion("1", "../x"));
        assertEquals(0, server.getRequestCount());
    }
}

/*
 * Streams a remote zip to games/<type>/<type>.zip under the app's external files dir, on OkHttp's
 * background thread, then reports through the activity's viewHandler. Progress messages carry
 * "type|percent", success carries "type|zipPath|version", and failure carries just the type; the
 * handler splits them on "|". Every download shares one OkHttpClient through the singleton.
 */
package india.hxvup.rummybull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a game zip with OkHttp and reports to the activity's viewHandler with the messages of
 * AndroidDownloadManager.
 */
public class OkhttpUtil {
    private static final OkhttpUtil INSTANCE = new OkhttpUtil();

    /**
     * One client for all downloads, so its connection pool and threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static OkhttpUtil getInstance() {
        return INSTANCE;
    }

    public void download(MainActivity activity, String remoteZIP, String type, String version) {
        File gameDir = new File(activity.getExternalFilesDir(null) + "/games/" + type);
        File zipFile = new File(gameDir + "/" + type + ".zip");
        Request request = new Request.Builder().url(remoteZIP).build();
        // enqueue returns at once and both callbacks run on an OkHttp worker thread, which is why
        // results are posted to a Handler instead of touching views here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(activity, AndroidDownloadManager.DOWNLOAD_FAIL, type);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the HTTP error
                // thrown just below, which lands in the same catch as stream failures.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    gameDir.mkdirs();
                    // contentLength is -1 when the server sends no length; then percent stays
                    // equal to sent and no progress is posted.
                    long total = body.contentLength();
                    long done = 0;
                    float sent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zipFile)) {
                        byte[] buffer = new byte[8192];
                        for (int len = in.read(buffer); len != -1; len = in.read(buffer)) {
                            out.write(buffer, 0, len);
                            done += len;
                            // Example: 4096 of 10000 bytes gives round(40.96) = 41. Only a change
                            // from the last sent value posts a message, so at most 101 progress
                            // messages go out.
                            float percent = total > 0 ? Math.round((float) done / total * 100) : sent;
                            if (percent != sent) {
                                sent = percent;
                                send(activity, AndroidDownloadManager.DOWNLOAD_PROGRESS, type + "|" + percent);
                            }
                        }
                    }
                    // Sent only after both streams have closed, so the zip is fully written before
                    // the handler unzips it.
                    send(activity, AndroidDownloadManager.DOWNLOAD_SUCCESS, type + "|" + zipFile + "|" + version);
                } catch (IOException e) {
                    send(activity, AndroidDownloadManager.DOWNLOAD_FAIL, type);
                }
            }
        });
    }

    /**
     * obtainMessage binds the message to viewHandler, so sendToTarget queues it on the main
     * looper.
     */
    private static void send(MainActivity activity, int what, String obj) {
        activity.viewHandler.obtainMessage(what, obj).sendToTarget();
    }
}

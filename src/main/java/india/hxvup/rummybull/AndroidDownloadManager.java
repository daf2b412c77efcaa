/*
 * Downloads a game archive with the system DownloadManager into games/<type>/<type>.zip under the
 * app's external files directory, then polls that download on a background timer. Each poll reads
 * the download's row and reports progress, success or failure as a Message to MainActivity's
 * viewHandler, so the context must be a MainActivity. download() must run first because it sets
 * the downloadId that every poll filters on. The timer is cancelled only on success or failure;
 * paused and pending states leave it polling.
 */
package india.hxvup.rummybull;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AndroidDownloadManager {


    /**
     * Values for Message.what; the payload is "type|percent" for progress, "type|zipPath|version"
     * for success and just the type for failure.
     */
    public static final int DOWNLOAD_FAIL = 0x0;
    public static final int DOWNLOAD_PROGRESS = 0x1;
    public static final int DOWNLOAD_SUCCESS= 0x2;

    /**
     * Set by enqueue in download() and read by every poll; it keeps its earlier value, initially
     * 0, if no DownloadManager service was obtained.
     */
    private long downloadId;
    private String remoteZIP;
    private String type;
    private String version;

    private DownloadManager downloadManager;

    private Context context;


    /**
     * Only stores the arguments; nothing is requested until download() is called.
     */
    public AndroidDownloadManager(Context ctx, String remoteZIP, String type, String version) {
        this.context = ctx;
        this.remoteZIP = remoteZIP;
        this.type = type;
        this.version = version;
    }

    public void download() {

        // The hidden notification keeps the transfer out of the status bar, so the in-app progress
        // messages are the only feedback.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(remoteZIP));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // 设置存放目录

        File gameDir = new File(context.getExternalFilesDir(null)+ "/games/" + type);
        // For type "rummy" the target is <external files>/games/rummy/rummy.zip.
        File file =  new File (gameDir + "/" + type + ".zip");
        // Rejects a type such as "../x" whose canonical path leaves the games folder, before
        // anything is deleted, enqueued or polled.
        if (!isInGamesDir(file)) {
            return;
        }
        // Removes an earlier archive at the same path before the new one is requested.
        if( file.exists() ) {
            file.delete();
        }

        request.setDestinationUri(Uri.fromFile(file));

        // The service is fetched once and reused by later download() calls on this instance.
        if( this.downloadManager == null ) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }
        // Poll the download status every 100 ms until it finishes or fails
        Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                queryDownloadStatus(timer);
            }
        };
        // First poll runs at once, then every 100 ms on the timer's daemon thread, so results
        // reach the UI only through the handler.
        timer.schedule(task, 0, 100);
    }

    /**
     * Canonical paths resolve ".." and links; requiring the base plus a separator means the games
     * folder itself or a sibling like "games2" also fails, and an IOException counts as outside.
     */
    private boolean isInGamesDir(File target) {
        try {
            String basePath = new File(context.getExternalFilesDir(null) + "/games").getCanonicalPath();
            return target.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fetches the service afresh on each poll and only reads the first row, which is the single
     * row for downloadId.
     */
    private void queryDownloadStatus(Timer timer) {
        DownloadManager.Query query = new DownloadManager.Query();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
         query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        Cursor cursor=downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            Message message = Message.obtain();
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    if (cursor!=null&&cursor.moveToFirst()){
                        int currentSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int totalSize = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                        // Example: 2500 of 10000 bytes gives 0.25*100 = 25, rounded and stored as
                        // 25.0.
                        float percent = Math.round((float)currentSize/ totalSize*100);
                        Log.i("qipai","进度：" + percent);
                        message.what = DOWNLOAD_PROGRESS;
                        message.obj = this.type + "|" + percent ;
                        ((MainActivity)context).viewHandler.sendMessage(message);
                    }
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成
                    File gameDir = new File(context.getExternalFilesDir(null)+ "/games/" + this.type);
                    // Rebuilt exactly as in download(), so both places must change together or the
                    // reported path will not match the written file.
                    String zipPath = gameDir + "/" + type + ".zip";
                    message.what = DOWNLOAD_SUCCESS;
                    message.obj = this.type + "|" + zipPath + "|" + this.version ;
                    ((MainActivity)context).viewHandler.sendMessage(message);
                    timer.cancel();
                    break;
                case DownloadManager.STATUS_FAILED:
                    //下载失败
                    message.what = DOWNLOAD_FAIL;
                    message.obj = this.type;
                    ((MainActivity)context).viewHandler.sendMessage(message);
                    timer.cancel();
                    break;
            }
        }
        c.close();
        cursor.close();
    }
}

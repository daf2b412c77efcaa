/*
 * Static helpers for the plain-text clipboard and for choosing which copy of a game's index.html
 * to load. checkGameVersion reads a version number from games/<type>/version, or failing that from
 * the bundled assets, and compares it with the required version. It returns a loadable index path
 * when the local copy is new enough and exists, and "" otherwise, which callers treat as needing
 * an update.
 */
package india.hxvup.rummybull;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GameUtils {

    /**
     * Returns 0 when the clip is set and -1 if setting it throws; obtaining the ClipboardManager
     * sits outside the try.
     */
    public static int doCopy(Context ctx,String copyStr) {
        ClipboardManager myClipboard = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);

        try {
            ClipData myClip = ClipData.newPlainText("text", copyStr);
            myClipboard.setPrimaryClip(myClip);
            return 0;
        }catch(Exception e) {
            Log.e("qipai","复制失败\n" + e.toString());
            return -1;
        }

    }

    /**
     * Returns "" when there is no clip, the clip is not plain text, or its first item has no text;
     * only item 0 is read.
     */
    public static String getClipboard(Context ctx) {
        ClipboardManager myClipboard = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!(myClipboard.hasPrimaryClip())) {
            return "";
        }

        if (!(myClipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
            return "";
        }

        //since the clipboard contains plain text.
        ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);

        // Gets the clipboard as text.
        if( item.getText() == null ) {
            return "";
        }
        return item.getText().toString();
    }

    /**
     * Both the version argument and the version file contents must parse as integers, otherwise
     * NumberFormatException reaches the caller.
     */
    public static String checkGameVersion(Context ctx, String version, String type) {

        File gameDir = new File(ctx.getExternalFilesDir(null)+ "/games/" + type);
        // A type whose canonical path leaves the games folder yields "", the same answer as an
        // outdated game.
        if (!isInGamesDir(ctx, gameDir)) {
            return "";
        }
        gameDir.mkdirs();

        String versionPath = gameDir.getPath() + "/version";
        String indexPath = gameDir + "/index.html";
        boolean isExist = FileUtils.isFileExist(versionPath);
        int v = 0;
        // A downloaded version file takes precedence over the copy bundled in assets.
        if( isExist ) {

            String localVersion = FileUtils.readFile(versionPath);
            v = Integer.parseInt(localVersion);

        } else {
            // Fallback reads assets/<type>/version in 1024-byte chunks; when it succeeds the index
            // path switches to the asset URL.
            StringBuilder sb = new StringBuilder("");
            try {
                //打开文件输入流
                InputStream inputStream = ctx.getAssets().open( type + "/version");

                byte[] buffer = new byte[1024];
                int len = inputStream.read(buffer);
                //读取文件内容
                while (len > 0) {
                    sb.append(new String(buffer, 0, len));

                    //继续将数据放到buffer中
                    len = inputStream.read(buffer);
                }
                //关闭输入流
                inputStream.close();
                isExist = true;
                v = Integer.parseInt(sb.toString());
                indexPath = "file:////android_asset/"+type+"/index.html";
            } catch (IOException e) {
                e.printStackTrace();
                // With no readable version v stays 0, so any required version above 0 returns "".
                isExist = true;
            }
        }
        // Example: required "3" and local version 5 passes if index.html exists; local version 2
        // returns "".
        if( isExist && v >= Integer.parseInt(version)) {
            // Asset URLs are not files on disk, so they skip the existence check.
            if(indexPath.indexOf("file:////android_asset") == 0 || FileUtils.isFileExist(indexPath)) {
                return indexPath;
            }
        }

        Log.i("qipai","需要更新");
        return "";
    }

    private static boolean isInGamesDir(Context ctx, File dir) {
        try {
            String basePath = new File(ctx.getExternalFilesDir(null) + "/games").getCanonicalPath();
            return dir.getCanonicalPath().startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

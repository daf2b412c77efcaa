/*
 * Abstract callbacks for a two-stage job, downloading an archive and then unzipping it, each stage
 * with ready, progress, completion and error hooks.
 */
package india.hxvup.rummybull;

public abstract class DownLoadListener {

    public abstract void onDownLoadReady();
    public abstract void onDownLoadProgress(float progress);
    public abstract void onDownLoadComplete();
    public abstract void onDownLoadError();
    public abstract void onUnZipReady();
    public abstract void onUnZipProgress(int total,int now);
    public abstract void onUnZipComplete(String path);
    public abstract void onUnZipError();
}

package india.hxvup.rummybull.system;

/**
 * Device services that the page asks for through the bridge.
 */
public interface SystemRequest {
    /**
     * Battery level in percent, from 0 to 100.
     */
    int getPower();
    String getAndroidId();
    String getAndroidName();
    void toClipboard(String copyContext);
    void shareWhatsapp(String shareContext);
}

/*
 * Answers the bridge's device questions from the activity's context: battery percent, the secure
 * Android ID, the model name, and clipboard copy through GameUtils. It also sends a plain-text
 * share straight to the WhatsApp package.
 */
package india.hxvup.rummybull.system.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

import india.hxvup.rummybull.GameUtils;
import india.hxvup.rummybull.system.SystemRequest;

public class SystemRequestImpl implements SystemRequest {
    private final Activity activity;

    public SystemRequestImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Battery level in percent
     */
    @Override
    public int getPower() {
        BatteryManager batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a 0–100 percentage.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    @Override
    public String getAndroidId() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getAndroidName() {
        return Build.MODEL;
    }

    @Override
    public void toClipboard(String copyContext) {
        GameUtils.doCopy(activity, copyContext);
    }

    @Override
    public void shareWhatsapp(String shareContext) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareContext);
        // Setting the package skips the app chooser; if that app is not installed, startActivity
        // throws ActivityNotFoundException.
        intent.setPackage("com.whatsapp");
        activity.startActivity(intent);
    }
}

// Stand-in for the NotchFit library, which no registry here serves: a small working replacement.
package com.wcl.notchfit.args;

public class NotchProperty {
    private final boolean notchEnable;
    private final int notchWidth;

    public NotchProperty(boolean notchEnable, int notchWidth) {
        this.notchEnable = notchEnable;
        this.notchWidth = notchWidth;
    }

    public boolean isNotchEnable() {
        return notchEnable;
    }

    public int getNotchWidth() {
        return notchWidth;
    }
}

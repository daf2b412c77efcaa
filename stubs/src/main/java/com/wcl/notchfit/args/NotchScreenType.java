// Stand-in for the NotchFit library, which no registry here serves: a small working replacement.
package com.wcl.notchfit.args;

public enum NotchScreenType {
    FULL_SCREEN
}

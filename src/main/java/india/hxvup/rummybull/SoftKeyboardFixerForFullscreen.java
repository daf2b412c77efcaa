package india.hxvup.rummybull;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * In a full-screen window the soft keyboard does not resize the content, so the page would stay
 * under it. This sizes the content's child to the window's visible frame whenever that changes.
 */
public class SoftKeyboardFixerForFullscreen {
    private final View child;
    private int visibleBottom;

    /**
     * setContentView must already have run, because content's first child is the view that gets
     * resized.
     */
    private SoftKeyboardFixerForFullscreen(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::fitVisibleFrame);
    }

    public static void assistActivity(Activity activity) {
        new SoftKeyboardFixerForFullscreen(activity);
    }

    private void fitVisibleFrame() {
        Rect frame = new Rect();
        child.getWindowVisibleDisplayFrame(frame);
        // Global layout fires often. Resizing only when the visible bottom changes avoids an
        // endless layout loop.
        if (frame.bottom != visibleBottom) {
            visibleBottom = frame.bottom;
            // The frame's bottom is used as the height, which holds while the content starts at
            // the window's top.
            child.getLayoutParams().height = visibleBottom;
            child.requestLayout();
        }
    }
}

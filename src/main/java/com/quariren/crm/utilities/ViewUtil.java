/*
 * Turns a TextView into a one-line marquee that scrolls forever; a single static helper that holds
 * no state.
 */
package com.quariren.crm.utilities;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Small view helpers shared by the detail screens.
 */
public class ViewUtil {

    /**
     * Keeps the text on one line and scrolls it sideways without end when it is too long to fit,
     * for labels such as brand, model or a chosen date. The view is marked selected because a
     * marquee only runs on a selected (or focused) view.
     */
    public static void makeMarquee(TextView textView) {
        // A null view is simply ignored, so a view that was not found raises no error.
        if (textView == null)
            return;
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        // Lets the line run past the view's width, which gives the marquee text to scroll.
        textView.setHorizontallyScrolling(true);
        textView.setSelected(true);
    }
}

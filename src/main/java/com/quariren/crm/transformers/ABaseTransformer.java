/*
 * Passes the pager's transformPage call straight to onTransform, so a subclass only works out how
 * one page looks at its position. It also offers min as a lower clamp for values such as scale or
 * alpha, and keeps nothing between calls.
 */
package com.quariren.crm.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the ViewPager page transformers: the pager calls transformPage for every visible page,
 * and the subclass only has to say how one page looks at a given position (0 is the centre, -1 a
 * full page to the left, 1 a full page to the right).
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * Applies the effect to one page for its current position.
     */
    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        // onTransform is the only hook, and nothing is reset between positions, so a property set
        // on a page stays until a later call sets it again.
        onTransform(page, position);
    }

    /**
     * Lower bound helper: returns val, but never less than min. For example min(0.75f, 0.5f) is
     * 0.75 and min(0.25f, 0.5f) is 0.5.
     */
    protected static float min(float val, float min) {
        return val < min ? min : val;
    }
}

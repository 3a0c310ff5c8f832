/*
 * Scales each page about its centre from its scroll position, and shifts it sideways by its full
 * offset when it is left of centre but by only a quarter of it when it is right.
 */
package com.quariren.crm.transformers;

import android.view.View;

public class BackgroundToForegroundTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {

        final float height = view.getHeight();
        final float width = view.getWidth();
        float scale = min(position < 0 ? 1f : Math.abs(1f - position), 0.5f);
        view.setScaleX(scale);
        view.setScaleY(scale);

        view.setPivotX(width * .5f);
        view.setPivotY(height * .5f);
        view.setTranslationX(position < 0 ? width * position : -width * position * 0.25f);
    }

}

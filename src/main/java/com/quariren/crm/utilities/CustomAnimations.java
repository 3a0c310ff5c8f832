package com.quariren.crm.utilities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class CustomAnimations {
    /**
     * X scale stays at 1, so only the height changes, anchored at the bottom-left corner.
     */
    public static void scaleView(View v, float startScale, float endScale) {
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                startScale, endScale, // Start and end values for the Y axis scaling

                /*
                 The x point location of the object that's not moved when the animation
                 happens: the left edge of the animating view.
                 */
                Animation.RELATIVE_TO_SELF, 0f,

                /*
                 The y point location of the object that's not moved when the animation
                 happens: the bottom edge of the animating view, so it scales upwards.
                 */
                Animation.RELATIVE_TO_SELF, 1f);
        // The animation changes only how the view is drawn; its layout bounds are unchanged.
        anim.setFillAfter(true); // Needed to keep the result of the animation
        v.startAnimation(anim);
    }
}

/*
 * Roboto Light edit text that allows several lines. Each constructor lets the parent's init force
 * single-line mode and then switches it off.
 */
package com.quariren.crm.fonts;

import android.content.Context;
import android.util.AttributeSet;

public class Roboto_Light_Multiline_Edittext extends Roboto_Light_Edittext {


    public Roboto_Light_Multiline_Edittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSinglineFalse();
    }

    public Roboto_Light_Multiline_Edittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSinglineFalse();
    }

    public Roboto_Light_Multiline_Edittext(Context context) {
        super(context);
        setSinglineFalse();
    }

    /**
     * Must run after super(), because the parent's init calls setSingleLine() as its last step.
     */
    private void setSinglineFalse(){
        setSingleLine(false);
    }
}

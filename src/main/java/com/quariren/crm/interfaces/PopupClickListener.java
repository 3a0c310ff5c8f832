/*
 * Callback with two outcomes. Both methods receive the Android Dialog, so the implementer can act
 * on that dialog.
 */
package com.quariren.crm.interfaces;

import android.app.Dialog;

public interface PopupClickListener {
        void onClick(Dialog dialogg);
        void onClickNO(Dialog dialogg);

}

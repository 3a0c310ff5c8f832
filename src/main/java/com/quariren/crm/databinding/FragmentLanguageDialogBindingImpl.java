/*
 * Looks up the language dialog's login row and its three text views by id once, when the binding
 * is built, and hands them to the superclass as fields.
 */
package com.quariren.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quariren.crm.R;

/**
 * The binding of fragment_language_dialog that the data-binding compiler would generate: it finds the views of
 * FragmentLanguageDialogBinding in the inflated layout. The layout binds no variables.
 */
public class FragmentLanguageDialogBindingImpl extends FragmentLanguageDialogBinding {

    public FragmentLanguageDialogBindingImpl(Object bindingComponent, View root) {
        // The 0 is the count of observed local fields, which fits a layout with no variables. The
        // views go in the order the superclass constructor expects. findViewById returns null for
        // an absent id, so the cast then stores null.
        super(bindingComponent, root, 0,
                (LinearLayout) root.findViewById(R.id.ll_mobile_login),
                (TextView) root.findViewById(R.id.tv_english),
                (TextView) root.findViewById(R.id.tv_hindi),
                (TextView) root.findViewById(R.id.tv_save));
    }
}

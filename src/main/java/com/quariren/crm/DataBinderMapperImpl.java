/*
 * Turns a layout resource id into its binding object: getDataBinder compares the id with the one
 * layout it knows and builds FragmentLanguageDialogBindingImpl over the given view, passing the
 * binding component on unchanged.
 */
package com.quariren.crm;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.quariren.crm.databinding.FragmentLanguageDialogBindingImpl;

/**
 * The app's layout-to-binding map that the data-binding compiler would generate; the runtime looks it up by this
 * name. fragment_language_dialog is the one layout with a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_language_dialog) {
            return new FragmentLanguageDialogBindingImpl(bindingComponent, view);
        }
        // Every other layout id gets null rather than an exception, so a caller has to treat null
        // as no binding for that layout.
        return null;
    }
}

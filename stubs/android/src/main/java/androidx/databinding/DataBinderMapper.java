package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime (not served here): maps a layout to the binding class of the app. The app
 * supplies its mapper as the class DataBinderMapperImpl in its own package, as the data-binding compiler would.
 */
public abstract class DataBinderMapper {

    /** The binding of {@code view}, inflated from {@code layoutId}, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}

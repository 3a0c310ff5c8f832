/*
 * Inflates through ViewDataBinding and loads the app's mapper once by reflection;
 * getDefaultComponent always gives null here, while the library returns what setDefaultComponent
 * stored.
 */
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime (not served here): inflates a layout and hands back its binding, made by
 * the app's mapper ({@code <app package>.DataBinderMapperImpl}).
 */
public class DataBindingUtil {

    private static DataBinderMapper mapper;

    public static Object getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        return (T) mapper(root.getContext()).getDataBinder(bindingComponent, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper(Context context) {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName(context.getPackageName() + ".DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the app has no DataBinderMapperImpl", e);
            }
        }
        return mapper;
    }
}

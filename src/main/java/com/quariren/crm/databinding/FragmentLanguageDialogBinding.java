/*
 * Data-binding class for the fragment_language_dialog layout that exposes four of its views: one
 * LinearLayout and three TextViews. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout, while bind wraps a view that is already inflated. The overloads without a
 * component argument fill in DataBindingUtil's default component, and the overloads that take one
 * explicitly are marked deprecated. The class is abstract, so the inflate and bind calls return a
 * concrete binding created by the data-binding library.
 */
package com.quariren.crm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quariren.crm.R;

public abstract class FragmentLanguageDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMobileLogin;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvHindi;

  @NonNull
  public final TextView tvSave;

  /**
   * Receives views that the concrete subclass has already found. The first three arguments go
   * straight to the ViewDataBinding constructor.
   */
  protected FragmentLanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMobileLogin, TextView tvEnglish, TextView tvHindi, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMobileLogin = llMobileLogin;
    this.tvEnglish = tvEnglish;
    this.tvHindi = tvHindi;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that don't supply one get the library's
    // global setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_language_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and never attached to a container.
    return ViewDataBinding.<FragmentLanguageDialogBinding>inflateInternal(inflater, R.layout.fragment_language_dialog, null, false, component);
  }

  public static FragmentLanguageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root inflated from fragment_language_dialog, since the
    // library's result is cast to this binding type.
    return (FragmentLanguageDialogBinding)bind(component, view, R.layout.fragment_language_dialog);
  }
}

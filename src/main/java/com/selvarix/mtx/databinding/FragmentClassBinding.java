/*
 * Declares non-null references to the views of the fragment_class layout and a bindable
 * BaseViewModel slot, plus static factories that either inflate that layout or attach to an
 * existing view. Every inflate overload ends in inflateInternal with R.layout.fragment_class, and
 * every bind overload ends in the superclass bind with the same id. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). Subclasses supply the views through the protected
 * constructor and implement setM.
 */
package com.selvarix.mtx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvarix.mtx.R;
import com.selvarix.mtx.base.BaseViewModel;

public abstract class FragmentClassBinding extends ViewDataBinding {
  @NonNull
  public final View layoutEmptyState;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCollectionTab;

  @NonNull
  public final TextView tvHistoryTab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewIndicator;

  @Bindable
  protected BaseViewModel mM;

  /**
   * Stores each view once into a final field; FragmentClassBindingImpl passes a local field count
   * of 0 because it observes no fields.
   */
  protected FragmentClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutEmptyState, RecyclerView rvContent, TextView tvCollectionTab,
      TextView tvHistoryTab, TextView tvTitle, View viewIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyState = layoutEmptyState;
    this.rvContent = rvContent;
    this.tvCollectionTab = tvCollectionTab;
    this.tvHistoryTab = tvHistoryTab;
    this.tvTitle = tvTitle;
    this.viewIndicator = viewIndicator;
  }

  public abstract void setM(@Nullable BaseViewModel M);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view has no parent, and attachToRoot then has no effect.
    return ViewDataBinding.<FragmentClassBinding>inflateInternal(inflater, R.layout.fragment_class, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must add it to a view hierarchy itself.
    return ViewDataBinding.<FragmentClassBinding>inflateInternal(inflater, R.layout.fragment_class, null, false, component);
  }

  public static FragmentClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass binds the view against the fragment_class layout id, and the result is cast
    // to this type.
    return (FragmentClassBinding)bind(component, view, R.layout.fragment_class);
  }
}

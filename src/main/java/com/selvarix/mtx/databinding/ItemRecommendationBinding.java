/*
 * Gives typed access to the views of the item_recommendation layout: a cover image, three text
 * views and a BaseViewModel variable named m. The static inflate and bind methods build an
 * instance either from the layout resource or from a view that already holds it. The shorter
 * overloads add the default binding component and hand off to the longer ones, which call into
 * ViewDataBinding.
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

import com.csdn.roundview.RoundImageView;
import com.selvarix.mtx.R;
import com.selvarix.mtx.base.BaseViewModel;

public abstract class ItemRecommendationBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivBookCover;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView tvWatchCount;

  @Bindable
  protected BaseViewModel mM;

  /**
   * The four view arguments are stored in final fields, so they stay fixed for the life of the
   * binding. A subclass supplies them from the views it finds under the root.
   */
  protected ItemRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivBookCover, TextView tvBookTitle, TextView tvViewCount,
      TextView tvWatchCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookCover = ivBookCover;
    this.tvBookTitle = tvBookTitle;
    this.tvViewCount = tvViewCount;
    this.tvWatchCount = tvWatchCount;
  }

  /**
   * Abstract, so the concrete subclass decides what storing the variable involves. getM returns
   * whatever was last stored in mM, which is null until a value is set.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  /**
   * root and attachToRoot are passed through unchanged. Only the default component is added before
   * the four-argument overload runs.
   */
  @NonNull
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendationBinding>inflateInternal(inflater, R.layout.item_recommendation, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the caller has to add the returned root
   * view to a parent.
   */
  @NonNull
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendationBinding>inflateInternal(inflater, R.layout.item_recommendation, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one. The cast in the
   * two-argument overload relies on the view having come from item_recommendation.
   */
  public static ItemRecommendationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendationBinding)bind(component, view, R.layout.item_recommendation);
  }
}

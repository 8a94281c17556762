/*
 * Typed access to the fragment_home_all layout: a ViewPager2 banner with three plain View
 * indicators, two RecyclerViews, two "view more" TextViews, and the model field m. The protected
 * constructor takes these eight views in alphabetical order of their names and keeps each in a
 * final field. The static inflate and bind methods resolve the layout through ViewDataBinding, and
 * the concrete subclass supplies setM and the mapped views.
 */
package com.selvarix.mtx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvarix.mtx.R;
import com.selvarix.mtx.base.BaseViewModel;

/**
 * Binding for fragment_home_all; it holds the views vpBanner, indicator1, indicator2, indicator3, rvRemBookList, tvHotViewMore, rvLatestUpdateList, tvViewMore and the bindable model m.
 */
public abstract class FragmentHomeAllBinding extends ViewDataBinding {
  /**
   * The three indicators are typed only as View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  /**
   * The subclass fills this field from mapping slot 7, the view with id rv_latest_update_list.
   */
  @NonNull
  public final RecyclerView rvLatestUpdateList;

  /**
   * Comes from slot 5, the view with id rv_rem_book_list, which is distinct from
   * rvLatestUpdateList even though both are RecyclerViews.
   */
  @NonNull
  public final RecyclerView rvRemBookList;

  /**
   * From slot 6, id tv_hot_view_more; tvViewMore comes from slot 8.
   */
  @NonNull
  public final TextView tvHotViewMore;

  @NonNull
  public final TextView tvViewMore;

  /**
   * The banner pager is the last constructor argument, even though the layout maps it to slot 1.
   */
  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Stays null until setM stores a model.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * The arguments are sorted by name, so swapping two views of the same type, such as
   * rvLatestUpdateList and rvRemBookList, would still compile but would bind the wrong view.
   */
  protected FragmentHomeAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicator1,
      View indicator2,
      View indicator3,
      RecyclerView rvLatestUpdateList,
      RecyclerView rvRemBookList,
      TextView tvHotViewMore,
      TextView tvViewMore,
      ViewPager2 vpBanner) {
    // The fields are set after the base constructor returns, so none are visible during it.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.rvLatestUpdateList = rvLatestUpdateList;
    this.rvRemBookList = rvRemBookList;
    this.tvHotViewMore = tvHotViewMore;
    this.tvViewMore = tvViewMore;
    this.vpBanner = vpBanner;
  }

  public abstract void setM(@Nullable BaseViewModel M);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentHomeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_home_all under the parent, and also attaches it when attachToRoot is true.
    return ViewDataBinding.<FragmentHomeAllBinding>inflateInternal(inflater, R.layout.fragment_home_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned detached, with a null parent and no attachment.
    return ViewDataBinding.<FragmentHomeAllBinding>inflateInternal(inflater, R.layout.fragment_home_all, null, false, component);
  }

  public static FragmentHomeAllBinding bind(@NonNull View view) {
    // Supplies the default component before the layout-id lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from fragment_home_all, and casts it to
    // this type.
    return (FragmentHomeAllBinding)bind(component, view, R.layout.fragment_home_all);
  }
}

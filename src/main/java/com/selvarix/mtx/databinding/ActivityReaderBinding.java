package com.selvarix.mtx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvarix.mtx.R;
import com.selvarix.mtx.base.BaseViewModel;

/**
 * Binding for activity_reader; it holds the views hintDown, hintLeft, hintRight, hintUp, ivBack, ivChapter, ivReaderPage, tvChapterNumber, tvPageInfo, tvReaderTitle and the bindable model m.
 */
public abstract class ActivityReaderBinding extends ViewDataBinding {
  /**
   * These ten views are final and are set once in the constructor from the layout's views with
   * ids.
   */
  @NonNull
  public final ImageView hintDown;

  @NonNull
  public final ImageView hintLeft;

  @NonNull
  public final ImageView hintRight;

  @NonNull
  public final ImageView hintUp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChapter;

  @NonNull
  public final ImageView ivReaderPage;

  @NonNull
  public final TextView tvChapterNumber;

  @NonNull
  public final TextView tvPageInfo;

  @NonNull
  public final TextView tvReaderTitle;

  /**
   * Written by the subclass's setM and read by getM; the binding does not observe it.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Parameters come in field-name order (hintDown first, tvReaderTitle last), not layout order;
   * callers must keep this sequence.
   */
  protected ActivityReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hintDown,
      ImageView hintLeft,
      ImageView hintRight,
      ImageView hintUp,
      ImageView ivBack,
      ImageView ivChapter,
      ImageView ivReaderPage,
      TextView tvChapterNumber,
      TextView tvPageInfo,
      TextView tvReaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintDown = hintDown;
    this.hintLeft = hintLeft;
    this.hintRight = hintRight;
    this.hintUp = hintUp;
    this.ivBack = ivBack;
    this.ivChapter = ivChapter;
    this.ivReaderPage = ivReaderPage;
    this.tvChapterNumber = tvChapterNumber;
    this.tvPageInfo = tvPageInfo;
    this.tvReaderTitle = tvReaderTitle;
  }

  public abstract void setM(@Nullable BaseViewModel M);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added.
    return ViewDataBinding.<ActivityReaderBinding>inflateInternal(inflater, R.layout.activity_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes get no LayoutParams until it is
    // attached.
    return ViewDataBinding.<ActivityReaderBinding>inflateInternal(inflater, R.layout.activity_reader, null, false, component);
  }

  public static ActivityReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_reader, since the binding is resolved by that layout id.
    return (ActivityReaderBinding)bind(component, view, R.layout.activity_reader);
  }
}

/*
 * Typed access to the views of the dialog_reader_chapters layout: a header row, a title, a close
 * image, a round cover image, the book name and chapter count texts, and a RecyclerView. The
 * constructor takes the seven views in alphabetical order of their names, not in layout order, and
 * stores each in a final field. The inflate and bind paths resolve the layout id through
 * ViewDataBinding, and a concrete subclass supplies setM and the order of the views.
 */
package com.selvarix.mtx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.csdn.roundview.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvarix.mtx.R;
import com.selvarix.mtx.base.BaseViewModel;

/**
 * Binding for dialog_reader_chapters; it holds the views header, tvTitle, ivClose, ivCover, tvBookName, tvChapterCount, rvChapters and the bindable model m.
 */
public abstract class DialogReaderChaptersBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, in the constructor, from the arguments the
   * subclass passes.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as RoundImageView, so whatever fills this slot must be that type or a subclass.
   */
  @NonNull
  public final RoundImageView ivCover;

  /**
   * Only the view reference is exposed here; nothing in this class sets an adapter or a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setM stores a model; getM returns it unchanged.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * The parameters run header, ivClose, ivCover, rvChapters, tvBookName, tvChapterCount, tvTitle,
   * which is alphabetical. A caller that passes views by their position in the layout would put
   * them in the wrong fields.
   */
  protected DialogReaderChaptersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header,
      ImageView ivClose,
      RoundImageView ivCover,
      RecyclerView rvChapters,
      TextView tvBookName,
      TextView tvChapterCount,
      TextView tvTitle) {
    // The base constructor runs first, and the view fields are assigned after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.rvChapters = rvChapters;
    this.tvBookName = tvBookName;
    this.tvChapterCount = tvChapterCount;
    this.tvTitle = tvTitle;
  }

  public abstract void setM(@Nullable BaseViewModel M);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static DialogReaderChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReaderChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_reader_chapters under the given parent, and also adds it there when
    // attachToRoot is true.
    return ViewDataBinding.<DialogReaderChaptersBinding>inflateInternal(inflater, R.layout.dialog_reader_chapters, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReaderChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReaderChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root is not yet in any hierarchy, which
    // leaves the caller free to place it later.
    return ViewDataBinding.<DialogReaderChaptersBinding>inflateInternal(inflater, R.layout.dialog_reader_chapters, null, false, component);
  }

  public static DialogReaderChaptersBinding bind(@NonNull View view) {
    // Adds the default component and then looks the binding up by the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReaderChaptersBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from dialog_reader_chapters, cast to this type.
    return (DialogReaderChaptersBinding)bind(component, view, R.layout.dialog_reader_chapters);
  }
}

/*
 * Concrete binding for item_recommendation. It finds the layout's views by id and passes them to
 * the parent constructor. Pending work is tracked in a dirty-flag word guarded by
 * synchronized(this): invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without touching any view. setVariable accepts only variable id 2 and routes it to setM.
 */
package com.selvarix.mtx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvarix.mtx.R;

public class ItemRecommendationBindingImpl extends ItemRecommendationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root
    // CardView, so five slots are requested.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_book_cover, 1);
    sViewsWithIds.put(R.id.tv_watch_count, 2);
    sViewsWithIds.put(R.id.tv_book_title, 3);
    sViewsWithIds.put(R.id.tv_view_count, 4);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public ItemRecommendationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemRecommendationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are matched through the ids above: 1 is the cover, 3 the title, 4 the view count and 2
    // the watch count, in the order the parent constructor expects. A local field count of 0 means
    // no observable fields are watched.
    super(bindingComponent, root, 0
      , (com.csdn.roundview.RoundImageView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // The root's tag is cleared, then setRootTag tags the root, and invalidateAll schedules the
    // first bind pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2L is nonzero, so hasPendingBindings reports true until executeBindings clears the
        // flags.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is the id this binding uses for m. Any other id leaves the state unchanged and returns
    // false, telling the caller the variable was not accepted.
    if (2 == variableId) {
      setM((com.selvarix.mtx.base.BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable com.selvarix.mtx.base.BaseViewModel M) {
    this.mM = M;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags under the lock ends the pass, so hasPendingBindings returns false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

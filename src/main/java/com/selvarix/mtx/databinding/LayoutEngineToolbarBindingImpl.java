/*
 * Concrete binding for layout_engine_toolbar. It finds the three action text views by id, takes
 * the FrameLayout from slot 0 and passes all four to the parent. A dirty-flag word guarded by
 * synchronized(this) records pending work: invalidateAll sets it and executeBindings clears it
 * without changing any view.
 */
package com.selvarix.mtx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvarix.mtx.R;

public class LayoutEngineToolbarBindingImpl extends LayoutEngineToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The text views sit in slots 1 to 3 and the root in slot 0, so mapBindings is asked for 4
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionLeft, 1);
    sViewsWithIds.put(R.id.actionTitle, 2);
    sViewsWithIds.put(R.id.actionRight, 3);
  }

  public LayoutEngineToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutEngineToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent constructor: left from slot 1, right from slot 3, title from
    // slot 2 and the FrameLayout from slot 0.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.FrameLayout) bindings[0]
      );
    // actionbar came from slot 0, the root, so this clears the root's tag before setRootTag sets
    // it.
    this.actionbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is nonzero, so hasPendingBindings reports true until executeBindings clears the
        // flags.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observable fields and no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

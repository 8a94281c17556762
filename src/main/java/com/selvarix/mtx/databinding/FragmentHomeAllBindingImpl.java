/*
 * Binds fragment_home_all, whose root is a NestedScrollView. A static table assigns each of eight
 * child ids a slot from 1 to 8, and mapBindings fills a nine-slot array with the root at 0. The
 * constructor reorders those slots into the base class's alphabetical parameter list, then clears
 * the root tag, registers the binding and marks it dirty. Under the instance lock, mDirtyFlags
 * links invalidateAll, hasPendingBindings and executeBindings. executeBindings only resets the
 * flags, so no expression changes any view.
 */
package com.selvarix.mtx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvarix.mtx.R;

public class FragmentHomeAllBindingImpl extends FragmentHomeAllBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers follow layout order, not field names, which is why the constructor
        // below indexes out of order.
        sViewsWithIds = new android.util.SparseIntArray();
        // The banner gets slot 1, and the constructor passes it as the last argument, to vpBanner.
        sViewsWithIds.put(R.id.vp_banner, 1);
        sViewsWithIds.put(R.id.indicator_1, 2);
        sViewsWithIds.put(R.id.indicator_2, 3);
        sViewsWithIds.put(R.id.indicator_3, 4);
        sViewsWithIds.put(R.id.rv_rem_book_list, 5);
        sViewsWithIds.put(R.id.tv_hot_view_more, 6);
        sViewsWithIds.put(R.id.rv_latest_update_list, 7);
        // The highest slot is 8, so the array needs 9 entries once the root at 0 is counted.
        sViewsWithIds.put(R.id.tv_view_more, 8);
    }
    /**
     * The root is kept privately, because the base class exposes only the eight id-mapped
     * children.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentHomeAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must be one more than the highest slot in sViewsWithIds, or bindings[8]
        // would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to the alphabetical parameters. For example, indicator1 takes bindings[2],
        // rvLatestUpdateList takes bindings[7], rvRemBookList takes bindings[5], and vpBanner
        // takes bindings[1].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Slot 0 is the root, and it must be a NestedScrollView or this cast throws.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock, so a concurrent invalidateAll or executeBindings cannot be
            // seen halfway.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled, through a cast that throws for non-BaseViewModel values, and every
        // other id returns false.
        if (2 == variableId) {
            setM((com.selvarix.mtx.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.selvarix.mtx.base.BaseViewModel M) {
        // Stores the model only, with no flag change and no rebind.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags; no view is touched.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, then the constructor's invalidateAll writes 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the fragment_diy layout. mapBindings walks the inflated tree into a 43-slot
 * array, and the private constructor casts slots 1 to 42 into the superclass's view fields and
 * keeps slot 0 as the root LinearLayout. The binding then schedules its first rebind. The only
 * state is a dirty-flag long: invalidateAll sets it and calls requestRebind, hasPendingBindings
 * reports whether it is nonzero, and executeBindings resets it to 0 without updating any view or
 * reading M.
 */
package com.selvarix.mtx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvarix.mtx.R;

public class FragmentDiyBindingImpl extends FragmentDiyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its slot number; the ids run from tvSave at 1 to llLayers at 42
        // with no gaps, leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSave, 1);
        sViewsWithIds.put(R.id.ivUploadPlaceholder, 2);
        sViewsWithIds.put(R.id.btnSelectPicture, 3);
        sViewsWithIds.put(R.id.ivSelectedImage, 4);
        sViewsWithIds.put(R.id.flStickerContainer, 5);
        sViewsWithIds.put(R.id.ivSticker1, 6);
        sViewsWithIds.put(R.id.ivSticker2, 7);
        sViewsWithIds.put(R.id.ivSticker3, 8);
        sViewsWithIds.put(R.id.ivSticker4, 9);
        sViewsWithIds.put(R.id.ivSticker5, 10);
        sViewsWithIds.put(R.id.ivSticker6, 11);
        sViewsWithIds.put(R.id.ivSticker7, 12);
        sViewsWithIds.put(R.id.ivSticker8, 13);
        sViewsWithIds.put(R.id.ll_function, 14);
        sViewsWithIds.put(R.id.etTextContent, 15);
        sViewsWithIds.put(R.id.ivTextColor1, 16);
        sViewsWithIds.put(R.id.ivTextColor2, 17);
        sViewsWithIds.put(R.id.ivTextColor3, 18);
        sViewsWithIds.put(R.id.tvStrokeNone, 19);
        sViewsWithIds.put(R.id.ivStrokeBlack, 20);
        sViewsWithIds.put(R.id.ivStrokeWhite, 21);
        sViewsWithIds.put(R.id.tvTextSizeSmall, 22);
        sViewsWithIds.put(R.id.tvTextSizeMedium, 23);
        sViewsWithIds.put(R.id.tvTextSizeLarge, 24);
        sViewsWithIds.put(R.id.tvTextSpacingSmall, 25);
        sViewsWithIds.put(R.id.tvTextSpacingMedium, 26);
        sViewsWithIds.put(R.id.tvTextSpacingLarge, 27);
        sViewsWithIds.put(R.id.switchBubble, 28);
        sViewsWithIds.put(R.id.ivBubbleColor1, 29);
        sViewsWithIds.put(R.id.ivBubbleColor2, 30);
        sViewsWithIds.put(R.id.ivBubbleColor3, 31);
        sViewsWithIds.put(R.id.tvBubbleSizeSmall, 32);
        sViewsWithIds.put(R.id.tvBubbleSizeMedium, 33);
        sViewsWithIds.put(R.id.tvBubbleSizeLarge, 34);
        sViewsWithIds.put(R.id.tvBubbleCornerSquare, 35);
        sViewsWithIds.put(R.id.tvBubbleCornerSmall, 36);
        sViewsWithIds.put(R.id.tvBubbleCornerMedium, 37);
        sViewsWithIds.put(R.id.tvBubbleCornerLarge, 38);
        sViewsWithIds.put(R.id.llUndo, 39);
        sViewsWithIds.put(R.id.llRedo, 40);
        sViewsWithIds.put(R.id.llDelete, 41);
        sViewsWithIds.put(R.id.llLayers, 42);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDiyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the root slot plus the 42 id entries, and the resulting array is indexed by the
        // slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentDiyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which is by field name. For example,
        // the fourth, ivBubbleColor1, receives bindings[29] because R.id.ivBubbleColor1 maps to
        // 29. Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.selvarix.mtx.ComRoundButton) bindings[3]
            , (android.widget.EditText) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.selvarix.mtx.ComRoundImageView) bindings[20]
            , (com.selvarix.mtx.ComRoundImageView) bindings[21]
            , (com.selvarix.mtx.ComRoundImageView) bindings[16]
            , (com.selvarix.mtx.ComRoundImageView) bindings[17]
            , (com.selvarix.mtx.ComRoundImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[1]
            , (com.csdn.roundview.RoundTextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, so the first requested rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; this one also replaces the all-ones
                // initial value of mDirtyFlags.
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
        // Only variable id 2 is handled, by setM; any other id is ignored and reported with false.
        if (2 == variableId) {
            setM((com.selvarix.mtx.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.selvarix.mtx.base.BaseViewModel M) {
        // Plain assignment: no dirty bit is set and no rebind is requested, so a new model does
        // not schedule a rebind.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, matching the local field count of 0 passed to the
        // superclass: no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock as invalidateAll and hasPendingBindings, so readers never
            // see a torn long value.
            mDirtyFlags = 0;
        }
    }
    /**
     * All-ones until the constructor's invalidateAll overwrites it; field initializers run after
     * the super call returns.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

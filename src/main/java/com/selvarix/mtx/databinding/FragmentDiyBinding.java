/*
 * Holds non-null references to 42 views of the fragment_diy layout, one for each id entry that
 * FragmentDiyBindingImpl maps, along with a bindable BaseViewModel slot and static inflate and
 * bind factories for that layout. The fields are declared and passed in name order, while the
 * bindings slots follow a different order. The Impl's super call therefore reorders the slots to
 * match the constructor's parameters. Factory overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
package com.selvarix.mtx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.csdn.roundview.RoundTextView;
import com.selvarix.mtx.ComRoundButton;
import com.selvarix.mtx.ComRoundImageView;
import com.selvarix.mtx.R;
import com.selvarix.mtx.base.BaseViewModel;

public abstract class FragmentDiyBinding extends ViewDataBinding {
  /**
   * A ComRoundButton taken from bindings[3], the slot of R.id.btnSelectPicture.
   */
  @NonNull
  public final ComRoundButton btnSelectPicture;

  @NonNull
  public final EditText etTextContent;

  /**
   * Filled from slot 5; the eight sticker ImageViews below use the consecutive slots 6 to 13 in
   * number order.
   */
  @NonNull
  public final FrameLayout flStickerContainer;

  /**
   * The three bubble-colour views are plain ImageViews from slots 29 to 31, unlike the text-colour
   * views, which are ComRoundImageView.
   */
  @NonNull
  public final ImageView ivBubbleColor1;

  @NonNull
  public final ImageView ivBubbleColor2;

  @NonNull
  public final ImageView ivBubbleColor3;

  @NonNull
  public final ImageView ivSelectedImage;

  @NonNull
  public final ImageView ivSticker1;

  @NonNull
  public final ImageView ivSticker2;

  @NonNull
  public final ImageView ivSticker3;

  @NonNull
  public final ImageView ivSticker4;

  @NonNull
  public final ImageView ivSticker5;

  @NonNull
  public final ImageView ivSticker6;

  @NonNull
  public final ImageView ivSticker7;

  @NonNull
  public final ImageView ivSticker8;

  /**
   * ivStrokeBlack and ivStrokeWhite come from slots 20 and 21; the third stroke option,
   * tvStrokeNone, is a RoundTextView at slot 19.
   */
  @NonNull
  public final ComRoundImageView ivStrokeBlack;

  @NonNull
  public final ComRoundImageView ivStrokeWhite;

  /**
   * The three text-colour views take slots 16 to 18 in number order, directly after etTextContent
   * at 15.
   */
  @NonNull
  public final ComRoundImageView ivTextColor1;

  @NonNull
  public final ComRoundImageView ivTextColor2;

  @NonNull
  public final ComRoundImageView ivTextColor3;

  @NonNull
  public final ImageView ivUploadPlaceholder;

  /**
   * The five LinearLayouts are declared in name order but come from slots 41, 14, 42, 40 and 39,
   * so their order here says nothing about slot order.
   */
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llLayers;

  @NonNull
  public final LinearLayout llRedo;

  @NonNull
  public final LinearLayout llUndo;

  /**
   * A SwitchCompat from slot 28, just before the bubble-colour slots.
   */
  @NonNull
  public final SwitchCompat switchBubble;

  /**
   * The corner options are declared Large, Medium, Small, Square but filled from slots 38, 37, 36
   * and 35, the reverse of their slot order.
   */
  @NonNull
  public final TextView tvBubbleCornerLarge;

  @NonNull
  public final TextView tvBubbleCornerMedium;

  @NonNull
  public final TextView tvBubbleCornerSmall;

  @NonNull
  public final TextView tvBubbleCornerSquare;

  /**
   * Large, Medium and Small take slots 34, 33 and 32; the text-size group likewise runs 24, 23, 22
   * and the text-spacing group 27, 26, 25.
   */
  @NonNull
  public final TextView tvBubbleSizeLarge;

  @NonNull
  public final TextView tvBubbleSizeMedium;

  @NonNull
  public final TextView tvBubbleSizeSmall;

  /**
   * Filled from slot 1, the first id entry.
   */
  @NonNull
  public final TextView tvSave;

  @NonNull
  public final RoundTextView tvStrokeNone;

  @NonNull
  public final TextView tvTextSizeLarge;

  @NonNull
  public final TextView tvTextSizeMedium;

  @NonNull
  public final TextView tvTextSizeSmall;

  @NonNull
  public final TextView tvTextSpacingLarge;

  @NonNull
  public final TextView tvTextSpacingMedium;

  @NonNull
  public final TextView tvTextSpacingSmall;

  /**
   * Read through getM and assigned only by the subclass's setM.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Each argument is stored once into its final field. The parameter list, not the slot numbers,
   * fixes which cast slot lands in which field, so adding or reordering a parameter means changing
   * the super call in FragmentDiyBindingImpl to match.
   */
  protected FragmentDiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComRoundButton btnSelectPicture, EditText etTextContent, FrameLayout flStickerContainer,
      ImageView ivBubbleColor1, ImageView ivBubbleColor2, ImageView ivBubbleColor3,
      ImageView ivSelectedImage, ImageView ivSticker1, ImageView ivSticker2, ImageView ivSticker3,
      ImageView ivSticker4, ImageView ivSticker5, ImageView ivSticker6, ImageView ivSticker7,
      ImageView ivSticker8, ComRoundImageView ivStrokeBlack, ComRoundImageView ivStrokeWhite,
      ComRoundImageView ivTextColor1, ComRoundImageView ivTextColor2,
      ComRoundImageView ivTextColor3, ImageView ivUploadPlaceholder, LinearLayout llDelete,
      LinearLayout llFunction, LinearLayout llLayers, LinearLayout llRedo, LinearLayout llUndo,
      SwitchCompat switchBubble, TextView tvBubbleCornerLarge, TextView tvBubbleCornerMedium,
      TextView tvBubbleCornerSmall, TextView tvBubbleCornerSquare, TextView tvBubbleSizeLarge,
      TextView tvBubbleSizeMedium, TextView tvBubbleSizeSmall, TextView tvSave,
      RoundTextView tvStrokeNone, TextView tvTextSizeLarge, TextView tvTextSizeMedium,
      TextView tvTextSizeSmall, TextView tvTextSpacingLarge, TextView tvTextSpacingMedium,
      TextView tvTextSpacingSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectPicture = btnSelectPicture;
    this.etTextContent = etTextContent;
    this.flStickerContainer = flStickerContainer;
    this.ivBubbleColor1 = ivBubbleColor1;
    this.ivBubbleColor2 = ivBubbleColor2;
    this.ivBubbleColor3 = ivBubbleColor3;
    this.ivSelectedImage = ivSelectedImage;
    this.ivSticker1 = ivSticker1;
    this.ivSticker2 = ivSticker2;
    this.ivSticker3 = ivSticker3;
    this.ivSticker4 = ivSticker4;
    this.ivSticker5 = ivSticker5;
    this.ivSticker6 = ivSticker6;
    this.ivSticker7 = ivSticker7;
    this.ivSticker8 = ivSticker8;
    this.ivStrokeBlack = ivStrokeBlack;
    this.ivStrokeWhite = ivStrokeWhite;
    this.ivTextColor1 = ivTextColor1;
    this.ivTextColor2 = ivTextColor2;
    this.ivTextColor3 = ivTextColor3;
    this.ivUploadPlaceholder = ivUploadPlaceholder;
    this.llDelete = llDelete;
    this.llFunction = llFunction;
    this.llLayers = llLayers;
    this.llRedo = llRedo;
    this.llUndo = llUndo;
    this.switchBubble = switchBubble;
    this.tvBubbleCornerLarge = tvBubbleCornerLarge;
    this.tvBubbleCornerMedium = tvBubbleCornerMedium;
    this.tvBubbleCornerSmall = tvBubbleCornerSmall;
    this.tvBubbleCornerSquare = tvBubbleCornerSquare;
    this.tvBubbleSizeLarge = tvBubbleSizeLarge;
    this.tvBubbleSizeMedium = tvBubbleSizeMedium;
    this.tvBubbleSizeSmall = tvBubbleSizeSmall;
    this.tvSave = tvSave;
    this.tvStrokeNone = tvStrokeNone;
    this.tvTextSizeLarge = tvTextSizeLarge;
    this.tvTextSizeMedium = tvTextSizeMedium;
    this.tvTextSizeSmall = tvTextSizeSmall;
    this.tvTextSpacingLarge = tvTextSpacingLarge;
    this.tvTextSpacingMedium = tvTextSpacingMedium;
    this.tvTextSpacingSmall = tvTextSpacingSmall;
  }

  public abstract void setM(@Nullable BaseViewModel M);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged; with a null root the view is left without a
    // parent.
    return ViewDataBinding.<FragmentDiyBinding>inflateInternal(inflater, R.layout.fragment_diy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<FragmentDiyBinding>inflateInternal(inflater, R.layout.fragment_diy, null, false, component);
  }

  public static FragmentDiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against R.layout.fragment_diy in the superclass and casts the result to this
    // type.
    return (FragmentDiyBinding)bind(component, view, R.layout.fragment_diy);
  }
}

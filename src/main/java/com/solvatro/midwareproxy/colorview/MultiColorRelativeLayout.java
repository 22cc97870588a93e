/*
 * RelativeLayout whose background is tinted with a color string from ColorManager, with no
 * distinction between pressed and unpressed states. The mode attribute chooses the ColorUtil path
 * (value "1", the default) or a PorterDuff color filter named by the attribute. The tint is
 * applied at construction, on color changes, on drawable state changes and whenever a new
 * background is set, and the layout listens to ColorManager only while attached.
 */
package com.solvatro.midwareproxy.colorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solvatro.midware.proxy.R;

public class MultiColorRelativeLayout extends RelativeLayout implements ColorManager.ColorChangeCallback {

  String mColors = "";
  private final String TAG = MultiColorRelativeLayout.class.getName();
  private Context mContext;
  private String mColorMode = "";
  /**
   * Marks the ColorUtil path; init falls back to it when the mode attribute is empty or missing.
   */
  private final String DefaultMode = "1";
  private PorterDuff.Mode mMode = PorterDuff.Mode.MULTIPLY;

  public MultiColorRelativeLayout(Context context) {
    this(context, null);
  }

  public MultiColorRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultiColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public MultiColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    init(context, attrs);

    mColors = ColorManager.getInstance().getPointSaveColor(context);

    this.mContext = context;
    refreshBg();
  }

  private void init(Context context, AttributeSet attributeSet) {
    TypedArray attrs =
        context.obtainStyledAttributes(attributeSet, R.styleable.MultiColorRelativeLayout);

    mColorMode = attrs.getString(R.styleable.MultiColorRelativeLayout_mc_rl_color_mode);

    attrs.recycle();

    if (!TextUtils.isEmpty(mColorMode)) {
      if (!mColorMode.equals(DefaultMode)) {
        // Must match a PorterDuff.Mode constant name exactly, otherwise valueOf throws
        // IllegalArgumentException.
        mMode = PorterDuff.Mode.valueOf(mColorMode);
      }
    } else {
      mColorMode = DefaultMode;
    }
  }

  private void refreshBg() {
    if (mColorMode.equals(DefaultMode)) {
      ColorUtil.getInstance().BackGroundChangeColor(getBackground(), Color.parseColor(mColors));
    } else if (getBackground() != null) {
      getBackground().setColorFilter(Color.parseColor(mColors), mMode);
    }
    invalidate();
  }

  @Override
  public void ColorChange(String colors) {
    mColors = colors;
    refreshBg();
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Both checks also cover calls made while the superclass constructor runs, when mColors is
    // still null and mColorMode unset.
    if (getBackground() != null && !TextUtils.isEmpty(mColors)) {
      refreshBg();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    ColorManager.getInstance().initRegisterContentObserver(mContext, this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    ColorManager.getInstance().removeRegisterContentObserver(this);
  }

  /**
   * A newly set background would otherwise stay untinted until the next color or state change.
   */
  @Override public void setBackground(Drawable background) {
    super.setBackground(background);
    if (!TextUtils.isEmpty(mColors)) {
      refreshBg();
    }
  }
}

/*
 * ImageButton that tints its image drawable, the one set as its source rather than its background,
 * with a color string kept by ColorManager. Attributes choose whether the tint applies while
 * pressed, while unpressed, or both, and whether it goes through ColorUtil (mode "1", the default)
 * or through a color filter with a named PorterDuff.Mode. The color is read at construction,
 * replaced by ColorChange, and reapplied on each state change; ColorManager registration spans the
 * attach-to-detach window.
 */
package com.solvatro.midwareproxy.colorview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.solvatro.midware.proxy.R;

public class MultiColorImageButton extends ImageButton implements ColorManager.ColorChangeCallback {

  String mColors = "";
  private Context mContext;
  private boolean mTintUnpressed = false;
  private boolean mTintPressed = false;
  private String mColorMode = "";
  /**
   * Mode value that routes tinting through ColorUtil; init stores it whenever the attribute is
   * missing or empty.
   */
  private final String DefaultMode = "1";
  private PorterDuff.Mode mMode = PorterDuff.Mode.MULTIPLY;

  public MultiColorImageButton(Context context) {
    this(context, null);
  }

  public MultiColorImageButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultiColorImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public MultiColorImageButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    // The attributes are parsed before the saved color is fetched and before refreshBg, which
    // needs both the flags and a parsable mColors.
    init(context, attrs);

    mColors = ColorManager.getInstance().getPointSaveColor(context);

    this.mContext = context;
    refreshBg();
  }

  private void init(Context context, AttributeSet attributeSet) {
    TypedArray attrs =
        context.obtainStyledAttributes(attributeSet, R.styleable.MultiColorImageButton);

    mColorMode = attrs.getString(R.styleable.MultiColorImageButton_mc_ib_color_mode);
    mTintUnpressed = attrs.getBoolean(R.styleable.MultiColorImageButton_is_mc_ib_n, false);
    mTintPressed = attrs.getBoolean(R.styleable.MultiColorImageButton_is_mc_ib_p, false);

    attrs.recycle();

    if (!TextUtils.isEmpty(mColorMode)) {
      if (!mColorMode.equals(DefaultMode)) {
        // valueOf needs an exact constant name such as "MULTIPLY" or "SRC_ATOP" and throws
        // IllegalArgumentException for anything else.
        mMode = PorterDuff.Mode.valueOf(mColorMode);
      }
    } else {
      mColorMode = DefaultMode;
    }
  }

  private void refreshBg() {

    // Pressed and unpressed are handled separately, so with only is_mc_ib_p set the image is
    // filtered only while the pressed child of a state-list source is current.
    if (isPressed()) {
      if (mTintPressed) {
        if (mColorMode.equals(DefaultMode)) {
          ColorUtil.getInstance().BackGroundChangeColor(getDrawable().getCurrent(),Color.parseColor(mColors));
        } else {
          getDrawable().getCurrent().setColorFilter(Color.parseColor(mColors), mMode);
        }
      }
    } else if (mTintUnpressed) {
      if (mColorMode.equals(DefaultMode)) {
        ColorUtil.getInstance().BackGroundChangeColor(getDrawable().getCurrent(), Color.parseColor(mColors));
      } else {
        getDrawable().getCurrent().setColorFilter(Color.parseColor(mColors), mMode);
      }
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
    refreshBg();
  }

  /**
   * Registering here and removing in onDetachedFromWindow pairs each attach with one removal.
   */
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

}

package ui.graphics;

import com.airbnb.lottie.utils.MiscUtils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

/** Android Paint that clamps opacity in range [0, 255]. */
public class ClampedPaint extends Paint {

  /**
   * Constructors mirror Paint's own.
   */
  public ClampedPaint() {
    super();
  }
  public ClampedPaint(int flags) { super(flags); }
  /**
   * The mode is installed at construction, so a later setXfermode call replaces it.
   */
  public ClampedPaint(PorterDuff.Mode mode) {
    super();
    setXfermode(new PorterDuffXfermode(mode));
  }
  /**
   * Same as the Mode constructor, but the flags are applied first through super.
   */
  public ClampedPaint(int flags, PorterDuff.Mode mode) {
    super(flags);
    setXfermode(new PorterDuffXfermode(mode));
  }

  // Below API 30 the alpha is written into the color's top byte.
  @Override
  public void setAlpha(int a) { if (Build.VERSION.SDK_INT < 30) { int color = this.getColor(); setColor(MiscUtils.clamp(a, 0, 255) << 24 | (0xffffff & color)); }
    else
      super.setAlpha(MiscUtils.clamp(a, 0, 255));
  }

  // Locale changes are ignored.
  @Override
  public void setTextLocales(LocaleList locales) { }
}

/*
 * Tints colors by elevation using values fixed at construction: calculateOverlayAlpha maps
 * elevation and display density to an alpha in [0, 1], compositeOverlay blends the surface and
 * overlay colors onto an opaque base at that alpha, and overlayIfNeeded does this only when
 * enabled and the color matches the background.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import app.resources.ResourceIds;


/** Calculates the surface color by a given elevation overlay and applied it to the background. */

public class ElevationOverlayProvider {

  /**
   * Math.round gives 5, so the overlay color is drawn at alpha 5 out of 255.
   */
  private static final int OPACITY_SCALE =
      (int) Math.round(5.1000000000000005d);
  private final int backgroundColor;
  private final boolean enabled;
  private final float density;
  private final int overlayColor;
  private final int surfaceColor;

  /**
   * Theme attributes that are missing fall back to false and 0.
   */
  public ElevationOverlayProvider(Context context) {
    this(
        MaterialAttributes.resolveBoolean(context, ResourceIds.overlayEnabled, false),
        MaterialColors.getColor(context, ResourceIds.surfaceColor, 0),
        MaterialColors.getColor(context, ResourceIds.overlayColor, 0),
        MaterialColors.getColor(context, ResourceIds.backgroundColor, 0),
        context.getResources().getDisplayMetrics().density);
  }

  /**
   * Alpha is ignored: the color is made opaque before it is compared with backgroundColor.
   */
  private boolean isBackgroundColor(int color) {
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255) == this.backgroundColor;
  }

  public ElevationOverlayProvider(
      boolean enabled, int surfaceColor, int elevationOverlayColor, int backgroundColor, float density) {
    this.enabled = enabled;
    this.surfaceColor = surfaceColor;
    this.overlayColor = elevationOverlayColor;
    this.backgroundColor = backgroundColor;
    this.density = density;
  }

  public float calculateOverlayAlpha(float elevation) {
    float density = this.density;
    // Zero or negative density or elevation means no overlay at all.
    if (density <= 0.0f || elevation <= 0.0f) {
      return 0.0f;
    }
    // Example: elevation 8 and density 2 give log1p(4) ≈ 1.609, times 4.5 plus 2 ≈ 9.24, over 100
    // ≈ 0.092; the result never exceeds 1.
    return Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
  }

  public int compositeOverlay(int backgroundColor2, float elevation) {
    int i;
    float calculateOverlayAlpha = calculateOverlayAlpha(elevation);
    // Blending runs on an opaque copy, and the input's own alpha is put back at the end.
    int alpha = Color.alpha(backgroundColor2);
    int color = MaterialColors.layer(
        androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor2, 255),
        this.surfaceColor, calculateOverlayAlpha);
    // The extra overlay layer is skipped when the computed alpha is 0 or overlayColor is 0.
    if (calculateOverlayAlpha > 0.0f && (i = this.overlayColor) != 0) {
      color = MaterialColors.layer(color,
          androidx.core.graphics.ColorUtils.setAlphaComponent(i, OPACITY_SCALE));
    }
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
  }

  public int overlayIfNeeded(int backgroundColor2, float elevation) {
    if (!this.enabled || !isBackgroundColor(backgroundColor2)) {
      return backgroundColor2;
    }
    return compositeOverlay(backgroundColor2, elevation);
  }

  public int compositeForElevation(float elevation) {
    return overlayIfNeeded(this.backgroundColor, elevation);
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}

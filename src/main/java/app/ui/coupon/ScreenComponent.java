/*
 * Declares the one call that injects dependencies into a ScreenFragment.
 */
package app.ui.coupon;

public interface ScreenComponent {
  void injectScreen(ScreenFragment arg0);
}

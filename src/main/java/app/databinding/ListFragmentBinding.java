/*
 * Holds the views of a list screen: back button, title, empty text, progress bar, RecyclerView and
 * an included toolbar binding. It has no bound variables and no inflate helpers, so callers reach
 * the views through the public final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFragmentBinding extends ViewDataBinding {
  public final Button backButton;

  public final TextView titleText;

  public final TextView emptyText;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ToolbarBlinkBasicBinding toolbar;

  /**
   * The local field count is handed to ViewDataBinding unchanged. The views arrive already located
   * by the concrete subclass.
   */
  protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, TextView titleText, TextView emptyText, ProgressBar progressBar,
      RecyclerView recyclerView, ToolbarBlinkBasicBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}

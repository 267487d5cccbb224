/*
 * Declares the view holders and the view-model slot for a searchable dialog layout. A concrete
 * subclass fills the slot through setViewModel, and the static inflate methods build that subclass
 * from the dialog layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.shared.configurablesearch.ConfigurableSearchViewModel;

public abstract class DialogFragmentConfigurableSearchBinding extends ViewDataBinding {
  public final EditText searchInput;

  public final TextView emptyText;

  public final ProgressBar progressBar;

  public final RecyclerView resultsList;

  public final ToolbarBlinkBasicBinding toolbar;

  /**
   * Left for the implementing subclass to assign when setViewModel is called; Java starts it as
   * null.
   */
  protected ConfigurableSearchViewModel mViewModel;

  protected DialogFragmentConfigurableSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText searchInput, TextView emptyText, ProgressBar progressBar,
      RecyclerView resultsList, ToolbarBlinkBasicBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.resultsList = resultsList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ConfigurableSearchViewModel viewModel);

  /**
   * Uses the process-wide default binding component from DataBindingUtil.
   */
  public static DialogFragmentConfigurableSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentConfigurableSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates dialog_fragment_configurable_search and returns its binding. The
    // cast holds only if that layout's binding class extends this type.
    return ((DialogFragmentConfigurableSearchBinding)inflateInternal(inflater, R.layout.dialog_fragment_configurable_search, root, attachToRoot, component));
  }
}

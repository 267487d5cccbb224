/*
 * Abstract binding for a search screen, exposing the query field, search icon, result count,
 * filter and container layouts and results list. Its two variables, a click listener and a
 * SearchViewModel, have abstract setters that a subclass implements. The getters return the
 * protected fields as they stand, so they show whatever the subclass stored.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.ecomm.search.SearchViewModel;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final LinearLayout containerLayout;

  @androidx.annotation.NonNull
  public final LinearLayout filterLayout;

  @androidx.annotation.NonNull
  public final EditText queryField;

  @androidx.annotation.NonNull
  public final TextView resultCount;

  @androidx.annotation.NonNull
  public final RecyclerView resultsList;

  @androidx.annotation.NonNull
  public final ImageView searchIcon;

  /**
   * Null until a subclass setter stores a listener; getClickListener returns it unchanged.
   */
  protected android.view.View.OnClickListener clickListener;

  protected SearchViewModel mViewModel;

  /**
   * View arguments follow the subclass's bindings-array order, which differs from field
   * declaration order; each must land on the matching field.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchIcon, TextView resultCount, LinearLayout filterLayout, RecyclerView resultsList,
      EditText queryField, LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchIcon = searchIcon;
    this.resultCount = resultCount;
    this.filterLayout = filterLayout;
    this.resultsList = resultsList;
    this.queryField = queryField;
    this.containerLayout = containerLayout;
  }

  public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener);

  @androidx.annotation.Nullable
  public android.view.View.OnClickListener getClickListener() {
      return clickListener;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable SearchViewModel ViewModel);

  @androidx.annotation.Nullable
  public SearchViewModel getViewModel() {
      return mViewModel;
  }
}

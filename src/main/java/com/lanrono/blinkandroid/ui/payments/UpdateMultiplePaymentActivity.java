/*
 * Lists an account's payment methods with an add entry at the end, and lets the user add a method,
 * delete one in edit mode, or make one the default. The view model's payment-method LiveData
 * drives the list: each change hides the progress overlay and replaces the adapter's items. Its
 * error LiveData also hides the overlay, then shows a toast. Delete and set-default show the
 * overlay and pass the id to the view model, and the outcome arrives through those observers.
 */
package com.lanrono.blinkandroid.ui.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.model.payment.PaymentMethod;
import com.lanrono.blinkandroid.viewmodel.ViewModelFactory;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.payments.items.PaymentItem;
import com.lanrono.blinkandroid.ui.payments.items.PaymentItemType;
import com.lanrono.blinkandroid.ui.profile.UpdateProfileInformationActivity;

import java.util.ArrayList;
import java.util.List;

public class UpdateMultiplePaymentActivity extends BaseActivity {
  PaymentViewModel viewModel;
  ViewModelFactory viewModelFactory;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.progressBar) FrameLayout progressBar;
  PaymentAdapter adapter;
  MenuItem editMenuItem;
  /**
   * Read from the allow_delete extra in onCreate; the toolbar gets the edit item only when this is
   * true.
   */
  boolean allowDelete = false;

  private void deletePaymentMethod(String id) {
    showProgress(true);
    viewModel.deletePaymentMethod(id);
  }

  private void setupViewModel() {
    // Both observers are registered before onCreate creates the adapter; LiveData delivers values
    // only once the activity is started, and by then the adapter exists.
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(PaymentViewModel.class);
    // Update the list when the data changes
    viewModel.getPaymentMethods(getAccountId()).observe(this, paymentMethods -> {
      showProgress(false);
      adapter.setItems(toPaymentItems(paymentMethods));
    });

    viewModel.getErrors().observe(this, error -> {
      showProgress(false);
      Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    });
  }


  private void openAddPayment() {
    BlinkApplication.getAnalytics().trackEvent("Payments Add New Clicked");
    Intent intent = new Intent(this, UpdateProfileInformationActivity.class);
    // Defaults to false when the intent or its extras are absent, then forwards the flag to the
    // add screen.
    boolean comingFromSettings = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras().getBoolean("coming_from_settings") : false;
    intent.putExtra("launch_mode_payment", true);
    intent.putExtra("coming_from_settings", comingFromSettings);
    startActivity(intent);
  }

  /**
   * The add entry always comes last; for example, two methods give three items and no methods give
   * just the add item.
   */
  private ArrayList<PaymentItem> toPaymentItems(List<PaymentMethod> paymentMethods) {
    ArrayList<PaymentItem> out = new ArrayList<>();
    for (PaymentMethod pm : paymentMethods) {
      out.add(new PaymentItem(PaymentItemType.PAYMENT, pm));
    }
    out.add(new PaymentItem(PaymentItemType.ADD, null));
    return out;
  }

  private void updateEditTitle(boolean inEditMode) {
    // Shows Done while editing and Edit otherwise; the full refresh redraws every row in the new
    // mode.
    editMenuItem.setTitle(getString(inEditMode ? R.string.done : R.string.edit));
    adapter.notifyDataSetChanged();
  }

  private void showProgress(boolean show) {
    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  private void setDefaultPaymentMethod(String paymentMethodId) {
    showProgress(true);
    viewModel.setDefaultPaymentMethod(paymentMethodId);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.createWithLayout(savedInstanceState, R.layout.activity_update_multiple_payment, true);
    setupViewModel();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The three callbacks route add, delete and set-default taps from the rows back to this
    // activity.
    adapter = new PaymentAdapter(() -> openAddPayment(), id -> deletePaymentMethod(id), id -> setDefaultPaymentMethod(id));
    mRecyclerView.setAdapter(adapter);
    ActivityHelper.attach(this);
    allowDelete = getIntent().getBooleanExtra("allow_delete", false);
    setToolbarTitle(R.string.more_payment_method_label);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // editMenuItem stays null without allowDelete; updateEditTitle is reached only by selecting
    // that item, so the field is set whenever it is used.
    if (allowDelete) {
      getMenuInflater().inflate(R.menu.menu_update_payment, menu);
      editMenuItem = menu.findItem(R.id.app_bar_edit);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.app_bar_edit) {
      adapter.toggleEditMode();
      updateEditTitle(adapter.isEditMode());
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onResume() {
    super.onResume();
    BlinkApplication.getAnalytics().trackScreen("Manage Payments");
  }
}

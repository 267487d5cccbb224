/*
 * Feeds a RecyclerView of saved medications whose view types are layout resource ids.
 * swapWrapperListCursor rebuilds mData: either a fixed zero-state list or the usable medications
 * followed by trailing action rows. onCreateViewHolder inflates the type as a layout and picks a
 * holder, and onBindViewHolder dispatches to one bind method per type. Medication rows read and
 * change state held by the owning fragment (cart map, mCartHasItems, unpurchased count, banner).
 * Click handlers start activities, post bus events or show a pin dialog.
 */
package com.lanrono.blinkandroid.ui.main;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.SavedMedItem;
import com.lanrono.blinkandroid.common.V2DeliveryInfo;
import com.lanrono.blinkandroid.events.Events;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.ui.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.ui.mdv.MedicationDetailViewActivity;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.utils.PharmacyMapper;
import com.lanrono.blinkandroid.widgets.CircularRevealButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SavedMedicationsAdapter extends RecyclerView.Adapter<SavedMedicationsAdapter.ViewHolder> {
	/**
	 * Each view type constant is the layout it inflates, so onCreateViewHolder passes viewType
	 * straight to LayoutInflater and no separate type-to-layout table is needed.
	 */
	public static final int TYPE_ADD_MEDICATION = R.layout.widget_home_medication_add_medication_row;
	public static final int TYPE_EMPTY_SPACE_BOTTOM = R.layout.row_cart_empty_bottom;
	public static final int TYPE_HEADER = R.layout.row_saved_medication_header;
	public static final int TYPE_LEARN_ABOUT_DELIVERY = R.layout.widget_home_medication_learn_about_delivery;
	public static final int TYPE_MEDICATION = R.layout.row_cart_saved_medication_item;
	public static final int TYPE_PHARMACY_SEARCH = R.layout.widget_home_medication_pharmacy_search;
	public static final int TYPE_ZERO_STATE_HEADER = R.layout.row_cart_zero_state;

	/**
	 * Null until the first swapWrapperListCursor call; getItemCount and getItemViewType treat null
	 * as an empty list.
	 */
	private List<MedicationRowItem> mData;
	/**
	 * Source of Context, Activity, FragmentManager and cart state for every bind and click
	 * handler, so rows bound or clicked while the fragment is detached would get null from
	 * getContext or getActivity.
	 */
	private SavedMedicationFragment mSavedMedicationFragment;

	public SavedMedicationsAdapter(SavedMedicationFragment fragment) {
		mSavedMedicationFragment = fragment;
	}

	/**
	 * Only the how-it-works link needs a reference; onBindTypeZeroStateHeader gives it a click
	 * handler that opens HowBlinkWorksActivity.
	 */
	private class ZeroStateHeaderViewHolder extends ViewHolder {

		final View howItWorksText;

		ZeroStateHeaderViewHolder(View itemView) {
			super(itemView);
			howItWorksText = itemView.findViewById(R.id.how_blink_works_text);

		}
	}

	/**
	 * No child views are cached because the bind method puts its click handler on the whole
	 * itemView.
	 */
	private class LearnAboutDeliveryHolder extends ViewHolder {

		LearnAboutDeliveryHolder(View itemView) {
			super(itemView);
		}
	}


	private class PharmacySearchViewHolder extends ViewHolder {

		PharmacySearchViewHolder(View itemView) {
			super(itemView);
		}
	}
	private class AddMedicationViewHolder extends ViewHolder {

		AddMedicationViewHolder(View itemView) {
			super(itemView);
		}
	}

	private class HeaderViewHolder extends ViewHolder {

		final TextView headerText;

		HeaderViewHolder(View itemView) {
			super(itemView);
			headerText = (TextView) itemView.findViewById(R.id.header);
		}
	}

	/**
	 * Caches three groups of views: the pinned selection shown for unpurchased medications, the
	 * status strip shown for purchased ones, and the per-medication notification banner.
	 */
	private class MedicationRowViewHolder extends ViewHolder {
		final View medicationContainer;
		final CircularRevealButton selectButton;
		final TextView medName;
		final TextView medDosage;
		final TextView price;
		final View unavailable;
		final ImageView pinnedTypeLogo;
		final TextView pinnedTypeText;
		final ViewGroup pinnedSelectionWrapper;
		final TextView pinnedTypeNoDelivery;

		final ViewGroup statusTypeWrapper;
		final ImageView statusTypeLogo;
		final TextView statusTypeText;
		final TextView statusTypeAction;

		final View medicationNotification;
		final TextView medicationNotificationText;
		final TextView medicationNotificationButtonRight;
		final TextView medicationNotificationButtonLeft;

		MedicationRowViewHolder(View itemView) {
			super(itemView);
			medicationContainer = itemView.findViewById(R.id.medication_container);
			selectButton = (CircularRevealButton) itemView.findViewById(R.id.button);
			medName = (TextView) itemView.findViewById(R.id.title);
			medDosage = (TextView) itemView.findViewById(R.id.description);
			price = (TextView) itemView.findViewById(R.id.pinned_type_price);
			unavailable = itemView.findViewById(R.id.unavailable);
			pinnedTypeLogo = (ImageView) itemView.findViewById(R.id.pinned_type_logo);
			pinnedTypeText = (TextView) itemView.findViewById(R.id.pinned_type_text);
			pinnedSelectionWrapper = (ViewGroup) itemView.findViewById(R.id.pinned_type_wrapper);
			pinnedTypeNoDelivery = (TextView) itemView.findViewById(R.id.pinned_type_no_delivery);

			statusTypeWrapper = (ViewGroup) itemView.findViewById(R.id.status_wrapper);
			statusTypeLogo = (ImageView) itemView.findViewById(R.id.status_type_logo);
			statusTypeText = (TextView) itemView.findViewById(R.id.status_type_text);
			statusTypeAction = (TextView) itemView.findViewById(R.id.status_type_action);

			medicationNotification = itemView.findViewById(R.id.medication_notification);
			// The notification's children are looked up inside medicationNotification, so the row
			// layout must contain that view or this constructor throws.
			medicationNotificationText = (TextView)medicationNotification.findViewById(R.id.notification_text);
			medicationNotificationButtonRight = (TextView)medicationNotification.findViewById(R.id.button_right);
			medicationNotificationButtonLeft = (TextView)medicationNotification.findViewById(R.id.button_left);
		}
	}

	/**
	 * A new list is built on every call, so the caller's list is never changed. Example: three
	 * input rows, one unavailable with no active purchase, and isNewlyAddedUser true give two
	 * medication rows, then add-medication, pharmacy-search and learn-about-delivery, five rows in
	 * all.
	 */
	public void swapWrapperListCursor(List<MedicationRowItem> cartItemWrapperList, boolean isNewlyAddedUser) {

		// A null or empty list gives only the zero-state header, pharmacy search and
		// learn-about-delivery rows; the add-medication row and banner close view are not touched
		// on this path.
		if (cartItemWrapperList == null || cartItemWrapperList.size() == 0 ) {
			Timber.d("swapWrapperListCursor(): No meds! Boooo!");
			mData = new ArrayList<MedicationRowItem>();
			mData.add(new MedicationRowItem(null, TYPE_ZERO_STATE_HEADER));
			mData.add(new MedicationRowItem(null, TYPE_PHARMACY_SEARCH));
			mData.add(new MedicationRowItem(null, TYPE_LEARN_ABOUT_DELIVERY));
		} else {
			Timber.d("swapWrapperListCursor(): We got medications! Huzzah!");
			mData = new ArrayList<MedicationRowItem>();
			// Rows keep whatever type they already carry. Any row with a null accountMedication is
			// dropped, and so is any medication that is neither purchased nor available.
			for (MedicationRowItem w : cartItemWrapperList) {
				if (w.accountMedication != null) {
					if (w.accountMedication.hasActivePurchase() || w.accountMedication.isAvailable()) {
						mData.add(w);
					}
				}
			}
			// The banner close view is shown whenever the input list is non-empty, even if the
			// filter removed every row.
			if (mSavedMedicationFragment.getBannerCloseView() != null) {
				mSavedMedicationFragment.getBannerCloseView().setVisibility(View.VISIBLE);
			}

			if (isNewlyAddedUser) {
				mData.add(new MedicationRowItem(null, TYPE_ADD_MEDICATION));
			}
			mData.add(new MedicationRowItem(null, TYPE_PHARMACY_SEARCH));
			mData.add(new MedicationRowItem(null, TYPE_LEARN_ABOUT_DELIVERY));
		}
		// A full rebind is needed because the whole backing list has been replaced.
		notifyDataSetChanged();

	}

	/**
	 * Returns the live backing list, not a copy, and changes made through it are not followed by
	 * any notify call.
	 */
	public List<MedicationRowItem> getData() {
		return mData;
	}

	@Override
	public SavedMedicationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the item view to the parent itself.
		final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

		switch (viewType) {
			case TYPE_HEADER:
				return new HeaderViewHolder(view);
			case TYPE_MEDICATION:
				return new MedicationRowViewHolder(view);
			case TYPE_ADD_MEDICATION:
				return new AddMedicationViewHolder(view);
			case TYPE_EMPTY_SPACE_BOTTOM:
				return new ViewHolder(view);
			case TYPE_PHARMACY_SEARCH:
				return new PharmacySearchViewHolder(view);
			case TYPE_LEARN_ABOUT_DELIVERY:
				return new LearnAboutDeliveryHolder(view);
			case TYPE_ZERO_STATE_HEADER:
				return new ZeroStateHeaderViewHolder(view);

		}
		return null;
	}

	@Override
	public void onBindViewHolder(SavedMedicationsAdapter.ViewHolder holder, int position) {
		// TYPE_EMPTY_SPACE_BOTTOM uses the plain ViewHolder and has nothing to bind, so it falls
		// to default.
		switch (holder.getItemViewType()) {
			case TYPE_HEADER:
				onBindTypeHeader((HeaderViewHolder)holder, position);
				break;
			case TYPE_MEDICATION:
				onBindTypeMedication((MedicationRowViewHolder)holder, position);
				break;
			case TYPE_ADD_MEDICATION:
				onBindTypeAddMedication((AddMedicationViewHolder)holder, position);
				break;
			case TYPE_PHARMACY_SEARCH:
				onBindTypePharmacySearch((PharmacySearchViewHolder)holder, position);
				break;
			case TYPE_LEARN_ABOUT_DELIVERY:
				onBindTypeLearnAboutDelivery((LearnAboutDeliveryHolder)holder, position);
				break;
			case TYPE_ZERO_STATE_HEADER:
				onBindTypeZeroStateHeader((ZeroStateHeaderViewHolder)holder, position);
				break;
			default:
				break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		return mData == null ? 0 : mData.get(position).type;
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}

	/**
	 * Sets price, then one of two layouts by purchase state, then name, notification banner and
	 * detail-view click, which both states share. Every view that one state changes is reset in
	 * the other, because holders are recycled between rows.
	 */
	private void onBindTypeMedication(final MedicationRowViewHolder holder, int position) {
		final Context context = mSavedMedicationFragment.getContext();
		final SavedMedItem accountMedication = mData.get(position).accountMedication;
		final PriceCategory category = accountMedication.getPriceCategory();
		// Delivery versus pickup only picks icons and label text; the status text comes from the
		// delivery info.
		final boolean isDelivery = PriceCategory.delivery == accountMedication.getPriceCategory();

		if (!accountMedication.isAvailable()) {
			holder.price.setText(context.getString(R.string.unavailable));
		} else {
			holder.price.setText(accountMedication.getDisplayedPrice());
		}

		boolean hasActivePurchase = accountMedication.hasActivePurchase();

		// Purchased rows show the status strip and hide the pinned selection and select button,
		// and unpurchased rows do the reverse.
		holder.pinnedSelectionWrapper.setVisibility(hasActivePurchase ? View.GONE : View.VISIBLE);
		holder.statusTypeWrapper.setVisibility(hasActivePurchase ? View.VISIBLE : View.GONE);
		holder.selectButton.setVisibility(hasActivePurchase ? View.GONE : View.VISIBLE);

		int pinnedTopImageDrawable = R.drawable.ic_pharmacy;

		if (hasActivePurchase) {
			// this is a purchased medication type
			{
				pinnedTopImageDrawable = isDelivery ? R.drawable.ic_delivery : R.drawable.ic_pharmacy;
				holder.statusTypeLogo.setImageResource(pinnedTopImageDrawable);
			}

			final V2DeliveryInfo deliveryInfo = accountMedication.getDeliveryInfo();
			int buttonLeftImageResId = 0;
			final int statusTextResId;
			int statusActionResId = 0;
			// Dialing support is the default action, which the failure cases keep because they set
			// a label but never replace this listener.
			View.OnClickListener statusActionListener = v -> CommonUtil.callNumber(context, context.getString(R.string.phone_number_support));

			// Used only when the purchase has no delivery info, where the action posts
			// PageBlinkCardEvent on the default EventBus.
			View.OnClickListener trackingActionListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post(new Events.PageBlinkCardEvent());
				}

			};
			if (deliveryInfo != null) {
				if (deliveryInfo.deliveryStatus != null) {
					// Maps delivery status to a text, an optional left icon and an optional
					// action. Example: transfer_failed gives the failed text, a phone icon and a
					// support action that dials; shipping or delivered gives a track-delivery
					// action that opens trackingUrl in WebViewActivity.
					switch (deliveryInfo.deliveryStatus) {
						case pending:
						case transferring:
							statusTextResId = R.string.status_retrieving_prescriptions;
							buttonLeftImageResId = 0;
							statusActionListener = null;
							statusActionResId = 0;
							break;
						case transfer_failed:
							statusTextResId = R.string.status_transfer_failed;
							buttonLeftImageResId =  R.drawable.grey_ic_phone;
							statusActionResId = R.string.support;
							break;
						case dispensing:
							statusTextResId = R.string.status_preparing_shipment;
							buttonLeftImageResId =  0;
							statusActionResId = 0;
							statusActionListener = null;
							break;
						case dispensing_failed:
						case shipping_failed:
							statusTextResId = R.string.status_preparing_shipment_failed;
							buttonLeftImageResId =  R.drawable.grey_ic_phone;
							statusActionResId = R.string.support;
							break;
						case shipping:
						case delivered:
							statusTextResId = R.string.status_order_shipped;
							buttonLeftImageResId =  0;
							statusActionResId = R.string.track_delivery;
							statusActionListener = v -> {
								String url = deliveryInfo.trackingUrl;
								WebViewActivity.start(context, url,
										context.getString(R.string.track_delivery_header));
							};
							break;
						default:
							statusTextResId = 0;
							buttonLeftImageResId =  0;
							statusActionResId = 0;
							statusActionListener = null;
							break;
					}
				} else {
					// statusActionResId stays 0 here, so the action is hidden below and only the
					// status text is cleared.
					statusTextResId = 0;
					statusActionListener = null;
				}
			} else {
				// No delivery info at all means a completed non-delivery purchase, labelled with
				// the card action.
				statusTextResId = R.string.jaldero_purchase_complete;
				buttonLeftImageResId =  0;
				statusActionResId = R.string.blink_card;
				statusActionListener = trackingActionListener;
			}
			// Text is cleared explicitly on the 0 path so a recycled holder does not keep the
			// previous row's status.
			if (statusTextResId != 0) {
				holder.statusTypeText.setText(statusTextResId);
			} else {
				holder.statusTypeText.setText(null);
			}
			// Setting the listener even when it is null removes the handler left by an earlier
			// binding.
			holder.statusTypeAction.setVisibility(statusActionResId != 0 ? View.VISIBLE: View.GONE);
			if (statusActionResId != 0) {
				holder.statusTypeAction.setText(statusActionResId);
			}
			// Passing 0 clears any phone icon from a previous failure row.
			holder.statusTypeAction.setCompoundDrawablesWithIntrinsicBounds(buttonLeftImageResId, 0, 0, 0);
			holder.statusTypeAction.setOnClickListener(statusActionListener);

			holder.pinnedTypeNoDelivery.setVisibility(View.GONE);
		} else {
			if (!accountMedication.isAvailable()) {
				holder.unavailable.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE, overriding the VISIBLE set above, so the button
				// keeps its space in the row for unavailable medications.
				holder.selectButton.setVisibility(View.INVISIBLE);
			} else {
				holder.unavailable.setVisibility(View.GONE);
				holder.selectButton.setVisibility(View.VISIBLE);
			}

			// Setup buttons
			if (mSavedMedicationFragment.mCartHasItems) {
				// The label depends on the fragment's mCartHasItems flag as read at bind time;
				// rows are not rebound here when it changes.
				holder.selectButton.setText(context.getString(R.string.my_medications_add_button));
			} else {
				holder.selectButton.setText(context.getString(R.string.my_medications_pay_button));
			}

			// With exactly one unpurchased medication, the click skips the cart toggle: it puts
			// the medication in the cart map under its med-name id and pays at once. Otherwise it
			// hides the banner, runs the reveal animation and reports the button's selected state
			// to onCartAction. The tracking event name is chosen from the selected state read
			// before either path runs.
			holder.selectButton.setOnClickListener(v -> {
				TrackingUtils.trackEvent(holder.selectButton.getSelected() ?
						"My Meds Remove From Cart Clicked" : "My Meds Add To Cart Clicked");
				if (mSavedMedicationFragment.getUnpurchasedCount() == 1) { // Only one purchasable medication
					mSavedMedicationFragment.getCartItems().put(accountMedication.getMedNameId(), accountMedication);
					mSavedMedicationFragment.attemptPay();
				} else {
					mSavedMedicationFragment.hideBanner(
							false, SavedMedicationFragment.BannerType.NONE);
					holder.selectButton.reveal();
					mSavedMedicationFragment.onCartAction(accountMedication, holder.selectButton.getSelected());
				}
			});

			// The button's selected state comes from whether the fragment's cart map contains this
			// medication's med-name id, the same key the single-item path writes.
			holder.selectButton.bind(mSavedMedicationFragment.getCartItems().containsKey(accountMedication.getMedNameId()));

			pinnedTopImageDrawable = isDelivery ? R.drawable.ic_delivery : R.drawable.ic_pharmacy;
			holder.pinnedTypeLogo.setImageResource(pinnedTopImageDrawable);

			int pinnedTypeTextResId = isDelivery ? R.string.blink_free_delivery : R.string.blink_free_pickup;
			holder.pinnedTypeText.setText(pinnedTypeTextResId);

			CartManager mm = CartManager.get();
			holder.pinnedSelectionWrapper.setBackgroundResource(R.drawable.bg_round_gray_light);

			holder.pinnedSelectionWrapper.setOnClickListener(v -> {
				// The dialog gets price options looked up by med-name id, med id and quantity,
				// plus the super-saver pharmacy from CartManager.
				PinMedicationJaldeRoDialog dialog = PinMedicationJaldeRoDialog.newInstance("Pin Dialog My Meds", accountMedication,
						PharmacyMapper.toPriceInfo(PersistenceManager.get().getDrugPrice(accountMedication.getMedNameId(), accountMedication.getMedId(), accountMedication.getQuantity())), mm.getSuperSaverPharmacy());
				dialog.setSelectionCallback((priceOption, pharmacyType) -> {
				});
				dialog.show(mSavedMedicationFragment.getFragmentManager(), "Pin Drug Saved Meds");
			});

			// Delivery counts as available only when the stored price for the same id, med id and
			// quantity triple has a non-null delivery entry; otherwise the no-delivery label is
			// shown.
			boolean deliveryAvailable = PersistenceManager.get().getDrugPrice(accountMedication.getMedNameId(), accountMedication.getMedId(), accountMedication.getQuantity()).getDelivery() != null;

			if (deliveryAvailable) {
				holder.pinnedTypeNoDelivery.setVisibility(View.GONE);
			} else {
				holder.pinnedTypeNoDelivery.setVisibility(View.VISIBLE);
			}
		}

		holder.medName.setText(accountMedication.getDisplayedName());
		holder.medDosage.setText(accountMedication.getDisplayedDescription());

		// Handle notifications for this medication
		if (!TextUtils.isEmpty(accountMedication.getUserMessage()) && !TextUtils.isEmpty(accountMedication.getUserMessageUrl())) {
			holder.medicationNotification.setVisibility(View.VISIBLE);
			holder.medicationNotificationText.setText(accountMedication.getUserMessage());

			holder.medicationNotificationButtonLeft.setVisibility(View.VISIBLE);
			holder.medicationNotificationButtonLeft.setText(R.string.medication_free_learn_more);
			holder.medicationNotificationButtonLeft.setOnClickListener(v ->
					WebViewActivity.start(context,
							accountMedication.getUserMessageUrl(),
							mSavedMedicationFragment.getString(R.string.app_name)));
		} else {
			holder.medicationNotification.setVisibility(View.GONE);
		}

		// Show MDV
		holder.medicationContainer.setOnClickListener(v -> {
			TrackingUtils.trackEvent("My Meds Medication Clicked");
			// Started from the fragment's activity, so the result goes to that activity's
			// onActivityResult with request code 230, not to the fragment.
			mSavedMedicationFragment.getActivity().startActivityForResult(MedicationDetailViewActivity.createIntent(
								mSavedMedicationFragment.getActivity(), accountMedication.getSlug(), accountMedication.getDisplayedName()),
								230);

		});
	}

	private void onBindTypeHeader(HeaderViewHolder holder, int position) {
		// Header text comes from the row item itself rather than from the medication.
		holder.headerText.setText(mData.get(position).headerText);
	}

	private void onBindTypeAddMedication(final AddMedicationViewHolder holder, int position) {
		// Logs how many medications are saved, with 0 when the fragment has no list, then asks
		// AppController to post a search-navigation event.
		holder.itemView.setOnClickListener(v -> {
				TrackingUtils.trackEvent("myrx_add_medication",
						"number_saved",
						String.valueOf(mSavedMedicationFragment.getMedications() != null ?
								mSavedMedicationFragment.getMedications().size() :
								0));
				AppController.getInstance(mSavedMedicationFragment.getActivity()).postEvent(new Events.NavigateToSearchEvent());
		});

	}

	private void onBindTypePharmacySearch(final PharmacySearchViewHolder holder, int position) {
		// Same tracking pattern as the add-medication row, but it posts the pharmacy-search
		// navigation event.
		holder.itemView.setOnClickListener(v -> {
			TrackingUtils.trackEvent("myrx_pharmacy_search",
					"number_saved",
					String.valueOf(mSavedMedicationFragment.getMedications() != null ?
							mSavedMedicationFragment.getMedications().size() :
							0));
			AppController.getInstance(mSavedMedicationFragment.getActivity()).postEvent(new Events.NavigateToPharmacySearchEvent());
		});
	}

	private void onBindTypeLearnAboutDelivery(final LearnAboutDeliveryHolder holder, int position) {
		holder.itemView.setOnClickListener(v -> {
			// The context is read at click time, so it reflects the fragment's current attachment
			// rather than the moment of binding.
			final Context context = mSavedMedicationFragment.getContext();
			WebViewActivity.start(context,
					context.getString(R.string.free_delivery_url),
					context.getString(R.string.blink_free_delivery));

		});
	}

	private void onBindTypeZeroStateHeader(final ZeroStateHeaderViewHolder holder, int position) {
		// Only the how-it-works text is clickable, not the whole zero-state row.
		holder.howItWorksText.setOnClickListener((v) ->
						mSavedMedicationFragment.startActivity(
								new Intent(mSavedMedicationFragment.getActivity(), HowBlinkWorksActivity.class)));
	}

	/**
	 * Base for every holder type and used directly for the empty bottom-space row, which needs no
	 * cached views.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View itemView) {
			super(itemView);
		}

	}

}

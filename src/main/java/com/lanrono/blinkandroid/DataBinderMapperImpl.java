/*
 * Maps Android layout resource ids and root view tags to the data binding classes that wrap an
 * inflated view, for the androidx data binding runtime. A static SparseIntArray turns each layout
 * resource id into a dense internal id from 1 to 93. getDataBinder splits that id into blocks of
 * 50 and passes it to one of two switch methods, which check the root view's tag string before
 * constructing a new binding. A second overload serves the two layouts whose bindings take an
 * array of root views, getLayoutId turns a tag string back into its resource id, and
 * convertBrIdToString gives property ids their names. collectDependencies lists the mappers of
 * three other packages so the runtime can resolve their layouts as well.
 */
package com.lanrono.blinkandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountCreateBinding;
import app.databinding.AccountGenderDobBinding;
import app.databinding.AccountNameBinding;
import app.databinding.AccountPhoneZipBindingImpl;
import app.databinding.AccountReasonsBinding;
import app.databinding.ActionButtonBinding;
import app.databinding.MainNavBinding;
import app.databinding.AddressConfirmationBindingImpl;
import app.databinding.AddressCaptureBindingImpl;
import app.databinding.PaymentChoiceBindingImpl;
import app.databinding.AuthenticationBindingImpl;
import app.databinding.TaltaZoActionBindingImpl;
import app.databinding.ReimbursementSwitchBinding;
import app.databinding.ButtonBinding;
import app.databinding.ButtonBindingImpl;
import app.databinding.SavingsBindingImpl;
import app.databinding.CartMedicationItemBinding;
import app.databinding.InsuranceHeaderBinding;
import app.databinding.CartSummaryBinding;
import app.databinding.OrderTotalBindingImpl;
import app.databinding.CartViewBindingImpl;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.ChangeRefillDateBindingImpl;
import app.databinding.ConfigurableSearchBindingImpl;
import app.databinding.ConfirmProcessNowBinding;
import app.databinding.ConfirmationFragmentBindingImpl;
import app.databinding.OrderConfirmationBindingImpl;
import app.databinding.ConsentFormBindingImpl;
import app.databinding.LayoutCouponBannerBindingImpl;
import app.databinding.DeliveryStatusBinding;
import app.databinding.DeliveryStatusBinding;
import app.databinding.EcommSolviTraBindingImpl;
import app.databinding.EcommMedicationsBindingImpl;
import app.databinding.EcommMoreBinding;
import app.databinding.EcommPharmacyBinding;
import app.databinding.ForgotPasswordBindingImpl;
import app.databinding.FragmentVerificationBindingImpl;
import app.databinding.InsuranceCheckBindingImpl;
import app.databinding.ReverieInsuranceDisclaimerBinding;
import app.databinding.ItemRadioOptionBindingImpl;
import app.databinding.ItemTextBinding;
import app.databinding.HelpPanelBinding;
import app.databinding.LoginBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.ManageTaltaZoBinding;
import app.databinding.MedCardBinding;
import app.databinding.CartItemBindingImpl;
import app.databinding.SearchItemBindingImpl;
import app.databinding.MfaConfirmationBindingImpl;
import app.databinding.MfaMethodBindingImpl;
import app.databinding.NoMedicationsBinding;
import app.databinding.OnboardingBindingImpl;
import app.databinding.OrderDetailHeaderImplBinding;
import app.databinding.OfferDetailBinding;
import app.databinding.MiraLorItemBinding;
import app.databinding.OrderSummaryItemBinding;
import app.databinding.PaymentViewHolderBindingImpl;
import app.databinding.OrderSummaryItemBindingImpl;
import app.databinding.PickupPharmacyBindingImpl;
import app.databinding.OtpVerificationBindingImpl;
import app.databinding.PatientProfileBindingImpl;
import app.databinding.PatientProfileFormBindingImpl;
import app.databinding.PickupPharmacyBindingImpl;
import app.databinding.MedicationDetailBinding;
import app.databinding.ProfileTextBinding;
import app.databinding.ReferralCreditBinding;
import app.databinding.ReimbursementConsentBindingImpl;
import app.databinding.ResetPasswordBinding;
import app.databinding.ReverieStartFragmentBindingImpl;
import app.databinding.RxCheckBinding;
import app.databinding.RxConfirmationBinding;
import app.databinding.RxConfirmationBindingImpl;
import app.databinding.RxLookupBinding;
import app.databinding.SearchBindingImpl;
import app.databinding.SearchHeaderBinding;
import app.databinding.ShippingAddressImplBinding;
import app.databinding.SignInFragmentBinding;
import app.databinding.StartBindingImpl;
import app.databinding.StripeCardBindingImpl;
import app.databinding.SubmitDateChangeBindingImpl;
import app.databinding.SummaryHeaderBindingImpl;
import app.databinding.SupportFormBinding;
import app.databinding.IconListBinding;
import app.databinding.ToolbarBlinkBasicBindingImpl;
import app.databinding.UpdateProfileBinding;
import app.databinding.HeaderBinding;
import app.databinding.ViewholderCartInsuranceBinding;
// PENDING: import app.databinding.ViewholderCheckoutSearchBinding2;
import app.databinding.ViewholderMfaHeaderBindingImpl;
import app.databinding.ItemTotalBindingImpl;
import app.databinding.StartContentBinding;
import app.databinding.ItemOrderSummaryBindingImpl;
import app.databinding.TooManyAttemptsBindingImpl;
import app.databinding.CreditCardBinding;
import app.databinding.OrderConfirmationItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only static tables that are filled once, when their
 * class is initialized, and are not written again by any code here. Keeping an entry consistent
 * takes four places in step: the resource id in layoutIds, the case with the same number in the
 * right switch method, the tag literal in that case, and the matching key in LayoutTagHolder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are internal ids 1 to 93, used as switch labels.
   * SparseIntArray.get returns 0 for an absent key, so 0 is never given to a layout and callers
   * treat any value above 0 as known. The initial capacity of 93 equals the number of put calls
   * below, so filling the table needs no growth.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(93);

  static {
    // Unqualified R and com.lanrono.blinkandroid.R name the same class here, because this file is
    // in that package and imports no other R, so the two spellings in this block are
    // interchangeable. Internal ids follow the alphabetical order of the layout names, and each
    // number must equal the case label that builds that layout's binding.
    layoutIds.put(R.layout.activity_main_ecomm, 1);
    layoutIds.put(R.layout.activity_main_reverie, 2);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.activity_onboarding, 3);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.activity_reverie_start, 4);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.activity_start, 5);
    // Ids 6, 7 and 8 are the three button layouts; each is later bound to a different class.
    layoutIds.put(com.lanrono.blinkandroid.R.layout.button_blink_link, 6);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.button_blink_primary, 7);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.button_blink_secondary, 8);
    layoutIds.put(R.layout.dialog_fragment_address_capture, 9);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.dialog_fragment_address_confirmation, 10);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.dialog_fragment_cart_view, 11);
    layoutIds.put(R.layout.dialog_fragment_change_password, 12);
    layoutIds.put(R.layout.dialog_fragment_configurable_search, 13);
    layoutIds.put(R.layout.dialog_fragment_deactivate_account, 14);
    layoutIds.put(R.layout.dialog_fragment_forgot_password, 15);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.dialog_fragment_otp_verification, 16);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.dialog_fragment_referral_credit, 17);
    layoutIds.put(R.layout.dialog_fragment_reset_password, 18);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.dialog_fragment_too_many_attempts, 19);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.dialog_fragment_update_profile, 20);
    // Ids 21 to 24 cover the account creation layouts; the switch builds plain Binding classes for
    // the first three and an Impl class for the fourth.
    layoutIds.put(R.layout.fragment_account_create, 21);
    layoutIds.put(R.layout.fragment_account_gender_dob, 22);
    layoutIds.put(R.layout.fragment_account_name, 23);
    layoutIds.put(R.layout.fragment_account_phone_zip, 24);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_authentication, 25);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_change_refill_date, 26);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_confirm_process_now, 27);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_ecomm_med_details, 28);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_ecomm_medications, 29);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_ecomm_more, 30);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_ecomm_pharmacy, 31);
    layoutIds.put(R.layout.fragment_hipaa_form, 32);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_insurance_check, 33);
    layoutIds.put(R.layout.fragment_landline_error, 34);
    layoutIds.put(R.layout.fragment_login, 35);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_manage_auto_refill, 36);
    layoutIds.put(R.layout.fragment_mfa_confirmation, 37);
    layoutIds.put(R.layout.fragment_mfa_method, 38);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_patient_profile, 39);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_rx_check, 40);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_rx_confirmation, 41);
    layoutIds.put(R.layout.fragment_rx_error, 42);
    layoutIds.put(R.layout.fragment_rx_lookup, 43);
    layoutIds.put(R.layout.fragment_search, 44);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_sign_in, 45);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.fragment_submit_date_change, 46);
    layoutIds.put(R.layout.fragment_verification, 47);
    layoutIds.put(R.layout.fragment_verification_bypass, 48);
    // Ids 49 and 50 are the last two handled by createBindingGroupOne: (50 - 1) / 50 = 0.
    layoutIds.put(R.layout.item_bindable_price_item, 49);
    layoutIds.put(R.layout.item_pricing_option, 50);
    // Id 51 is the first routed to createBindingGroupTwo, because (51 - 1) / 50 = 1.
    layoutIds.put(R.layout.layout_coupon_banner, 51);
    layoutIds.put(R.layout.toolbar_blink_basic, 52);
    // view_cart_button (53) and view_system_message (55) are the only layouts whose bindings are
    // built from a View array, and the only two that the View[] overload of getDataBinder can
    // build.
    layoutIds.put(R.layout.view_cart_button, 53);
    layoutIds.put(R.layout.view_ecomm_cart, 54);
    layoutIds.put(R.layout.view_system_message, 55);
    layoutIds.put(R.layout.viewholder_address_suggestion, 56);
    layoutIds.put(R.layout.viewholder_auto_refill, 57);
    layoutIds.put(R.layout.viewholder_auto_refill_action, 58);
    layoutIds.put(R.layout.viewholder_cart_banner, 59);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.viewholder_cart_insurance, 60);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.viewholder_cart_medication, 61);
    layoutIds.put(R.layout.viewholder_cart_no_insurance, 62);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.viewholder_cart_no_medications, 63);
    layoutIds.put(R.layout.viewholder_cart_total, 64);
    layoutIds.put(R.layout.viewholder_checkout_search, 65);
    layoutIds.put(R.layout.viewholder_colosseum_search_header, 66);
    layoutIds.put(R.layout.viewholder_confirmation_delivery_address, 67);
    layoutIds.put(R.layout.viewholder_confirmation_delivery_status, 68);
    layoutIds.put(R.layout.viewholder_confirmation_header, 69);
    layoutIds.put(R.layout.viewholder_confirmation_medication, 70);
    layoutIds.put(R.layout.viewholder_insurance_disclaimer, 71);
    layoutIds.put(R.layout.viewholder_med_row, 72);
    layoutIds.put(R.layout.viewholder_mfa_header, 73);
    layoutIds.put(R.layout.viewholder_mfa_item, 74);
    layoutIds.put(R.layout.viewholder_order_detail_header, 75);
    layoutIds.put(R.layout.viewholder_order_detail_item, 76);
    layoutIds.put(R.layout.viewholder_order_detail_total, 77);
    layoutIds.put(R.layout.viewholder_order_option, 78);
    layoutIds.put(R.layout.viewholder_patient_profile, 79);
    layoutIds.put(R.layout.viewholder_payment, 80);
    layoutIds.put(R.layout.viewholder_payment_entry, 81);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.viewholder_payment_selector, 82);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.viewholder_pickup_pharmacy, 83);
    layoutIds.put(R.layout.viewholder_reimbursement_consent, 84);
    layoutIds.put(R.layout.viewholder_reverie_my_med, 85);
    layoutIds.put(R.layout.viewholder_reverie_my_med_prices, 86);
    layoutIds.put(R.layout.viewholder_rx_confirmation, 87);
    layoutIds.put(R.layout.viewholder_shipping_address, 88);
    layoutIds.put(R.layout.viewholder_summary_header, 89);
    layoutIds.put(R.layout.viewholder_summary_medication, 90);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.viewholder_summary_message, 91);
    layoutIds.put(com.lanrono.blinkandroid.R.layout.viewholder_summary_total, 92);
    // 93 is the highest internal id. Ids 94 to 100 would still land in the second block, but no
    // layout is given them, and a new layout added here as 94 needs a matching case in
    // createBindingGroupTwo.
    layoutIds.put(com.lanrono.blinkandroid.R.layout.viewholder_transaction, 93);
  }

  /**
   * Returns a new list on each call, sized for exactly the three mappers it adds. The runtime can
   * hand layouts and property ids from androidx's base adapters, the core package and the
   * signature view library to these mappers, so dropping one would leave that package's layouts
   * without a binding from this route.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The list keeps the order of these add calls: base adapters first, then the core package,
    // then the signature view library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanrono.blinkandroid.core.DataBinderMapperImpl());
    result.add(new se.pelmevan.signatureview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The resource id becomes an internal id, the root's
   * tag is required, and the block of 50 the id falls in selects the switch method. A null result
   * means this mapper has no entry for the layout; a known layout whose root has no tag, or the
   * wrong tag, raises an exception instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 from SparseIntArray.get, so the whole block is skipped and the
    // method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag throws a RuntimeException before any
      // binding is built, since the switch methods need the tag to confirm which layout was
      // actually inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are created in groups of 50 internal ids.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: internal id 50 gives (50 - 1) / 50 = 0 and goes to group one; id 51 gives
      // 50 / 50 = 1 and goes to group two; id 93 gives 92 / 50 = 1. Subtracting 1 first is what
      // keeps id 50 in the first block instead of the second.
      if(methodIndex == 0) {
        return createBindingGroupOne(component, view, localizedLayoutId, tag);
      }
      // Only indexes 0 and 1 are handled, covering ids 1 to 100; an id of 101 or more would give
      // an index of 2 and fall through to the null below.
      if(methodIndex == 1) {
        return createBindingGroupTwo(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts not in layoutIds and for any index past the second block.
    return null;
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case accepts only the tag string that
   * LayoutTagHolder registers for the same layout. Any other tag throws an
   * IllegalArgumentException that names the layout and the tag received, so a view inflated from a
   * different layout never receives this layout's binding class. Every match constructs a new
   * instance; nothing is cached between calls.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder sends only ids whose block index is 0, that is 1 to 50, and each of those
    // values has a case below.
    switch(internalId) {
      // Case 1 binds activity_main_ecomm to MainNavBinding. Every case in both switch methods
      // repeats this shape: compare the literal tag, construct on a match, otherwise throw, so
      // each case ends in either a return or a throw and none falls through to the next.
      case  1: {
        // The tag is an Object. Calling equals on the literal means a tag that is not a String
        // fails the match and reaches the throw, rather than needing a cast first.
        if("layout/activity_main_ecomm_0".equals(tag)) {
          return new MainNavBinding(component, view);
        }
        // A mismatch is reported as an error rather than as null, which getDataBinder keeps for
        // layouts it does not know. The message includes the tag received so the layout that was
        // really inflated can be found.
        throw new IllegalArgumentException("The tag for activity_main_ecomm is invalid. Received: " + tag);
      }
      // Case 2 binds activity_main_reverie to MainActivityBindingImpl, not to the MainNavBinding
      // used for the ecomm main layout in case 1.
      case  2: {
        if("layout/activity_main_reverie_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_reverie is invalid. Received: " + tag);
      }
      case  3: {
        if("layout/activity_onboarding_0".equals(tag)) {
          return new OnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      // activity_reverie_start builds ReverieStartFragmentBindingImpl even though the layout name
      // starts with activity.
      case  4: {
        if("layout/activity_reverie_start_0".equals(tag)) {
          return new ReverieStartFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reverie_start is invalid. Received: " + tag);
      }
      case  5: {
        if("layout/activity_start_0".equals(tag)) {
          return new StartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      // button_blink_link is bound to ProfileTextBinding, not to a button class.
      case  6: {
        if("layout/button_blink_link_0".equals(tag)) {
          return new ProfileTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for button_blink_link is invalid. Received: " + tag);
      }
      // The primary button builds ButtonBindingImpl, while the secondary button in case 8 builds
      // ButtonBinding. Both types are imported, so swapping the two would still compile but would
      // change which class each layout gets.
      case  7: {
        if("layout/button_blink_primary_0".equals(tag)) {
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_blink_primary is invalid. Received: " + tag);
      }
      case  8: {
        if("layout/button_blink_secondary_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for button_blink_secondary is invalid. Received: " + tag);
      }
      case  9: {
        if("layout/dialog_fragment_address_capture_0".equals(tag)) {
          return new AddressCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_address_capture is invalid. Received: " + tag);
      }
      case  10: {
        if("layout/dialog_fragment_address_confirmation_0".equals(tag)) {
          return new AddressConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_address_confirmation is invalid. Received: " + tag);
      }
      case  11: {
        if("layout/dialog_fragment_cart_view_0".equals(tag)) {
          return new CartViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_cart_view is invalid. Received: " + tag);
      }
      case  12: {
        if("layout/dialog_fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_change_password is invalid. Received: " + tag);
      }
      case  13: {
        if("layout/dialog_fragment_configurable_search_0".equals(tag)) {
          return new ConfigurableSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_configurable_search is invalid. Received: " + tag);
      }
      // dialog_fragment_deactivate_account is bound to SupportFormBinding.
      case  14: {
        if("layout/dialog_fragment_deactivate_account_0".equals(tag)) {
          return new SupportFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_deactivate_account is invalid. Received: " + tag);
      }
      case  15: {
        if("layout/dialog_fragment_forgot_password_0".equals(tag)) {
          return new ForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_forgot_password is invalid. Received: " + tag);
      }
      case  16: {
        if("layout/dialog_fragment_otp_verification_0".equals(tag)) {
          return new OtpVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_otp_verification is invalid. Received: " + tag);
      }
      case  17: {
        if("layout/dialog_fragment_referral_credit_0".equals(tag)) {
          return new ReferralCreditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_referral_credit is invalid. Received: " + tag);
      }
      case  18: {
        if("layout/dialog_fragment_reset_password_0".equals(tag)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_reset_password is invalid. Received: " + tag);
      }
      case  19: {
        if("layout/dialog_fragment_too_many_attempts_0".equals(tag)) {
          return new TooManyAttemptsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_too_many_attempts is invalid. Received: " + tag);
      }
      case  20: {
        if("layout/dialog_fragment_update_profile_0".equals(tag)) {
          return new UpdateProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_update_profile is invalid. Received: " + tag);
      }
      // Cases 21 to 23 construct plain Binding classes, and case 24 constructs
      // AccountPhoneZipBindingImpl; the constructor call is the only difference between them.
      case  21: {
        if("layout/fragment_account_create_0".equals(tag)) {
          return new AccountCreateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_create is invalid. Received: " + tag);
      }
      case  22: {
        if("layout/fragment_account_gender_dob_0".equals(tag)) {
          return new AccountGenderDobBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_gender_dob is invalid. Received: " + tag);
      }
      case  23: {
        if("layout/fragment_account_name_0".equals(tag)) {
          return new AccountNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_name is invalid. Received: " + tag);
      }
      case  24: {
        if("layout/fragment_account_phone_zip_0".equals(tag)) {
          return new AccountPhoneZipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_phone_zip is invalid. Received: " + tag);
      }
      case  25: {
        if("layout/fragment_authentication_0".equals(tag)) {
          return new AuthenticationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
      }
      case  26: {
        if("layout/fragment_change_refill_date_0".equals(tag)) {
          return new ChangeRefillDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_refill_date is invalid. Received: " + tag);
      }
      case  27: {
        if("layout/fragment_confirm_process_now_0".equals(tag)) {
          return new ConfirmProcessNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_process_now is invalid. Received: " + tag);
      }
      // fragment_ecomm_med_details builds EcommSolviTraBindingImpl.
      case  28: {
        if("layout/fragment_ecomm_med_details_0".equals(tag)) {
          return new EcommSolviTraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ecomm_med_details is invalid. Received: " + tag);
      }
      case  29: {
        if("layout/fragment_ecomm_medications_0".equals(tag)) {
          return new EcommMedicationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ecomm_medications is invalid. Received: " + tag);
      }
      case  30: {
        if("layout/fragment_ecomm_more_0".equals(tag)) {
          return new EcommMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ecomm_more is invalid. Received: " + tag);
      }
      case  31: {
        if("layout/fragment_ecomm_pharmacy_0".equals(tag)) {
          return new EcommPharmacyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ecomm_pharmacy is invalid. Received: " + tag);
      }
      // fragment_hipaa_form builds ConsentFormBindingImpl.
      case  32: {
        if("layout/fragment_hipaa_form_0".equals(tag)) {
          return new ConsentFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hipaa_form is invalid. Received: " + tag);
      }
      case  33: {
        if("layout/fragment_insurance_check_0".equals(tag)) {
          return new InsuranceCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_check is invalid. Received: " + tag);
      }
      // fragment_landline_error is bound to HelpPanelBinding.
      case  34: {
        if("layout/fragment_landline_error_0".equals(tag)) {
          return new HelpPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_landline_error is invalid. Received: " + tag);
      }
      case  35: {
        if("layout/fragment_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // fragment_manage_auto_refill builds ManageTaltaZoBinding.
      case  36: {
        if("layout/fragment_manage_auto_refill_0".equals(tag)) {
          return new ManageTaltaZoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_auto_refill is invalid. Received: " + tag);
      }
      case  37: {
        if("layout/fragment_mfa_confirmation_0".equals(tag)) {
          return new MfaConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mfa_confirmation is invalid. Received: " + tag);
      }
      case  38: {
        if("layout/fragment_mfa_method_0".equals(tag)) {
          return new MfaMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mfa_method is invalid. Received: " + tag);
      }
      case  39: {
        if("layout/fragment_patient_profile_0".equals(tag)) {
          return new PatientProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_patient_profile is invalid. Received: " + tag);
      }
      case  40: {
        if("layout/fragment_rx_check_0".equals(tag)) {
          return new RxCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rx_check is invalid. Received: " + tag);
      }
      // fragment_rx_confirmation builds RxConfirmationBinding; the row layout
      // viewholder_rx_confirmation in case 87 builds the separate RxConfirmationBindingImpl.
      case  41: {
        if("layout/fragment_rx_confirmation_0".equals(tag)) {
          return new RxConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rx_confirmation is invalid. Received: " + tag);
      }
      // fragment_rx_error is bound to AccountReasonsBinding.
      case  42: {
        if("layout/fragment_rx_error_0".equals(tag)) {
          return new AccountReasonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rx_error is invalid. Received: " + tag);
      }
      case  43: {
        if("layout/fragment_rx_lookup_0".equals(tag)) {
          return new RxLookupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rx_lookup is invalid. Received: " + tag);
      }
      case  44: {
        if("layout/fragment_search_0".equals(tag)) {
          return new SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  45: {
        if("layout/fragment_sign_in_0".equals(tag)) {
          return new SignInFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
      }
      case  46: {
        if("layout/fragment_submit_date_change_0".equals(tag)) {
          return new SubmitDateChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_submit_date_change is invalid. Received: " + tag);
      }
      case  47: {
        if("layout/fragment_verification_0".equals(tag)) {
          return new FragmentVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification is invalid. Received: " + tag);
      }
      // fragment_verification_bypass is bound to HeaderBinding, while fragment_verification in
      // case 47 gets FragmentVerificationBindingImpl.
      case  48: {
        if("layout/fragment_verification_bypass_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_bypass is invalid. Received: " + tag);
      }
      // item_bindable_price_item is bound to ItemTextBinding.
      case  49: {
        if("layout/item_bindable_price_item_0".equals(tag)) {
          return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bindable_price_item is invalid. Received: " + tag);
      }
      // Case 50 is the last id of the first block. item_pricing_option is bound to
      // MedicationDetailBinding.
      case  50: {
        if("layout/item_pricing_option_0".equals(tag)) {
          return new MedicationDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pricing_option is invalid. Received: " + tag);
      }
    }
    // Returned for any internalId without a case. getDataBinder routes only 1 to 50 here, and each
    // of those has a case.
    return null;
  }

  /**
   * Applies the same tag check as createBindingGroupOne to internal ids 51 to 93, the second
   * block. Cases 53 and 55 differ from the rest: they wrap the single root in a one-element View
   * array, because those two binding classes take an array of roots, the same form that the View[]
   * overload of getDataBinder passes in.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids 94 to 100 also reach this method by block index, but they have no case and return null,
    // because no layout is given those ids.
    switch(internalId) {
      case  51: {
        // Case 51 is the first id of the second block and follows the same tag check as every case
        // in group one.
        if("layout/layout_coupon_banner_0".equals(tag)) {
          return new LayoutCouponBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_coupon_banner is invalid. Received: " + tag);
      }
      case  52: {
        if("layout/toolbar_blink_basic_0".equals(tag)) {
          return new ToolbarBlinkBasicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_blink_basic is invalid. Received: " + tag);
      }
      // ActionButtonBinding is built from a View array, so the lone root is wrapped as new
      // View[]{view}. The View[] overload builds the same class from the caller's whole array.
      case  53: {
        if("layout/view_cart_button_0".equals(tag)) {
          return new ActionButtonBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_cart_button is invalid. Received: " + tag);
      }
      case  54: {
        if("layout/view_ecomm_cart_0".equals(tag)) {
          return new CartSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_ecomm_cart is invalid. Received: " + tag);
      }
      // view_system_message uses the same wrapped-array form as case 53, with IconListBinding.
      case  55: {
        if("layout/view_system_message_0".equals(tag)) {
          return new IconListBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_system_message is invalid. Received: " + tag);
      }
      // viewholder_address_suggestion is bound to PaymentChoiceBindingImpl.
      case  56: {
        if("layout/viewholder_address_suggestion_0".equals(tag)) {
          return new PaymentChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_address_suggestion is invalid. Received: " + tag);
      }
      // viewholder_auto_refill builds ReimbursementSwitchBinding, and the action row in case 58
      // builds TaltaZoActionBindingImpl.
      case  57: {
        if("layout/viewholder_auto_refill_0".equals(tag)) {
          return new ReimbursementSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_auto_refill is invalid. Received: " + tag);
      }
      case  58: {
        if("layout/viewholder_auto_refill_action_0".equals(tag)) {
          return new TaltaZoActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_auto_refill_action is invalid. Received: " + tag);
      }
      // viewholder_cart_banner builds SavingsBindingImpl.
      case  59: {
        if("layout/viewholder_cart_banner_0".equals(tag)) {
          return new SavingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cart_banner is invalid. Received: " + tag);
      }
      case  60: {
        if("layout/viewholder_cart_insurance_0".equals(tag)) {
          return new ViewholderCartInsuranceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cart_insurance is invalid. Received: " + tag);
      }
      case  61: {
        if("layout/viewholder_cart_medication_0".equals(tag)) {
          return new CartMedicationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cart_medication is invalid. Received: " + tag);
      }
      // viewholder_cart_no_insurance is bound to InsuranceHeaderBinding, while the insurance row
      // in case 60 has its own class.
      case  62: {
        if("layout/viewholder_cart_no_insurance_0".equals(tag)) {
          return new InsuranceHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cart_no_insurance is invalid. Received: " + tag);
      }
      case  63: {
        if("layout/viewholder_cart_no_medications_0".equals(tag)) {
          return new NoMedicationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cart_no_medications is invalid. Received: " + tag);
      }
      case  64: {
        if("layout/viewholder_cart_total_0".equals(tag)) {
          return new OrderTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_cart_total is invalid. Received: " + tag);
      }
      case  65: {
        if("layout/viewholder_checkout_search_0".equals(tag)) {
          // PENDING: return new ViewholderCheckoutSearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_checkout_search is invalid. Received: " + tag);
      }
      // viewholder_colosseum_search_header builds SearchHeaderBinding.
      case  66: {
        if("layout/viewholder_colosseum_search_header_0".equals(tag)) {
          return new SearchHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_colosseum_search_header is invalid. Received: " + tag);
      }
      // The delivery address row builds DeliveryStatusBinding, and the delivery status row in case
      // 68 builds OrderConfirmationItemBindingImpl, so in these two cases the class names do not
      // follow the layout names.
      case  67: {
        if("layout/viewholder_confirmation_delivery_address_0".equals(tag)) {
          return new DeliveryStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_confirmation_delivery_address is invalid. Received: " + tag);
      }
      case  68: {
        if("layout/viewholder_confirmation_delivery_status_0".equals(tag)) {
          return new OrderConfirmationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_confirmation_delivery_status is invalid. Received: " + tag);
      }
      // viewholder_confirmation_header builds ConfirmationFragmentBindingImpl, and the medication
      // row in case 70 builds OrderConfirmationBindingImpl.
      case  69: {
        if("layout/viewholder_confirmation_header_0".equals(tag)) {
          return new ConfirmationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_confirmation_header is invalid. Received: " + tag);
      }
      case  70: {
        if("layout/viewholder_confirmation_medication_0".equals(tag)) {
          return new OrderConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_confirmation_medication is invalid. Received: " + tag);
      }
      case  71: {
        if("layout/viewholder_insurance_disclaimer_0".equals(tag)) {
          return new ReverieInsuranceDisclaimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_insurance_disclaimer is invalid. Received: " + tag);
      }
      // viewholder_med_row is bound to SearchItemBindingImpl.
      case  72: {
        if("layout/viewholder_med_row_0".equals(tag)) {
          return new SearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_med_row is invalid. Received: " + tag);
      }
      case  73: {
        if("layout/viewholder_mfa_header_0".equals(tag)) {
          return new ViewholderMfaHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_mfa_header is invalid. Received: " + tag);
      }
      // viewholder_mfa_item builds ItemRadioOptionBindingImpl; the header in case 73 has its own
      // ViewholderMfaHeaderBindingImpl.
      case  74: {
        if("layout/viewholder_mfa_item_0".equals(tag)) {
          return new ItemRadioOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_mfa_item is invalid. Received: " + tag);
      }
      case  75: {
        if("layout/viewholder_order_detail_header_0".equals(tag)) {
          return new OrderDetailHeaderImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_order_detail_header is invalid. Received: " + tag);
      }
      // viewholder_order_detail_item builds OfferDetailBinding.
      case  76: {
        if("layout/viewholder_order_detail_item_0".equals(tag)) {
          return new OfferDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_order_detail_item is invalid. Received: " + tag);
      }
      case  77: {
        if("layout/viewholder_order_detail_total_0".equals(tag)) {
          return new ItemTotalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_order_detail_total is invalid. Received: " + tag);
      }
      // viewholder_order_option builds MiraLorItemBinding.
      case  78: {
        if("layout/viewholder_order_option_0".equals(tag)) {
          return new MiraLorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_order_option is invalid. Received: " + tag);
      }
      case  79: {
        if("layout/viewholder_patient_profile_0".equals(tag)) {
          return new PatientProfileFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_patient_profile is invalid. Received: " + tag);
      }
      case  80: {
        if("layout/viewholder_payment_0".equals(tag)) {
          return new PaymentViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_payment is invalid. Received: " + tag);
      }
      // viewholder_payment_entry builds StripeCardBindingImpl.
      case  81: {
        if("layout/viewholder_payment_entry_0".equals(tag)) {
          return new StripeCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_payment_entry is invalid. Received: " + tag);
      }
      // viewholder_payment_selector is bound to StartContentBinding.
      case  82: {
        if("layout/viewholder_payment_selector_0".equals(tag)) {
          return new StartContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_payment_selector is invalid. Received: " + tag);
      }
      case  83: {
        if("layout/viewholder_pickup_pharmacy_0".equals(tag)) {
          return new PickupPharmacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_pickup_pharmacy is invalid. Received: " + tag);
      }
      case  84: {
        if("layout/viewholder_reimbursement_consent_0".equals(tag)) {
          return new ReimbursementConsentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_reimbursement_consent is invalid. Received: " + tag);
      }
      // The two reverie medication rows differ: viewholder_reverie_my_med builds MedCardBinding
      // and the prices row in case 86 builds CartItemBindingImpl.
      case  85: {
        if("layout/viewholder_reverie_my_med_0".equals(tag)) {
          return new MedCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_reverie_my_med is invalid. Received: " + tag);
      }
      case  86: {
        if("layout/viewholder_reverie_my_med_prices_0".equals(tag)) {
          return new CartItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_reverie_my_med_prices is invalid. Received: " + tag);
      }
      case  87: {
        if("layout/viewholder_rx_confirmation_0".equals(tag)) {
          return new RxConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_rx_confirmation is invalid. Received: " + tag);
      }
      case  88: {
        if("layout/viewholder_shipping_address_0".equals(tag)) {
          return new ShippingAddressImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_shipping_address is invalid. Received: " + tag);
      }
      case  89: {
        if("layout/viewholder_summary_header_0".equals(tag)) {
          return new SummaryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_summary_header is invalid. Received: " + tag);
      }
      // viewholder_summary_medication builds ItemOrderSummaryBindingImpl.
      case  90: {
        if("layout/viewholder_summary_medication_0".equals(tag)) {
          return new ItemOrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_summary_medication is invalid. Received: " + tag);
      }
      // The summary message row builds OrderSummaryItemBinding and the summary total row in case
      // 92 builds OrderSummaryItemBindingImpl; the two classes differ only by the Impl suffix.
      case  91: {
        if("layout/viewholder_summary_message_0".equals(tag)) {
          return new OrderSummaryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_summary_message is invalid. Received: " + tag);
      }
      case  92: {
        if("layout/viewholder_summary_total_0".equals(tag)) {
          return new OrderSummaryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_summary_total is invalid. Received: " + tag);
      }
      // Case 93 is the highest internal id in layoutIds. viewholder_transaction is bound to
      // CreditCardBinding.
      case  93: {
        if("layout/viewholder_transaction_0".equals(tag)) {
          return new CreditCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_transaction is invalid. Received: " + tag);
      }
    }
    // Returned for ids 94 to 100 and for any other value without a case.
    return null;
  }

  /**
   * Builds a binding whose layout has several root views. Returns null for a null or empty array,
   * for a layout not in layoutIds, and for every known layout except view_cart_button (53) and
   * view_system_message (55). Only the first view's tag is checked, and the whole array is handed
   * to the binding's constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same rule as the single-view overload: a result of 0 means the layout is unknown
    // here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are passed on without
      // inspection.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no block split here because only two ids are handled. Any other known id leaves
      // the switch and returns null, so calling this overload for internal id 1
      // (activity_main_ecomm) gives null rather than an error.
      switch(localizedLayoutId) {
        case  53: {
          if("layout/view_cart_button_0".equals(tag)) {
            return new ActionButtonBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_cart_button is invalid. Received: " + tag);
        }
        case  55: {
          if("layout/view_system_message_0".equals(tag)) {
            return new IconListBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_system_message is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts that have no array form.
    return null;
  }

  /**
   * Looks the id up in InnerBrLookup. SparseArray.get returns null for a key that was never put,
   * so an unlisted id, such as 52, yields null rather than an exception. The first call causes
   * InnerBrLookup to be initialized, which fills the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The names of the BR property ids, for the runtime's messages.
   */
  private static class InnerBrLookup {
    /**
     * Holds 34 entries, matching the initial capacity. The keys leave wide gaps, for example from
     * 133 to 189, and a SparseArray stores only the keys present, so the gaps take no space.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);
    static {
      // Id 0 is named _all, the data binding id that stands for a change to every property at
      // once.
      sKeys.put(0, "_all");
      sKeys.put(51, "code");
      sKeys.put(56, "contactText");
      sKeys.put(79, "errorMessage");
      sKeys.put(92, "iconRes");
      sKeys.put(94, "headerRes");
      sKeys.put(95, "challenge");
      sKeys.put(108, "loading");
      sKeys.put(112, "trackingUrl");
      sKeys.put(113, "secondaryAction");
      sKeys.put(114, "transferAvailable");
      sKeys.put(116, "consultationUrl");
      sKeys.put(117, "pharmacyName");
      sKeys.put(118, "consultationNote");
      sKeys.put(123, "taltaZoFlag");
      sKeys.put(126, "deliveryNote");
      sKeys.put(127, "medicationName");
      sKeys.put(128, "pickupNote");
      sKeys.put(129, "pricingOptions");
      sKeys.put(131, "refillNote");
      sKeys.put(133, "primaryAction");
      sKeys.put(189, "quantity");
      sKeys.put(190, "optionName");
      sKeys.put(191, "pricing");
      sKeys.put(192, "selected");
      sKeys.put(249, "tooManyAttempts");
      sKeys.put(255, "valid");
      sKeys.put(265, "enableCheckout");
      sKeys.put(266, "hasConsultationNote");
      sKeys.put(267, "hasDeliveryNote");
      sKeys.put(268, "hasPickupNote");
      sKeys.put(269, "hasRefillNote");
      sKeys.put(270, "optionsVisible");
      sKeys.put(271, "refillAvailable");
    }
  }

  /**
   * Reverse lookup from a root tag string such as "layout/fragment_login_0" to its layout resource
   * id. Returns 0 for a null tag or for a tag not in the table. The null check returns early
   * without touching LayoutTagHolder, so the map is built only when a real tag is looked up.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is tested for null before unboxing; returning tmpVal directly for an unknown tag
    // would throw a NullPointerException.
    Integer tmpVal = LayoutTagHolder.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the map in a nested class means it is built when getLayoutId first reaches it, not
   * when the mapper class loads. Java's class initialization runs the static block once, even if
   * several threads reach it at the same time.
   */
  private static class LayoutTagHolder {
    /**
     * A capacity of 93 gives a 128-slot table with a resize threshold of 96, so all 93 entries fit
     * without rehashing.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(93);
    static {
      // Each key has the form "layout/" + layout name + "_0" and must equal the literal in that
      // layout's switch case. If the two disagree, a tag that getLayoutId resolves would be
      // rejected by getDataBinder with an IllegalArgumentException.
      layoutIdsByTag.put("layout/activity_main_ecomm_0", R.layout.activity_main_ecomm);
      layoutIdsByTag.put("layout/activity_main_reverie_0", com.lanrono.blinkandroid.R.layout.activity_main_reverie);
      layoutIdsByTag.put("layout/activity_onboarding_0", com.lanrono.blinkandroid.R.layout.activity_onboarding);
      layoutIdsByTag.put("layout/activity_reverie_start_0", com.lanrono.blinkandroid.R.layout.activity_reverie_start);
      layoutIdsByTag.put("layout/activity_start_0", com.lanrono.blinkandroid.R.layout.activity_start);
      layoutIdsByTag.put("layout/button_blink_link_0", com.lanrono.blinkandroid.R.layout.button_blink_link);
      layoutIdsByTag.put("layout/button_blink_primary_0", com.lanrono.blinkandroid.R.layout.button_blink_primary);
      layoutIdsByTag.put("layout/button_blink_secondary_0", com.lanrono.blinkandroid.R.layout.button_blink_secondary);
      layoutIdsByTag.put("layout/dialog_fragment_address_capture_0", R.layout.dialog_fragment_address_capture);
      layoutIdsByTag.put("layout/dialog_fragment_address_confirmation_0", com.lanrono.blinkandroid.R.layout.dialog_fragment_address_confirmation);
      layoutIdsByTag.put("layout/dialog_fragment_cart_view_0", com.lanrono.blinkandroid.R.layout.dialog_fragment_cart_view);
      layoutIdsByTag.put("layout/dialog_fragment_change_password_0", R.layout.dialog_fragment_change_password);
      layoutIdsByTag.put("layout/dialog_fragment_configurable_search_0", R.layout.dialog_fragment_configurable_search);
      layoutIdsByTag.put("layout/dialog_fragment_deactivate_account_0", R.layout.dialog_fragment_deactivate_account);
      layoutIdsByTag.put("layout/dialog_fragment_forgot_password_0", R.layout.dialog_fragment_forgot_password);
      layoutIdsByTag.put("layout/dialog_fragment_otp_verification_0", com.lanrono.blinkandroid.R.layout.dialog_fragment_otp_verification);
      layoutIdsByTag.put("layout/dialog_fragment_referral_credit_0", com.lanrono.blinkandroid.R.layout.dialog_fragment_referral_credit);
      layoutIdsByTag.put("layout/dialog_fragment_reset_password_0", R.layout.dialog_fragment_reset_password);
      layoutIdsByTag.put("layout/dialog_fragment_too_many_attempts_0", com.lanrono.blinkandroid.R.layout.dialog_fragment_too_many_attempts);
      layoutIdsByTag.put("layout/dialog_fragment_update_profile_0", com.lanrono.blinkandroid.R.layout.dialog_fragment_update_profile);
      layoutIdsByTag.put("layout/fragment_account_create_0", R.layout.fragment_account_create);
      layoutIdsByTag.put("layout/fragment_account_gender_dob_0", R.layout.fragment_account_gender_dob);
      layoutIdsByTag.put("layout/fragment_account_name_0", R.layout.fragment_account_name);
      layoutIdsByTag.put("layout/fragment_account_phone_zip_0", R.layout.fragment_account_phone_zip);
      layoutIdsByTag.put("layout/fragment_authentication_0", com.lanrono.blinkandroid.R.layout.fragment_authentication);
      layoutIdsByTag.put("layout/fragment_change_refill_date_0", com.lanrono.blinkandroid.R.layout.fragment_change_refill_date);
      layoutIdsByTag.put("layout/fragment_confirm_process_now_0", com.lanrono.blinkandroid.R.layout.fragment_confirm_process_now);
      layoutIdsByTag.put("layout/fragment_ecomm_med_details_0", com.lanrono.blinkandroid.R.layout.fragment_ecomm_med_details);
      layoutIdsByTag.put("layout/fragment_ecomm_medications_0", com.lanrono.blinkandroid.R.layout.fragment_ecomm_medications);
      layoutIdsByTag.put("layout/fragment_ecomm_more_0", com.lanrono.blinkandroid.R.layout.fragment_ecomm_more);
      layoutIdsByTag.put("layout/fragment_ecomm_pharmacy_0", com.lanrono.blinkandroid.R.layout.fragment_ecomm_pharmacy);
      layoutIdsByTag.put("layout/fragment_hipaa_form_0", R.layout.fragment_hipaa_form);
      layoutIdsByTag.put("layout/fragment_insurance_check_0", com.lanrono.blinkandroid.R.layout.fragment_insurance_check);
      layoutIdsByTag.put("layout/fragment_landline_error_0", R.layout.fragment_landline_error);
      layoutIdsByTag.put("layout/fragment_login_0", R.layout.fragment_login);
      layoutIdsByTag.put("layout/fragment_manage_auto_refill_0", com.lanrono.blinkandroid.R.layout.fragment_manage_auto_refill);
      layoutIdsByTag.put("layout/fragment_mfa_confirmation_0", R.layout.fragment_mfa_confirmation);
      layoutIdsByTag.put("layout/fragment_mfa_method_0", R.layout.fragment_mfa_method);
      layoutIdsByTag.put("layout/fragment_patient_profile_0", com.lanrono.blinkandroid.R.layout.fragment_patient_profile);
      layoutIdsByTag.put("layout/fragment_rx_check_0", com.lanrono.blinkandroid.R.layout.fragment_rx_check);
      layoutIdsByTag.put("layout/fragment_rx_confirmation_0", com.lanrono.blinkandroid.R.layout.fragment_rx_confirmation);
      layoutIdsByTag.put("layout/fragment_rx_error_0", R.layout.fragment_rx_error);
      layoutIdsByTag.put("layout/fragment_rx_lookup_0", R.layout.fragment_rx_lookup);
      layoutIdsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIdsByTag.put("layout/fragment_sign_in_0", com.lanrono.blinkandroid.R.layout.fragment_sign_in);
      layoutIdsByTag.put("layout/fragment_submit_date_change_0", com.lanrono.blinkandroid.R.layout.fragment_submit_date_change);
      layoutIdsByTag.put("layout/fragment_verification_0", R.layout.fragment_verification);
      layoutIdsByTag.put("layout/fragment_verification_bypass_0", R.layout.fragment_verification_bypass);
      layoutIdsByTag.put("layout/item_bindable_price_item_0", R.layout.item_bindable_price_item);
      layoutIdsByTag.put("layout/item_pricing_option_0", R.layout.item_pricing_option);
      layoutIdsByTag.put("layout/layout_coupon_banner_0", R.layout.layout_coupon_banner);
      layoutIdsByTag.put("layout/toolbar_blink_basic_0", R.layout.toolbar_blink_basic);
      // The tags for the two array-built layouts, 53 and 55, have the same form as every other
      // tag; nothing in a tag marks a binding built from a View array.
      layoutIdsByTag.put("layout/view_cart_button_0", R.layout.view_cart_button);
      layoutIdsByTag.put("layout/view_ecomm_cart_0", R.layout.view_ecomm_cart);
      layoutIdsByTag.put("layout/view_system_message_0", R.layout.view_system_message);
      layoutIdsByTag.put("layout/viewholder_address_suggestion_0", R.layout.viewholder_address_suggestion);
      layoutIdsByTag.put("layout/viewholder_auto_refill_0", R.layout.viewholder_auto_refill);
      layoutIdsByTag.put("layout/viewholder_auto_refill_action_0", R.layout.viewholder_auto_refill_action);
      layoutIdsByTag.put("layout/viewholder_cart_banner_0", R.layout.viewholder_cart_banner);
      layoutIdsByTag.put("layout/viewholder_cart_insurance_0", com.lanrono.blinkandroid.R.layout.viewholder_cart_insurance);
      layoutIdsByTag.put("layout/viewholder_cart_medication_0", com.lanrono.blinkandroid.R.layout.viewholder_cart_medication);
      layoutIdsByTag.put("layout/viewholder_cart_no_insurance_0", R.layout.viewholder_cart_no_insurance);
      layoutIdsByTag.put("layout/viewholder_cart_no_medications_0", com.lanrono.blinkandroid.R.layout.viewholder_cart_no_medications);
      layoutIdsByTag.put("layout/viewholder_cart_total_0", R.layout.viewholder_cart_total);
      layoutIdsByTag.put("layout/viewholder_checkout_search_0", R.layout.viewholder_checkout_search);
      layoutIdsByTag.put("layout/viewholder_colosseum_search_header_0", R.layout.viewholder_colosseum_search_header);
      layoutIdsByTag.put("layout/viewholder_confirmation_delivery_address_0", R.layout.viewholder_confirmation_delivery_address);
      layoutIdsByTag.put("layout/viewholder_confirmation_delivery_status_0", R.layout.viewholder_confirmation_delivery_status);
      layoutIdsByTag.put("layout/viewholder_confirmation_header_0", R.layout.viewholder_confirmation_header);
      layoutIdsByTag.put("layout/viewholder_confirmation_medication_0", R.layout.viewholder_confirmation_medication);
      layoutIdsByTag.put("layout/viewholder_insurance_disclaimer_0", R.layout.viewholder_insurance_disclaimer);
      layoutIdsByTag.put("layout/viewholder_med_row_0", R.layout.viewholder_med_row);
      layoutIdsByTag.put("layout/viewholder_mfa_header_0", R.layout.viewholder_mfa_header);
      layoutIdsByTag.put("layout/viewholder_mfa_item_0", R.layout.viewholder_mfa_item);
      layoutIdsByTag.put("layout/viewholder_order_detail_header_0", R.layout.viewholder_order_detail_header);
      layoutIdsByTag.put("layout/viewholder_order_detail_item_0", R.layout.viewholder_order_detail_item);
      layoutIdsByTag.put("layout/viewholder_order_detail_total_0", R.layout.viewholder_order_detail_total);
      layoutIdsByTag.put("layout/viewholder_order_option_0", R.layout.viewholder_order_option);
      layoutIdsByTag.put("layout/viewholder_patient_profile_0", R.layout.viewholder_patient_profile);
      layoutIdsByTag.put("layout/viewholder_payment_0", R.layout.viewholder_payment);
      layoutIdsByTag.put("layout/viewholder_payment_entry_0", R.layout.viewholder_payment_entry);
      layoutIdsByTag.put("layout/viewholder_payment_selector_0", com.lanrono.blinkandroid.R.layout.viewholder_payment_selector);
      layoutIdsByTag.put("layout/viewholder_pickup_pharmacy_0", com.lanrono.blinkandroid.R.layout.viewholder_pickup_pharmacy);
      layoutIdsByTag.put("layout/viewholder_reimbursement_consent_0", R.layout.viewholder_reimbursement_consent);
      layoutIdsByTag.put("layout/viewholder_reverie_my_med_0", R.layout.viewholder_reverie_my_med);
      layoutIdsByTag.put("layout/viewholder_reverie_my_med_prices_0", R.layout.viewholder_reverie_my_med_prices);
      layoutIdsByTag.put("layout/viewholder_rx_confirmation_0", R.layout.viewholder_rx_confirmation);
      layoutIdsByTag.put("layout/viewholder_shipping_address_0", R.layout.viewholder_shipping_address);
      layoutIdsByTag.put("layout/viewholder_summary_header_0", R.layout.viewholder_summary_header);
      layoutIdsByTag.put("layout/viewholder_summary_medication_0", R.layout.viewholder_summary_medication);
      layoutIdsByTag.put("layout/viewholder_summary_message_0", com.lanrono.blinkandroid.R.layout.viewholder_summary_message);
      layoutIdsByTag.put("layout/viewholder_summary_total_0", com.lanrono.blinkandroid.R.layout.viewholder_summary_total);
      // The last of the 93 entries, one for each layout in layoutIds, so each layout that
      // getDataBinder accepts can also be found by its tag.
      layoutIdsByTag.put("layout/viewholder_transaction_0", com.lanrono.blinkandroid.R.layout.viewholder_transaction);
    }
  }
}

/*
 * Defines public string constants for analytics event names, so calling code can share one
 * identifier for each event instead of retyping the literal. There are no methods and no mutable
 * state, so no call order applies. The values come in three spellings side by side: lowercase
 * words joined by underscores, capitalised words separated by spaces, and a few lowercase phrases
 * with spaces. Any code that receives one of these sees only the string value, never the
 * constant's name.
 */
package com.lanrono.blinkandroid.analytics;

/**
 * Every field is static final and set from a literal, so Java treats each one as a compile-time
 * constant and copies its value into every class that references it. After editing a value, every
 * class that uses it must be recompiled, or it keeps the old string.
 */
public class Events {

    /**
     * These two values use capitalised words with spaces, unlike the underscore style of the
     * register_ group below. Java string equality is case- and space-sensitive, so any comparison
     * has to match the exact value, not a normalised form of it.
     */
    public static final String UNIVERSAL_LINK = "Universal Link";
    public static final String REGISTER_DEVICE = "Register Device";

    // Events
    public static final String REGISTER_CREATE_ACCOUNT = "register_create_account";

    /**
     * These values start with the same register_ prefix as register_create_account just above. A
     * new entry meant for this group needs that prefix in its value, because only the string
     * leaves this class, not its place in the source.
     */
    public static final String REGISTER_LOGIN = "register_login";
    public static final String REGISTER_ENTER_EMAIL = "register_enter_email";
    public static final String REGISTER_ENTER_PASSWORD = "register_enter_password";
    public static final String REGISTER_ENTER_REFERRAL_CODE = "register_enter_referral_code";
    public static final String REGISTER_AGREE_TO_TERMS = "register_agree_to_terms";

    /**
     * Both values begin with forgot_password_, so the two steps can be told apart from the login_
     * values below by prefix alone.
     */
    public static final String FORGOT_PASSWORD_ENTER_EMAIL = "forgot_password_enter_email";
    public static final String FORGOT_PASSWORD_RESET_PASSWORD = "forgot_password_reset_password";

    /**
     * The more_ prefix sets these two apart from LOG_OUT_CLICKED and LOG_OUT_CONFIRMED further
     * down, which are spelled in the spaced style. The two families never compare equal.
     */
    public static final String MORE_LOG_IN = "more_log_in";
    public static final String MORE_LOG_OUT_CANCEL = "more_log_out_cancel";

    /**
     * The login_ values are separate strings from LOGIN_CLICKED below. For example, "login_login"
     * and "Login Clicked" differ in case, separator and wording, so they count as two distinct
     * events.
     */
    public static final String LOGIN_ENTER_EMAIL = "login_enter_email";
    public static final String LOGIN_ENTER_PASSWORD = "login_enter_password";
    public static final String LOGIN_LOGIN = "login_login";
    public static final String LOGIN_FORGOT_PASSWORD = "login_forgot_password";
    public static final String LOGIN_CREATE_ACCOUNT = "login_create_account";

    /**
     * These four values are spaced and capitalised, and each mirrors its constant name word for
     * word.
     */
    public static final String LOGIN_CLICKED = "Login Clicked";
    public static final String GET_STARTED = "Get Started";
    public static final String PRIVACY_POLICY_CLICKED = "Privacy Policy Clicked";
    public static final String TERMS_OF_SERVICE_CLICKED = "Terms Of Service Clicked";

    /**
     * This value keeps the underscore style even though the constants around it use spaces, so it
     * differs from SEARCH and NAV_SEARCH_CLICKED further down.
     */
    public static final String SEARCH_MEDICATION_PRESSED = "search_medication_pressed";

    public static final String FAQ_CLICKED = "FAQ Clicked";
    public static final String ABOUT_US_CLICKED = "About Us Clicked";
    public static final String HOW_IT_WORKS_BANNER_CLOSED = "How It Works Banner Closed";
    public static final String HOW_IT_WORKS_CLICKED = "How It Works Clicked";

    public static final String ADD_PAYMENT_SAVE_CLICKED = "Add Payment Save Clicked";
    public static final String ADD_PAYMENT_CAMERA_CLICKED = "Add Payment Camera Clicked";

    public static final String RATE_APP_BANNER_VIEWED = "Rate App Banner Viewed";

    /**
     * These three values put the verb first, "Added Product", while most spaced values end with a
     * verb such as Clicked. Code that relies on a suffix like " Clicked" would miss them.
     */
    public static final String ADDED_PRODUCT = "Added Product";
    public static final String VIEWED_PRODUCT = "Viewed Product";
    public static final String SAVED_PRODUCT = "Saved Product";

    /**
     * Each My Meds value repeats its constant name with spaces in place of underscores. For
     * example, MY_MEDS_BANNER_RATE_APP_BANNER_CLICKED_NOT_NOW becomes "My Meds Banner Rate App
     * Banner Clicked Not Now", with the word Banner appearing twice.
     */
    public static final String MY_MEDS_ADD_TO_CART_CLICKED = "My Meds Add To Cart Clicked";
    public static final String MY_MEDS_BANNER_HOW_IT_WORKS_BANNER_CLICKED = "My Meds Banner How It Works Banner Clicked";
    public static final String MY_MEDS_BANNER_HOW_IT_WORKS_BANNER_CLICKED_CLOSE = "My Meds Banner How It Works Banner Clicked Close";
    public static final String MY_MEDS_BANNER_DID_YOU_SAVE_BANNER_CLICKED_NO = "My Meds Banner Did You Save Banner Clicked No";
    public static final String MY_MEDS_BANNER_DID_YOU_SAVE_BANNER_CLICKED_YES = "My Meds Banner Did You Save Banner Clicked Yes";
    public static final String MY_MEDS_BANNER_RATE_APP_BANNER_CLICKED_RATE_APP = "My Meds Banner Rate App Banner Clicked Rate App";
    public static final String MY_MEDS_BANNER_RATE_APP_BANNER_CLICKED_NOT_NOW = "My Meds Banner Rate App Banner Clicked Not Now";
    public static final String MY_MEDS_BANNER_INVITE_FRIENDS_BANNER_CLICKED = "My Meds Banner Invite Friends Banner Clicked";
    public static final String MY_MEDS_MEDICATION_CLICKED = "My Meds Medication Clicked";
    public static final String MY_MEDS_REMOVE_FROM_CART_CLICKED = "My Meds Remove From Cart Clicked";
    public static final String MY_MEDS_SEND_CLICKED = "My Meds Send Clicked";

    /**
     * The three camera payment capture values share one stem and end in Clicked, Cancel and
     * Success. They differ only in that last word.
     */
    public static final String START_CHECKOUT_CLICKED = "Start Checkout Clicked";
    public static final String CHECKOUT_APPLY_PROMO_CLICKED = "Checkout Apply Promo Clicked";
    public static final String CHECKOUT_CAMERA_PAYMENT_CAPTURE_CLICKED = "Checkout Camera Payment Capture Clicked";
    public static final String CHECKOUT_CAMERA_PAYMENT_CAPTURE_CANCEL = "Checkout Camera Payment Capture Cancel";
    public static final String CHECKOUT_CAMERA_PAYMENT_CAPTURE_SUCCESS = "Checkout Camera Payment Capture Success";

    /**
     * All the nav drawer values start with "Nav Drawer ", so a prefix test on that string finds
     * exactly these eleven constants.
     */
    public static final String NAV_DRAWER_OPENED = "Nav Drawer Opened";
    public static final String NAV_DRAWER_SIGN_IN_CLICKED = "Nav Drawer Sign In Clicked";
    public static final String NAV_DRAWER_COMPLETE_INFO_CLICKED = "Nav Drawer Complete Info Clicked";
    public static final String NAV_DRAWER_SETTINGS_CLICKED = "Nav Drawer Settings Clicked";
    public static final String NAV_DRAWER_HOW_IT_WORKS_CLICKED = "Nav Drawer How It Works Clicked";
    public static final String NAV_DRAWER_INVITE_FRIENDS_CLICKED = "Nav Drawer Invite Friends Clicked";
    public static final String NAV_DRAWER_CONTACT_US_CLICKED = "Nav Drawer Contact Us Clicked";
    public static final String NAV_DRAWER_ABOUT_US_CLICKED = "Nav Drawer About Us Clicked";
    public static final String NAV_DRAWER_TERMS_OF_USE_CLICKED = "Nav Drawer Terms Of Use Clicked";
    public static final String NAV_DRAWER_PRIVACY_POLICY_CLICKED = "Nav Drawer Privacy Policy Clicked";
    public static final String NAV_DRAWER_PARTICIPATING_PHARMACIES_CLICKED = "Nav Drawer Participating Pharmacies Clicked";

    /**
     * The Invite values do not share a single prefix. "Nav Invite Clicked" and "Invite Friends
     * Referral Stats Link Clicked" sit beside ones that start with "Invite ", so a prefix test on
     * "Invite" misses the first of these.
     */
    public static final String INVITE_BANNER_VIEWED = "Invite Banner Viewed";
    public static final String NAV_INVITE_CLICKED = "Nav Invite Clicked";
    public static final String INVITE_COPY_CODE_CLICKED = "Invite Copy Code Clicked";
    public static final String INVITE_FACEBOOK_CLICKED = "Invite Facebook Clicked";
    public static final String INVITE_TWITTER_CLICKED = "Invite Twitter Clicked";
    public static final String INVITE_EMAIL_CLICKED = "Invite Email Clicked";
    public static final String INVITE_SMS_CLICKED = "Invite SMS Clicked";
    public static final String INVITE_SYSTEM_SHARE_CLICKED = "Invite System Share Clicked";
    public static final String INVITE_FRIENDS_REFERRAL_STATS_LINK_CLICKED = "Invite Friends Referral Stats Link Clicked";

    /**
     * This pair splits one action into the press and the response. The values differ only in their
     * final word, Pressed or Response.
     */
    public static final String COUPONS_APPLY_COUPON_PRESSED = "Coupons Apply Coupon Pressed";
    public static final String COUPONS_APPLY_COUPON_RESPONSE = "Coupons Apply Coupon Response";

    /**
     * This value is in underscore style, while ONBOARDING_PAGE_CHANGE a few lines below is spaced
     * and capitalised, even though both names start with ONBOARDING_.
     */
    public static final String ONBOARDING_DONE_PRESSED = "onboarding_done_pressed";

    // Onboarding Tutorial Events
    public static final String TUTORIAL_SKIP_PRESSED = "tutorial_skip_pressed";

    // Page change
    public static final String TUTORIAL_PAGE_CHANGE = "tutorial_page_change";
    /**
     * Compare with tutorial_page_change just above. The two page-change values differ in case and
     * separator, so they are separate strings.
     */
    public static final String ONBOARDING_PAGE_CHANGE = "Onboarding Page Change";

    /**
     * The medication_ values share a prefix with the select constants further down, which is the
     * only link between them.
     */
    public static final String MEDICATION_SAVE = "medication_save";
    public static final String MEDICATION_PAY = "medication_pay";

    /**
     * Session Started is spaced, while reimbursement_consent_checked on the next line uses
     * underscores. This shows the mixed styles sit next to each other throughout the class.
     */
    public static final String SESSION_STARTED = "Session Started";
    public static final String REIMBURSEMENT_CONSENT_CHECKED = "reimbursement_consent_checked";


    /**
     * The constants come in select and set pairs for form, dosage and quantity. Each select value
     * uses the underscore style with a medication_ prefix, and each set value is a short lowercase
     * phrase with a space and no prefix.
     */
    public static final String MEDICATION_SELECT_FORM = "medication_select_form";
    /**
     * "set form" contains a space and no underscore, so it cannot be built from
     * MEDICATION_SET_FORM by swapping separators. It must be used as written.
     */
    public static final String MEDICATION_SET_FORM = "set form";
    public static final String MEDICATION_SELECT_DOSAGE = "medication_select_dosage";
    public static final String MEDICATION_SET_DOSAGE = "set dosage";
    public static final String MEDICATION_SELECT_QUANTITY = "medication_select_quantity";
    public static final String MEDICATION_SET_QUANTITY = "set quantity";

    // screen views
    public static final String SCREEN_VIEW = "screen_viewed";

    /**
     * "Search" is a single word with no qualifier, so it differs from the Pharmacy Search values
     * below and from NAV_SEARCH_CLICKED.
     */
    public static final String SEARCH = "Search";
    public static final String PHARMACY_SEARCH_PHARAMACY_CLICKED = "Pharmacy Search Pharamacy Clicked";
    public static final String PHARMACY_SEARCH_BACK_TO_MAP_CLICKED = "Pharmacy Search Back To Map Clicked";
    public static final String PHARMACY_SEARCH_MY_LOCATION_CLICKED = "Pharmacy Search My Location Clicked";
    public static final String PHARMACY_SEARCH_SHOW_IN_LIST_CLICKED = "Pharmacy Search Show In List Clicked";
    public static final String PHARMACY_SEARCH_PHARMACY_DETAILS_FIND_MY_MEDS_CLICKED = "Pharmacy Search Pharmacy Details Find My Meds Clicked";

    /**
     * The card fields come in pairs, one ending in Field Entered and one ending in Field
     * Validation Error, for number, expiration and CVC in that order.
     */
    public static final String CHECKOUT_CARD_NUMBER_FIELD_ENTERED = "Checkout Card Number Field Entered";
    public static final String CHECKOUT_CARD_NUMBER_FIELD_VALIDATION_ERROR = "Checkout Card Number Field Validation Error";
    public static final String CHECKOUT_CARD_EXPIRATION_FIELD_ENTERED = "Checkout Card Expiration Field Entered";
    public static final String CHECKOUT_CARD_EXPIRATION_FIELD_VALIDATION_ERROR = "Checkout Card Expiration Field Validation Error";
    public static final String CHECKOUT_CARD_CVC_FIELD_ENTERED = "Checkout Card CVC Field Entered";
    public static final String CHECKOUT_CARD_CVC_FIELD_VALIDATION_ERROR = "Checkout Card CVC Field Validation Error";

    /**
     * These two values are spaced and capitalised like most of the class. The second one keeps
     * UrbanAirship as one word inside the string.
     */
    public static final String USER_SESSION_EXPIRED = "User Session Expired";
    public static final String URBAN_AIRSHIP_EXCEPTION = "UrbanAirship Exception";

    // My RX events
    public static final String MYRX_ADD_MEDICATION = "myrx_add_medication";
    /**
     * Both myrx_ values use underscores with that prefix, matching the style of the register_ and
     * login_ groups above.
     */
    public static final String MYRX_PHARMACY_SEARCH = "myrx_pharmacy_search";

    // one off events
    public static final String SAVED_MEDICATION_REMOVE_CONFIRMED = "Saved Medication Remove Confirmed";
    /**
     * "Cancel Confirmed" names no screen or object. It is a separate string from
     * TRANSACTION_HISTORY_CANCEL_CLICKED and ORDER_DETAILS_CANCEL_CLICKED.
     */
    public static final String CANCEL_CONFIRMED = "Cancel Confirmed";

    public static final String TRANSACTION_HISTORY_CLICKED = "Transaction History Clicked";
    public static final String TRANSACTION_HISTORY_CANCEL_CLICKED = "Transaction History Cancel Clicked";
    public static final String CONTACT_US_CALL_AT_PHARMACY_CLICKED = "Contact Us Call At Pharmacy Clicked";
    public static final String CONTACT_US_CALL_BLINK_SUPPORT_CLICKED = "Contact Us Call Blink Support Clicked";
    public static final String CONTACT_US_CALL_OTHER_QUESTIONS_CLICKED = "Contact Us Call Other Questions Clicked";
    public static final String CONTACT_US_EMAIL_CLICKED = "Contact Us Email Clicked";
    public static final String CONTACT_US_CALL_PHANTOM_NUMBER_CLICKED = "Contact Us Call Phantom Number Clicked";
    /**
     * The three payments values share the "Payments " prefix and end in Clicked.
     */
    public static final String PAYMENTS_SET_DEFAULT_CLICKED = "Payments Set Default Clicked";
    public static final String PAYMENTS_DELETE_CLICKED = "Payments Delete Clicked";
    public static final String PAYMENTS_ADD_NEW_CLICKED = "Payments Add New Clicked";
    public static final String ORDER_DETAILS_CANCEL_CLICKED = "Order Details Cancel Clicked";
    public static final String SETTINGS_ADD_PROMO_CLICKED = "Settings Add Promo Clicked ";
    public static final String SETTINGS_REFERRAL_CREDITS_CLICKED = "Settings Referral Credits Clicked";
    public static final String UPDATE_PROFILE_SAVE_CLICKED = "Update Profile Save Clicked";
    public static final String UPDATE_PROFILE_EMAIL_US_CLICKED = "Update Profile Email Us Clicked";
    public static final String CHANGE_PASSWORD_SAVE_CLICKED = "Change Password Save Clicked";
    public static final String PHARMACIST_INSTRUCTIONS_PHONE_NUMBER_CLICKED = "Pharmacist Instructions Phone Number Clicked";
    public static final String FIRST_APP_DISCOUNT_ALERT_CLOSED = "First App Discount Alert Closed";
    public static final String FIRST_APP_DISCOUNT_ALERT_SHOWN = "First App Discount Alert Shown";
    public static final String NAV_SEARCH_CLICKED = "Nav Search Clicked";

    /**
     * These two values are spaced and capitalised. They never equal the more_log_out_cancel value
     * above.
     */
    public static final String LOG_OUT_CLICKED = "Log Out Clicked";
    public static final String LOG_OUT_CONFIRMED = "Log Out Confirmed";
    public static final String AUTH_SIGN_IN_CLICKED = "Auth Sign In Clicked";
    public static final String AUTH_CREATE_ACCOUNT_CLICKED = "Auth Create Account Clicked";
    public static final String AUTH_CONTINUE_SUCCESS = "Auth Continue Success";
    public static final String AUTH_CONTINUE_FAILED = "Auth Continue Failed";
    public static final String AUTH_FORGOT_PASSWORD_RESET_CLICKED = "Auth Forgot Password Reset Clicked";
    public static final String AUTH_TOS_CLICKED = "Auth TOS Clicked";
    public static final String AUTH_PP_CLICKED = "Auth PP Clicked";
    public static final String AUTH_CREATE_ACCOUNT_INVITE_CODE_CLICKED = "Auth Create Account Invite Code Clicked";
    public static final String AUTH_PHONE_CAPTURE_INFO_CLICKED = "Auth Phone Capture Info Clicked";
    public static final String AUTH_CLOSE_CLICKED = "Auth Close Clicked";
    public static final String AUTH_SIGN_IN_FORGOT_PASSWORD_CLICKED = "Auth Sign In Forgot Password Clicked";
    public static final String WALLET_ACTIVITY_EMAIL_CLICKED = "Wallet Activity Email Clicked";
    public static final String VIEWED_END_OF_INVITE_CONTENT = "Viewed End of Invite Content";
    public static final String POST_PURCHASE_PHARMACY_SWITCH_SHOWN = "Post Purchase Pharmacy Switch Shown";
    public static final String POST_PURCHASE_PHARMACY_SWITCH_SWITCH_CLICKED = "Post Purchase Pharmacy Switch Switch Clicked";
    public static final String POST_PURCHASE_PHARMACY_SWITCH_CLOSE_CLICKED = "Post Purchase Pharmacy Switch Close Clicked";
    public static final String SAVED_DEFERRED_DEEPLINK_CODE = "Saved Deferred Deeplink Code";
    public static final String INVALID_INVITE_CODE_FROM_DEFERRED_DEEPLINK = "Invalid Invite Code From Deferred Deeplink";
    public static final String PHARMACY_BOTTOM_BANNER_SEARCH_CLICKED = "Pharmacy Bottom Banner Search Clicked";
    public static final String PHARMACY_BOTTOM_BANNER_REFILL_CLICKED = "Pharmacy Bottom Banner Refill Clicked";
    public static final String AUTH_MED_NAME_OPT_IN_CHECKBOX = "Auth Med Name Opt In Checkbox";
    public static final String AUTH_SMS_OPT_IN_CHECKBOX = "Auth SMS Opt In Checkbox";
    /**
     * The words in this value are in the reverse order of the constant name. Searching recorded
     * events for "App Installed" would not find "Installed App".
     */
    public static final String APP_INSTALLED = "Installed App";
    /**
     * This value carries more words than its constant name: search_page_test_audience_baseline for
     * SEARCH_PAGE_TEST. Callers should go by the value.
     */
    public static final String SEARCH_PAGE_TEST = "search_page_test_audience_baseline";
    /**
     * "Started Checkout" is a separate string from "Start Checkout Clicked" above, differing in
     * tense and in the Clicked suffix.
     */
    public static final String STARTED_CHECKOUT = "Started Checkout";
    public static final String COMPLETED_ORDER = "Completed Order";
    public static final String LOGGED_IN = "Logged in";
    public static final String CREATED_ACCOUNT = "Created Account";
    public static final String ORDER_EXCEPTION = "order_exception";
    /**
     * The change_password_ values use underscores, while CHANGE_PASSWORD_SAVE_CLICKED above is
     * spaced. So "change_password_save" and "Change Password Save Clicked" are two distinct
     * events.
     */
    public static final String CHANGE_PASSWORD_ENTER_CONFIRM= "change_password_enter_confirm";
    public static final String CHANGE_PASSWORD_ENTER_NEW= "change_password_enter_new";
    public static final String CHANGE_PASSWORD_ENTER_CURRENT = "change_password_enter_current";
    public static final String CHANGE_PASSWORD_SAVE = "change_password_save";
    public static final String VIEW_PHARMACY_CARD_CLICKED = "View Pharmacy Card Clicked";
    public static final String PATIENT_INSTRUCTIONS_CLICKED = "Patient Instructions Clicked";
    public static final String PATIENT_INSTRUCTIONS_CALL_AT_PHARMACY_CLICKED = "Patient Instructions Call At Pharmacy Clicked";
    public static final String PATIENT_INSTRUCTIONS_CALL_BLINK_SUPPORT_CLICKED= "Patient Instructions Call Blink Support Clicked";
    public static final String PATIENT_INSTRUCTIONS_CALL_OTHER_QUESTIONS_CLICKED= "Patient Instructions Call Other Questions Clicked";
    public static final String PHARMACY_CARD_FLIPPED= "Pharmacy Card Flipped";
    public static final String PHARMACY_CARD_PATIENT_NUMBER_CLICKED= "Pharmacy Card Patient Number Clicked";
    public static final String PHARMACY_CARD_PHARMACIST_NUMBER_CLICKED= "Pharmacy Card Pharmacist Number Clicked";
    public static final String PHARMACY_CARD_ACTIVE_VOUCHER_CLICKED= "Pharmacy Card Active Voucher Clicked";
    /**
     * The value is the single lowercase word "entered". It shares no text with MDV_SHOWN, so
     * searching recorded data for the constant name will not find it.
     */
    public static final String MDV_SHOWN= "entered";
    /**
     * Unlike MDV_SHOWN, this value does contain the letters MDV.
     */
    public static final String MDV_DEEPLINK_FROM_WEB = "MDV Deeplink From Web";
    public static final String PHARMACY_SEARCH_BASE_ACTIVITY_CLICKED = "Pharmacy Search BaseActivity Clicked";
    public static final String CLAIMED_ACCOUNT = "Claimed Account";
    public static final String PHARMACY_PRIMARY_PAYOR_BANNER_CLICKED = "Pharmacy Primary Payor Banner Clicked";
    /**
     * The push values share the "Push " prefix and differ only in Received, Opened or Dismissed.
     */
    public static final String PUSH_RECEIVED = "Push Received";
    public static final String PUSH_OPENED = "Push Opened";
    public static final String PUSH_DISMISSED = "Push Dismissed";
    /**
     * Pharmacy Search Action ends in Action rather than Clicked, so it falls outside any suffix
     * test on Clicked.
     */
    public static final String PHARMACY_SEARCH_ACTION = "Pharmacy Search Action";
    public static final String CLICKED_SEARCH_RESULT = "Clicked Search Result";
    /**
     * Both of the last two values begin with the verb, Clicked, instead of ending with it like
     * most entries here.
     */
    public static final String CLICKED_POPULAR_MEDICATION = "Clicked Popular Medication";
}

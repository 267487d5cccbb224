/*
 * Converts network responses and model objects into the app's V2 database models and client cart
 * items, with one static method per type. Composite converters such as convertOrderItem,
 * converPharmacyInternal and convertWalletBalance call the smaller converters for their nested
 * parts, so a null nested part becomes a null field instead of ending the conversion. Most
 * single-object converters return null for null input. The list and map converters build a new
 * collection for the caller. The drug price methods flatten the price tiers of a DrugPrice into
 * one V2DrugPrice per category that is present.
 */
package com.lanrono.blinkandroid.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.V2DeliveryInfo;
import com.lanrono.blinkandroid.db.DataUtil;
import com.lanrono.blinkandroid.db.models.v2.Address;
import com.lanrono.blinkandroid.db.models.v2.Coordinates;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BasePrice;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2CardPaymentOrRefund;
import com.lanrono.blinkandroid.db.models.v2.V2Coupon;
import com.lanrono.blinkandroid.db.models.v2.V2DrugPrice;
import com.lanrono.blinkandroid.db.models.v2.V2DrugPrices;
import com.lanrono.blinkandroid.db.models.v2.V2Experiment;
import com.lanrono.blinkandroid.db.models.v2.V2OrderItem;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyBrand;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation;
import com.lanrono.blinkandroid.db.models.v2.V2UserMessage;
import com.lanrono.blinkandroid.db.models.v2.V2UserStats;
import com.lanrono.blinkandroid.db.models.v2.V2WalletActivityItem;
import com.lanrono.blinkandroid.db.models.v2.V2WalletBalance;
import com.lanrono.blinkandroid.db.models.v2.V2WalletValue;
import com.lanrono.blinkandroid.cvo.network.account.AccountResponse;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.cvo.network.account.BlinkCard;
import com.lanrono.blinkandroid.models.CardPaymentsRefund;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.models.Coupon;
import com.lanrono.blinkandroid.models.DeliveryInfo;
import com.lanrono.blinkandroid.models.DrugDetails;
import com.lanrono.blinkandroid.models.DrugDosage;
import com.lanrono.blinkandroid.models.DrugForm;
import com.lanrono.blinkandroid.models.DrugPrice;
import com.lanrono.blinkandroid.models.DrugQuantity;
import com.lanrono.blinkandroid.cvo.network.account.Experiment;
import com.lanrono.blinkandroid.models.MyMedication;
import com.lanrono.blinkandroid.models.OrderItem;
import com.lanrono.blinkandroid.cvo.network.account.OtherMedication;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyLocation;
import com.lanrono.blinkandroid.cvo.core.pharmacy.V2NetworkAddress;
import com.lanrono.blinkandroid.models.PurchasePrice;
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication;
import com.lanrono.blinkandroid.models.UserMessage;
import com.lanrono.blinkandroid.cvo.network.account.UserStats;
import com.lanrono.blinkandroid.models.WalletActivityItem;
import com.lanrono.blinkandroid.models.WalletBalance;
import com.lanrono.blinkandroid.models.WalletPriceAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ConverterUtils {
    @SuppressWarnings("unchecked")
    public static <T> List<T> convertGenericToSpecificList(List<Object> list) {
        List<T> out = new ArrayList<>();
        for (Object obj : list) {
            out.add((T) obj);
        }
        return out;
    }

    public static OtherMedication convertToOtherMedication(@NonNull SimpleMedication medication) {
        // A null or empty id becomes a null Integer. Any other id is parsed with Integer.valueOf,
        // which throws NumberFormatException for text such as "abc".
        return new OtherMedication(!TextUtils.isEmpty(medication.getId()) ? Integer.valueOf(medication.getId()) : null,
                medication.getName());
    }

    /**
     * Keeps the input order with one output per input. One unparsable id aborts the whole list
     * through the exception in convertToOtherMedication.
     */
    public static List<OtherMedication> convertToOtherMedications(@NonNull List<SimpleMedication> simpleMedications) {
        List<OtherMedication> otherMedications = new ArrayList<>();
        for (SimpleMedication medication : simpleMedications) {
            otherMedications.add(convertToOtherMedication(medication));
        }
        return otherMedications;
    }

    public static Address convertPharmacyAddress(V2NetworkAddress address) {
        if (address == null) {
            return null;
        }
        return new Address(address.getCity(), address.getState(), address.getStreet1(), address.getStreet2(), address.getZipCode());
    }

    public static Coordinates convertPharmacyCoordinates(com.lanrono.blinkandroid.cvo.core.pharmacy.Coordinates coordinates) {
        if (coordinates == null) {
            return null;
        }
        // Both getLat and getLng are unboxed with doubleValue, so a coordinates object must carry
        // both values.
        Double lat = coordinates.getLat().doubleValue();
        Double lng = coordinates.getLng().doubleValue();
        return new Coordinates(lat, lng);
    }

    public static V2PharmacyLocation convertPharmacyLocation(PharmacyLocation pharmacyLocation) {
        if (pharmacyLocation == null) {
            return null;
        }
        // The address and the coordinates are converted independently, so either one may be null
        // in the resulting location.
        Address address = convertPharmacyAddress(pharmacyLocation.getAddressV2());
        Coordinates coordinates = convertPharmacyCoordinates(pharmacyLocation.getCoordinates());
        return new V2PharmacyLocation(address, coordinates, pharmacyLocation.getFax(), pharmacyLocation.getPhone());
    }

    public static V2PharmacyBrand converPharmacyBrand(PharmacyBrand brand) {
        if (brand == null) {
            return null;
        }
        return new V2PharmacyBrand(brand.getFormattedName(), brand.getShortName());
    }

    public static V2UserMessage convertUserMessage(UserMessage userMessage) {
        if (userMessage == null) {
            return null;
        }
        return new V2UserMessage(userMessage.getTitle(), userMessage.getMessage(), userMessage.getUrl(), userMessage.getLevel());
    }

    /**
     * Same conversion as convertPharmacy, except that the result is tied to the given account id.
     */
    public static V2Pharmacy convertAccountPharmacy(String accountId, Pharmacy pharmacy) {
        return converPharmacyInternal(accountId, pharmacy);
    }

    private static V2Pharmacy converPharmacyInternal(String accountId, Pharmacy pharmacy) {
        // A pharmacy without a location yields null, not a partial result, because the pharmacy id
        // is read from the location.
        if (pharmacy == null || pharmacy.getLocation() == null) {
            return null;
        }
        V2PharmacyBrand v2PharmacyBrand = converPharmacyBrand(pharmacy.getBrand());
        PharmacyLocation pharmacyLocation = pharmacy.getLocation();
        String pharmacyId = pharmacyLocation.getId();
        V2PharmacyLocation v2PharmacyLocation = convertPharmacyLocation(pharmacyLocation);
        return new V2Pharmacy(accountId, pharmacyId, pharmacy.getName(), pharmacy.getIsSupersaver(), pharmacy.getIsAffiliated(), pharmacy.getIsInNetwork(), pharmacy.getIsDelivery(), pharmacy.getNetworkId(), v2PharmacyBrand, v2PharmacyLocation);
    }

    /**
     * Passes a null account id, for pharmacies that are not stored against an account.
     */
    public static V2Pharmacy convertPharmacy(Pharmacy pharmacy) {
        return converPharmacyInternal(null, pharmacy);
    }

    public static V2Coupon convertCoupon(Coupon coupon) {
        if (coupon == null) {
            return null;
        }
        return new V2Coupon(coupon.getAppliedAmount(), coupon.getDescription(), coupon.getRawAmount());
    }

    public static V2OrderItem convertOrderItem(OrderItem orderItem) {
        if (orderItem == null) {
            return null;
        }
        V2Coupon v2Coupon = convertCoupon(orderItem.getCoupon());
        V2UserMessage v2UserMessage = convertUserMessage(orderItem.getUserMessage());

        // The prices stay null and the category falls back to edlp when the order item has no
        // PurchasePrice.
        V2BasePrice v2BasePrice = null;
        V2BasePrice v2CouponValue = null;
        PriceCategory priceCategory = PriceCategory.edlp;

        PurchasePrice price = orderItem.getPrice();
        if (price != null) {
            v2BasePrice = convertBasePrice(price.getBasePrice());
            // The couponed price goes through the same BasePrice conversion as the base price, so
            // each one keeps its own price id, raw value and display value.
            v2CouponValue = convertBasePrice(price.getPriceWithCoupons());
            priceCategory = price.getPriceCategory();
        }

        return new V2OrderItem(orderItem.getId(), orderItem.getOrderId(),
                orderItem.getAmpId(), orderItem.getCreatedOn(), orderItem.getCancelledOn(), orderItem.getFilledOn(),
                orderItem.getFormattedName(), orderItem.getFormattedDescription(), orderItem.getStatusType(),
                orderItem.getDisplayStatusType(), orderItem.getMedId(),
                orderItem.getMedNameId(), orderItem.getSlug(), orderItem.getImageUrl(),
                v2BasePrice, v2CouponValue, priceCategory, v2Coupon, v2UserMessage,
                orderItem.getQuantity());
    }

    private static V2BasePrice convertBasePrice(BasePrice basePrice) {
        if (basePrice == null) {
            return null;
        }
        return new V2BasePrice(basePrice.getPriceId(), basePrice.getRawValue(), basePrice.getDisplayValue());
    }

    /**
     * The account id is not part of CardPaymentsRefund; it comes from the caller and is stored
     * alongside the card brand, last4 and amount.
     */
    public static V2CardPaymentOrRefund convertPaymentOrRefund(String accountId, CardPaymentsRefund paymentsRefund) {
        if (paymentsRefund == null) {
            return null;
        }
        return new V2CardPaymentOrRefund(accountId, paymentsRefund.getAmount(), paymentsRefund.getBrand(), paymentsRefund.getLast4(), paymentsRefund.getType());
    }

    public static V2Account convertAccount(AccountResponse accountResponse) {
        if (accountResponse == null) {
            return null;
        }

        return new V2Account(accountResponse.getId(), accountResponse.getDob(), accountResponse.getEmail(),
                accountResponse.getFirstName(), accountResponse.getLastName(), accountResponse.getGender(),
                accountResponse.getMobileNumber(), accountResponse.getZipCode(), null, DataUtil.safeBoolean(accountResponse.isPhantom()),
                DataUtil.safeBoolean(accountResponse.getMedInfoOptIn()), DataUtil.safeBoolean(accountResponse.getSmsOptIn()),
                DataUtil.safeBoolean(accountResponse.getHasPatientProfile()));
    }


    public static V2UserStats convertUserStats(String accountId, UserStats userStats) {
        // Stats without an account id are dropped as null, because the V2 row is keyed by that id.
        if(TextUtils.isEmpty(accountId) || userStats == null) {
            return null;
        }

        // Each of the three counts is unboxed with intValue, so a response with a missing count
        // fails here instead of returning null.
        return new V2UserStats(accountId, userStats.getCartItemCount().intValue(), userStats.getPaymentCardCount().intValue(), userStats.getOrderCount().intValue());
    }

    public static V2BlinkCard convertBlinkCard(String accountId, BlinkCard blinkCard) {
        if(TextUtils.isEmpty(accountId) || blinkCard == null) {
            return null;
        }

        return new V2BlinkCard(accountId, blinkCard.getCardholderId(), blinkCard.getRxPcn(), blinkCard.getRxGroup(),
                blinkCard.getRxBin(), blinkCard.getStatus(), blinkCard.getCompany(), blinkCard.getRxAmountOwed(),
                blinkCard.getPharmacistHelpNumber(), blinkCard.getBelriTroNumber());
    }

    public static V2WalletBalance convertWalletBalance(String accountId, WalletBalance walletBalance) {
        // Uses the same account-id and null guard as the other per-account converters.
        if(TextUtils.isEmpty(accountId) || walletBalance == null) {
            return null;
        }

        // Each of the three balances may independently be null, since convertWalletValue maps null
        // to null.
        V2WalletValue availableBalance = convertWalletValue(walletBalance.getAvailableBalance());
        V2WalletValue currentBalance = convertWalletValue(walletBalance.getCurrentBalance());
        V2WalletValue employerCredits = convertWalletValue(walletBalance.getEmployerCredits());

        return new V2WalletBalance(accountId, availableBalance, currentBalance, employerCredits);
    }

    private static V2WalletValue convertWalletValue(WalletPriceAmount amount) {
        if (amount == null) {
            return null;
        }
        return new V2WalletValue(amount.getDisplayValue(), amount.getRawValue());
    }

    public static List<V2WalletActivityItem> convertWalletActivity(String accountId, List<WalletActivityItem> activityItems) {
        // The debug log includes the whole list through its toString, which can be long for a
        // large activity history.
        Timber.d("convertWalletActivity() called with: accountId = [" + accountId + "], activityItems = [" + activityItems + "]");
        List<V2WalletActivityItem> v2WalletActivityItems = new ArrayList<>();

        // Returns an empty list, never null, so callers can iterate over the result without a
        // check.
        if(TextUtils.isEmpty(accountId) || activityItems == null || activityItems.size() == 0) {
            return v2WalletActivityItems;
        }

        for(WalletActivityItem activityItem : activityItems) {
            V2WalletActivityItem w = convertWalletActivityItem(accountId, activityItem);
            // Items that convert to null are skipped. For example, three items with one null entry
            // give a list of two.
            if(w != null) {
                v2WalletActivityItems.add(w);
            }
        }

        return v2WalletActivityItems;
    }

    private static V2WalletActivityItem convertWalletActivityItem(String accountId, WalletActivityItem activityItem) {
        if(TextUtils.isEmpty(accountId) || activityItem == null) {
            return null;
        }

        return new V2WalletActivityItem(activityItem.getId(), accountId, convertWalletValue(activityItem.getAmount()), activityItem.getCreatedOn(), activityItem.getMessage(), activityItem.getOperation());
    }

    /**
     * Builds a map from medId to that medication's price list. A medication with a null drug is
     * left out. Because HashMap.put replaces the previous value, a later medication with the same
     * medId overwrites the earlier list.
     */
    public static Map<String, List<V2DrugPrice>> extractDrugPrices(List<MyMedication> myMedications) {
        Map<String, List<V2DrugPrice>> results = new HashMap<>();

        if (myMedications == null) {
            return results;
        }

        for (MyMedication medication : myMedications) {
            String medId = medication.getMedId();
            String medNameId = medication.getMedNameId();
            DrugQuantity quantity = medication.getDrug();
            if (quantity != null) {
                Float rawQuantity = quantity.getRawQuantity();
                DrugPrice drugPrice = quantity.getPrice();

                // A null medId is accepted as a key by HashMap, so at most one medication without
                // an id survives in the map.
                results.put(medId, extractDrugPrices(medNameId, medId, rawQuantity, drugPrice));
            }
        }

        return results;
    }

    /**
     * Adds at most three entries in the fixed order edlp, local, delivery, skipping null tiers;
     * retail is never included. For example, a price with only edlp and delivery gives [edlp,
     * delivery]. drugPrice must be non-null because it is read directly.
     */
    public static List<V2DrugPrice> extractDrugPrices(String medNameId, String medId, Float quantity, DrugPrice drugPrice) {
        List<V2DrugPrice> results = new ArrayList<>();
        if (drugPrice.getEdlp() != null) {
            results.add(convertSingleDrugPrice(medNameId, medId, quantity, PriceCategory.edlp, drugPrice.getEdlp()));
        }
        if (drugPrice.getLocal() != null) {
            results.add(convertSingleDrugPrice(medNameId, medId, quantity, PriceCategory.local, drugPrice.getLocal()));
        }
        if (drugPrice.getDelivery() != null) {
            results.add(convertSingleDrugPrice(medNameId, medId, quantity, PriceCategory.delivery, drugPrice.getDelivery()));
        }

        return results;
    }

    public static V2DrugPrice convertSingleDrugPrice(String medNameId, String medId, Float rawQuantity, PriceCategory priceCategory,
                                                     BasePrice value) {
        // The tier's priceId is used both as the V2DrugPrice id and inside the nested V2BasePrice.
        // A null value therefore throws at value.getPriceId().
        return new V2DrugPrice(value.getPriceId(), medNameId, medId, rawQuantity, priceCategory, convertBasePrice(value));
    }

    /**
     * Flattens forms, then dosages, then quantities into one list. Forms with null dosages and
     * dosages with null quantities are skipped. For example, two forms with one dosage each, three
     * quantities per dosage and only an edlp price give six entries.
     */
    public static List<V2DrugPrice> extractDrugPrices(DrugDetails drugDetails) {
        List<V2DrugPrice> results = new ArrayList<>();
        if(drugDetails == null || drugDetails.getForms() == null) {
            return results;
        }

        for(DrugForm drugForm : drugDetails.getForms()) {
            if(drugForm.getDosages() == null) {
                continue;
            }
            for(DrugDosage dosage : drugForm.getDosages()) {
                if(dosage.getQuantities() == null) {
                    continue;
                }
                for (DrugQuantity quantity : dosage.getQuantities()) {
                    // medNameId comes from the top-level details, but medId comes from each
                    // dosage, so entries from different dosages carry different medIds.
                    String medNameId = drugDetails.getMedNameId();
                    String medId = dosage.getMedId();
                    Float rawQuantity = quantity.getRawQuantity();

                    DrugPrice drugPrice = quantity.getPrice();

                    results.addAll(extractDrugPrices(medNameId, medId, rawQuantity, drugPrice));
                }
            }
        }

        return results;
    }

    public static List<ClientCartItem> convertCartItems(List<CartItem> cartItems) {
        List<ClientCartItem> clientCartItems = new ArrayList<>();
        for(CartItem cartItem : cartItems) {
            // Every cart item must have a price with a base price, because both are read without a
            // null check.
            BasePrice basePrice = cartItem.getPrice().getBasePrice();

            // The quantity is passed twice, once as text through String.valueOf and once as the
            // raw value.
            ClientCartItem clientCartItem = new ClientCartItem(cartItem.getMedId(), cartItem.getMedNameId(),
                    cartItem.getFormattedDescription(), String.valueOf(cartItem.getQuantity()), cartItem.getQuantity(),
                    basePrice.getPriceId(), basePrice.getDisplayValue(), basePrice.getRawValue(),
                    cartItem.getPrice().getPriceCategory(), cartItem.isDrugTelemedEligible());

            clientCartItems.add(clientCartItem);
        }

        return clientCartItems;
    }

    public static List<V2Experiment> convertExperiments(String accountId, List<Experiment> experiments) {
        List<V2Experiment> v2Experiments = new ArrayList<>();

        // Each experiment is stored with the caller's account id. The input list must be non-null,
        // and the output keeps its order.
        for(Experiment experiment : experiments) {
            v2Experiments.add(new V2Experiment(accountId, experiment.getName(), experiment.getValue()));
        }

        return v2Experiments;
    }

    /**
     * Unlike extractDrugPrices, this includes the retail tier. Missing tiers stay null on the
     * result rather than being left out.
     */
    public static V2DrugPrices convertDrugPrices(DrugPrice drugPrice) {
        V2DrugPrices v2DrugPrices = new V2DrugPrices();
        v2DrugPrices.setEdlp(ConverterUtils.convertBasePrice(drugPrice.getEdlp()));
        v2DrugPrices.setLocal(ConverterUtils.convertBasePrice(drugPrice.getLocal()));
        v2DrugPrices.setDelivery(ConverterUtils.convertBasePrice(drugPrice.getDelivery()));
        v2DrugPrices.setRetail(ConverterUtils.convertBasePrice(drugPrice.getRetail()));

        return v2DrugPrices;
    }

    public static V2DeliveryInfo convertDeliveryInfo(DeliveryInfo deliveryInfo) {
        if (deliveryInfo == null) {
            return null;
        }
        // Copies the tracking URL, estimated delivery and delivery status as they are; only a null
        // DeliveryInfo is rejected.
        return new V2DeliveryInfo(deliveryInfo.getTrackingUrl(), deliveryInfo.getEstimatedDelivery(), deliveryInfo.getDeliveryStatus());
    }
}

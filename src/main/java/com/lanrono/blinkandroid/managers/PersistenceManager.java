/*
 * Converts network response models into local database rows through ConverterUtils, writes them
 * through static DbHelper calls, and reads them back for the rest of the app. Most save methods
 * convert, write, then return the converted objects, so callers can use them without a second
 * read. Some saves span several tables: saveOrders writes payments and refunds, items and
 * pharmacies per order before saving the orders as one batch, and saveUserResponse stores the
 * account first and then the rows keyed by its id. Query methods hand back DbHelper Flowables,
 * while get methods return values directly.
 */
package com.lanrono.blinkandroid.managers;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.V2DeliveryInfo;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.db.models.v1.ReferralStats;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BasePrice;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2CardPaymentOrRefund;
import com.lanrono.blinkandroid.db.models.v2.V2Coupon;
import com.lanrono.blinkandroid.db.models.v2.V2DrugPrice;
import com.lanrono.blinkandroid.db.models.v2.V2DrugPrices;
import com.lanrono.blinkandroid.db.models.v2.V2Experiment;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.db.models.v2.V2OrderItem;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2UserData;
import com.lanrono.blinkandroid.db.models.v2.V2UserMessage;
import com.lanrono.blinkandroid.db.models.v2.V2WalletActivityItem;
import com.lanrono.blinkandroid.db.models.v2.V2WalletBalance;
import com.lanrono.blinkandroid.json.responses.CardResponse;
import com.lanrono.blinkandroid.json.responses.GetPaymentMethodsSuccess;
import com.lanrono.blinkandroid.json.responses.InviteStatsResponse;
import com.lanrono.blinkandroid.json.responses.PaymentMethod;
import com.lanrono.blinkandroid.cvo.network.account.AccountResponse;
import com.lanrono.blinkandroid.cvo.network.account.BackendSession;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.cvo.network.account.BlinkCard;
import com.lanrono.blinkandroid.models.CardPaymentsRefund;
import com.lanrono.blinkandroid.models.DrugDetails;
import com.lanrono.blinkandroid.models.DrugPrice;
import com.lanrono.blinkandroid.models.DrugQuantity;
import com.lanrono.blinkandroid.cvo.network.account.Experiment;
import com.lanrono.blinkandroid.models.MyMedication;
import com.lanrono.blinkandroid.models.Order;
import com.lanrono.blinkandroid.models.OrderItem;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.models.UserMessage;
import com.lanrono.blinkandroid.models.UserResponse;
import com.lanrono.blinkandroid.cvo.network.account.UserStats;
import com.lanrono.blinkandroid.models.WalletActivityItem;
import com.lanrono.blinkandroid.models.WalletBalance;
import com.lanrono.blinkandroid.util.ConverterUtils;
import com.lanrono.blinkandroid.util.MedicationUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class PersistenceManager {
    /**
     * Created lazily by get(). The instance holds no state of its own, so every method only
     * converts and delegates to DbHelper.
     */
    private static PersistenceManager sInstance;

    public static PersistenceManager get() {
        if (sInstance == null) sInstance = new PersistenceManager();

        return sInstance;
    }

    /**
     * Returns the raw per-category price rows for this drug, pharmacy and quantity, one row per
     * PriceCategory as stored.
     */
    public List<V2DrugPrice> getDrugPrices(String drugId, String pharmacyId, Float quantity) {
        return DbHelper.getDrugPrices(drugId, pharmacyId, quantity);
    }

    /**
     * Folds the price rows for one drug, pharmacy and quantity into a single V2DrugPrices with one
     * field per category. If two rows share a category, the later one in list order overwrites the
     * earlier. A category with no row leaves its field unset. A null list yields an empty
     * V2DrugPrices, never null.
     */
    public V2DrugPrices getDrugPrice(String drugId, String pharmacyId, Float quantity) {
        V2DrugPrices drugPrices = new V2DrugPrices();

        List<V2DrugPrice> v2DrugPrices = getDrugPrices(drugId, pharmacyId, quantity);
        if(v2DrugPrices != null) {
            for(V2DrugPrice price : v2DrugPrices) {
                PriceCategory category = price.getCategory();
                // Only these four categories are copied; a row with any other category value is
                // skipped because the switch has no default.
                switch (category) {
                    case edlp:
                        drugPrices.setEdlp(price.getPrice());
                        break;
                    case local:
                        drugPrices.setLocal(price.getPrice());
                        break;
                    case retail:
                        drugPrices.setRetail(price.getPrice());
                        break;
                    case delivery:
                        drugPrices.setDelivery(price.getPrice());
                        break;
                }
            }
        }

        return drugPrices;
    }

    /**
     * Replaces the stored prices for the drug's med-name id with the ones extracted from the
     * response. The old rows are removed before the new ones are saved; doing it the other way
     * round would delete the rows just written.
     */
    public List<V2DrugPrice> savePricesFor(DrugDetails details) {
        final List<V2DrugPrice> prices = ConverterUtils.extractDrugPrices(details);

        DbHelper.removePricesForMedication(details.getMedNameId());
        DbHelper.saveDrugPrices(prices);

        return prices;
    }

    /**
     * Stores prices for each drug referenced by the medication list, then the medications
     * themselves under the account. Prices are replaced drug by drug, keyed by the extracted map's
     * ids, so drugs absent from this response keep their existing price rows. The converted
     * medications are written with saveJaldeRo and returned.
     */
    public List<V2MyMedication> saveMyMedicationResponse(String accountId, List<MyMedication> medications) {
        final Map<String, List<V2DrugPrice>> drugPricesById = ConverterUtils.extractDrugPrices(medications);
        for (String drugId : drugPricesById.keySet()) {
            DbHelper.removePricesForMedId(drugId);
            DbHelper.saveDrugPrices(drugPricesById.get(drugId));
        }

        final List<V2MyMedication> localMeds = toLocalMeds(accountId, medications);
        DbHelper.saveJaldeRo(accountId, localMeds);

        return localMeds;
    }

    /**
     * Flowable of the account's stored orders as DbHelper supplies them.
     */
    public Flowable<List<V2Order>> queryOrders(String accountId) {
        return DbHelper.queryOrders(accountId);
    }

    /**
     * Persists a batch of server orders. The dependent rows of each order (payments and refunds,
     * items, pharmacy) are written as the loop reaches that order, while the V2Order rows are
     * collected and saved together in one saveOrders call at the end. A null order list throws at
     * the loop.
     */
    public List<V2Order> saveOrders(String accountId, List<Order> orders) {
        List<V2Order> localOrders = new ArrayList<>();

        for (final Order order : orders) {
            if (order.getCardPaymentsRefunds() != null) {
                List<V2CardPaymentOrRefund> refundsAndPayments = new ArrayList<>();
                for (CardPaymentsRefund paymentOrRefund : order.getCardPaymentsRefunds()) {
                    // Each payment or refund is tagged with its order's id so it can be linked
                    // back to the order.
                    refundsAndPayments.add(ConverterUtils.convertPaymentOrRefund(order.getId(), paymentOrRefund));
                }
                DbHelper.savePaymentsRefunds(refundsAndPayments);
            }

            final String drugList = MedicationUtil.getDrugListString(order);

            if (order.getItems() != null) {
                final List<V2OrderItem> orderItems = new ArrayList<>();
                for (final OrderItem orderItem : order.getItems()) {
                    orderItems.add(ConverterUtils.convertOrderItem(orderItem));
                }
                DbHelper.saveOrderItems(orderItems);
            }

            // The order row keeps only the pharmacy id. It stays null when the order has no
            // pharmacy or the conversion returns null, and in that case no pharmacy row is
            // written.
            String pharmacyId = null;
            if (order.getPharmacy() != null) {
                final V2Pharmacy orderPharmacy = ConverterUtils.convertPharmacy(order.getPharmacy());

                if (orderPharmacy != null) {
                    DbHelper.savePharmacy(orderPharmacy);
                    pharmacyId = orderPharmacy.getId();
                }
            }

            // Wallet credit, coupon and user message are not saved through DbHelper here; they are
            // passed into the V2Order constructor.
            final V2Coupon walletCredit = ConverterUtils.convertCoupon(order.getWalletCredit());
            final V2Coupon coupon = ConverterUtils.convertCoupon(order.getCoupon());
            final V2UserMessage userMessage = ConverterUtils.convertUserMessage(order.getUserMessage());

            localOrders.add(new V2Order(order.getId(), accountId, drugList, order.getCreatedOn(), pharmacyId,
                    order.getReceiptComplianceMessage(), order.getTotal(), coupon, walletCredit, userMessage));
        }

        DbHelper.saveOrders(localOrders);
        return localOrders;
    }

    /**
     * Flattens each MyMedication into a V2MyMedication and copies only the price for the med's
     * chosen category. local and delivery use their own price, and any other value, including
     * null, falls back to edlp. For example, a med with category retail is stored as edlp with the
     * edlp price id, display value and raw value. Price fields stay null when the med has no drug
     * or the chosen price is absent.
     */
    private List<V2MyMedication> toLocalMeds(String accountId, List<MyMedication> medications) {
        List<V2MyMedication> localMeds = new ArrayList<>();
        for (MyMedication med : medications) {
            String drugFormattedDescription = null;
            PriceCategory priceCategory = null;
            String drugPriceId = null;
            String drugPriceFormatted = null;
            Float drugPriceRaw = null;

            Float quantity = null;
            DrugQuantity drug = med.getDrug();
            if(drug != null) {
                drugFormattedDescription = drug.getFormattedDescription();

                DrugPrice drugPrice = drug.getPrice();
                quantity = drug.getRawQuantity();

                BasePrice price;
                if(PriceCategory.local == med.getPriceCategory()) {
                    priceCategory = PriceCategory.local;
                    price = drugPrice.getLocal();
                } else if (PriceCategory.delivery == med.getPriceCategory()) {
                    priceCategory = PriceCategory.delivery;
                    price = drugPrice.getDelivery();
                } else {
                    priceCategory = PriceCategory.edlp;
                    price = drugPrice.getEdlp();
                }

                if(price != null) {
                    drugPriceId = price.getPriceId();
                    drugPriceFormatted = price.getDisplayValue();
                    drugPriceRaw = price.getRawValue();
                }
            }

            String title = null;
            String message = null;
            String url = null;
            String level = null;
            // The message is flattened into four nullable columns, with level stored as its enum
            // name.
            if(med.getUserMessage() != null) {
                UserMessage userMessage = med.getUserMessage();
                title = userMessage.getTitle();
                message = userMessage.getMessage();
                url = userMessage.getUrl();
                level = userMessage.getLevel().name();
            }

            String orderStatus = null;
            if (med.getOrderStatus() != null) {
                // the wire form ("active"), which V2MyMedication.hasActivePurchase compares with
                orderStatus = med.getOrderStatus().name().toLowerCase(Locale.US);
            }

            V2DeliveryInfo delivery = ConverterUtils.convertDeliveryInfo(med.getDeliveryInfo());

            localMeds.add(new V2MyMedication(accountId, med.getSlug(), med.getMedNameId(), med.getMedId(),
                    med.getFormattedName(), drugFormattedDescription, med.getPinned(), orderStatus, priceCategory,
                    drugPriceId, drugPriceFormatted, drugPriceRaw, quantity, delivery, title, message, url, level));
        }

        return localMeds;
    }

    /**
     * Converts and saves one item on its own. This is separate from the batch item save inside
     * saveOrders.
     */
    public V2OrderItem saveOrderItem(final OrderItem orderItem) {
        final V2OrderItem localOrderItem = ConverterUtils.convertOrderItem(orderItem);
        DbHelper.saveOrderItem(localOrderItem);
        return localOrderItem;
    }

    public V2Order getOrder(String orderId) {
        return DbHelper.getOrder(orderId);
    }

    /** The account's stored orders that still have an active item (not filled, canceled or refunded). */
    public int countInFlightOrders(String accountId) {
        int count = 0;
        // Reads the order list directly from the DAO rather than through a Flowable, then checks
        // the items of each order.
        for (V2Order order : DbHelper.db().orderDao().getOrders(accountId)) {
            for (V2OrderItem item : DbHelper.getOrderItems(order.getId())) {
                if (item.getStatusType() == com.lanrono.blinkandroid.common.OrderItemStatusType.active) {
                    count++;
                    // Stops at the first active item, so an order with several active items is
                    // counted once.
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Flowable of the stored account whose email matches, as supplied by DbHelper.
     */
    public Flowable<V2Account> queryAccount(String email) {
        return DbHelper.queryAccountForEmail(email);
    }

    /**
     * If conversion yields null, saveAccount writes nothing and null is returned.
     */
    public V2Account saveAccountResponse(AccountResponse resp) {
        Timber.d("saveAccountResponse() called with: resp = [" + resp + "]");
        V2Account account = ConverterUtils.convertAccount(resp);
        saveAccount(account);
        return account;
    }

    public void saveAccount(V2Account v2Account) {
        if (v2Account != null) {
            DbHelper.saveAccount(v2Account);
        }
    }

    /**
     * Saves the account first because the pharmacy, card, experiments and stats are all keyed by
     * its id. If no account comes out of the conversion, nothing else is stored and null is
     * returned. Pharmacy and card may be null in the result. Experiments and stats are saved but
     * left out of the returned V2UserData. A session id, when present, is passed to TrackingUtils.
     */
    public V2UserData saveUserResponse(UserResponse userResponse) {
        Timber.d("saveUserResponse() called with: userResponse = [" + userResponse + "]");
        V2UserData userData = null;

        V2Account account = saveAccountResponse(userResponse.getAccount());
        if (account != null) {
            V2Pharmacy pharmacy = saveAccountPharmacy(account.getId(), userResponse.getPharmacy());
            V2BlinkCard blinkCard = saveBlinkCard(account.getId(), userResponse.getBlinkCard());
            saveExperiments(account.getId(), userResponse.getExperiments());
            saveUserStats(account.getId(), userResponse.getStats());

            BackendSession session = userResponse.getSession();
            if (session != null) {
                TrackingUtils.setSessionId(session.getId());
            }
            userData = new V2UserData(account, blinkCard, pharmacy);
        }
        return userData;
    }

    private void saveUserStats(String accountId, UserStats stats) {
        DbHelper.saveUserStats(ConverterUtils.convertUserStats(accountId, stats));
    }

    public void saveExperiments(String accountId, List<Experiment> experiments) {
        List<V2Experiment> localExperiments = ConverterUtils.convertExperiments(accountId, experiments);
        DbHelper.saveExperiments(localExperiments);
    }

    public Flowable<V2BlinkCard> queryBlinkCard(String accountId) {
        // distinctUntilChanged drops an emission that equals the previous one, so subscribers are
        // not re-notified when a write leaves this card unchanged.
        return DbHelper.queryBlinkCard(accountId).distinctUntilChanged();
    }

    public Flowable<List<V2Experiment>> queryExperiments(String accountId) {
        // Consecutive equal experiment lists are dropped the same way as in queryBlinkCard.
        return DbHelper.queryExperiments(accountId).distinctUntilChanged();
    }

    /**
     * Writes only when conversion returns a card; the possibly null result is returned either way.
     */
    private V2BlinkCard saveBlinkCard(String accountId, BlinkCard cardResponse) {
        V2BlinkCard blinkCard = ConverterUtils.convertBlinkCard(accountId, cardResponse);
        if (blinkCard != null) {
            DbHelper.saveBlinkCardV2(blinkCard);
        }
        return blinkCard;
    }

    public V2Pharmacy getPharmacyByPharmacyId(String pharmacyId) {
        return DbHelper.getPharmacy(pharmacyId);
    }

    public V2Pharmacy getPharmacyForAccount(String accountId) {
        return DbHelper.getPharmacyForAccount(accountId);
    }

    /**
     * Only a pharmacy that has a location is converted and stored. Otherwise nothing is written
     * and null is returned.
     */
    private V2Pharmacy saveAccountPharmacy(String accountId, Pharmacy acctPharmacy) {
        V2Pharmacy pharmacy = null;
        if (acctPharmacy != null && acctPharmacy.getLocation() != null) {
            pharmacy = ConverterUtils.convertAccountPharmacy(accountId, acctPharmacy);
            if (pharmacy != null) {
                DbHelper.savePharmacy(pharmacy);
            }
        }

        return pharmacy;
    }

    /**
     * Replaces all of the account's stored cards with the response's list: every existing card is
     * deleted, then each method is saved as a PaymentCard. canPurchase is recomputed from the new
     * list and the account is re-saved. An empty results list therefore deletes every card and
     * sets canPurchase to false. If the account, response or results is null, nothing changes and
     * an empty list is returned.
     */
    public List<PaymentCard> savePaymentMethodResponse(V2Account account, GetPaymentMethodsSuccess response) {
        List<PaymentCard> paymentMethods = new ArrayList<>();
        if (account != null && response != null && response.results != null) {
            DbHelper.deleteAccountPaymentCards(account.getId());

            for(PaymentMethod method: response.results) {
                PaymentCard paymentCard = new PaymentCard(method, account.getId());
                DbHelper.savePaymentCard(paymentCard);
                paymentMethods.add(paymentCard);
            }

            account.setCanPurchase(paymentMethods.size() > 0);
            saveAccount(account);
        }

        return paymentMethods;
    }

    public V2Account getAccountByEmail(String email) {
        return DbHelper.getBlinkAccountByEmail(email);
    }

    public V2WalletBalance getWalletBalance(String accountId) {
        return DbHelper.getWalletBalance(accountId);
    }

    /**
     * A null conversion writes nothing and returns null.
     */
    public V2WalletBalance saveWalletBalance(String accountId, WalletBalance remoteWalletBalance) {
        final V2WalletBalance localWalletBalance = ConverterUtils.convertWalletBalance(accountId, remoteWalletBalance);
        if (localWalletBalance != null) {
            DbHelper.saveWalletBalance(localWalletBalance);
        }
        return localWalletBalance;
    }

    /**
     * Writes only when conversion yields a non-empty list. The converted value is returned either
     * way and may be null or empty.
     */
    public List<V2WalletActivityItem> saveWalletActivity(String accountId, List<WalletActivityItem> activity) {
        final List<V2WalletActivityItem> localActivity = ConverterUtils.convertWalletActivity(accountId, activity);
        if(localActivity != null && localActivity.size() > 0) {
            DbHelper.saveWalletActivity(localActivity);
        }

        return localActivity;
    }

    public List<V2WalletActivityItem> getWalletActivity(String accountId) {
        return DbHelper.getWalletActivity(accountId);
    }

    public Flowable<List<V2WalletActivityItem>> queryWalletActivity(String accountId) {
        return DbHelper.queryWalletActivity(accountId);
    }

    public List<PaymentCard> getPaymentMethods(String accountId) {
        return DbHelper.getPaymentCards(accountId);
    }

    public ReferralStats saveInviteStats(String accountId, InviteStatsResponse statsResponse) {
        // The stats row is built from the whole response under the account id, saved, and
        // returned.
        final ReferralStats stats = new ReferralStats(accountId, statsResponse);
        DbHelper.saveReferralStats(stats);
        return stats;
    }

    public void removeMyMed(String accountId, String slug) {
        DbHelper.removeMyMed(accountId, slug);
    }

    public boolean isEnrolledInExperiment(String accountId, String experimentName) {
        return DbHelper.isEnrolledInExperiment(accountId, experimentName);
    }

    public Flowable<V2Order> queryOrder(String accountId, String orderId) {
        return DbHelper.queryOrder(accountId, orderId);
    }

    /**
     * The price's id, formatted and raw values are written together with the category into the
     * stored medication for this slug and account. price must be non-null because its fields are
     * read directly.
     */
    public void updatedPinnedPrice(String slug, String accountId, V2BasePrice price, PriceCategory category) {
        DbHelper.updateMyMedPinnedPrice(slug, accountId, price.id, category, price.formatted, price.raw);
    }

    /**
     * Adds one card without deleting the others and without recomputing canPurchase, unlike
     * savePaymentMethodResponse.
     */
    public void savePaymentCardResponse(String accountId, CardResponse cardResp) {
        DbHelper.savePaymentCard(new PaymentCard(cardResp, accountId));
    }
}

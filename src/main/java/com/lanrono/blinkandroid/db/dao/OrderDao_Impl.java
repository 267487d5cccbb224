/*
 * Stores and reads orders, order items, pharmacies and payment-or-refund rows in a SQLite database
 * through Android's Room persistence library. The constructor builds one insert-or-replace adapter
 * per entity, a delete-by-id adapter for payment rows and two reusable delete statements, all
 * bound to the shared database handle and one Converters instance. Save methods bind each object's
 * fields by position, flattening nested price, coupon, message, brand and location objects into
 * fixed blocks of columns, and run inside a transaction that commits only when the whole batch
 * succeeds. Read methods bind a key, walk a cursor and rebuild objects, recreating a nested object
 * only when at least one of its columns is non-null. Two methods return Flowables that re-run
 * their query whenever the Orders table changes.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.common.OrderItemStatusType;
import com.lanrono.blinkandroid.common.PriceCategory;
import app.ui.status.AlertSeverity;
import com.lanrono.blinkandroid.db.Converters;
import com.lanrono.blinkandroid.db.models.v2.Address;
import com.lanrono.blinkandroid.db.models.v2.Coordinates;
import com.lanrono.blinkandroid.db.models.v2.V2BasePrice;
import com.lanrono.blinkandroid.db.models.v2.V2CardPaymentOrRefund;
import com.lanrono.blinkandroid.db.models.v2.V2Coupon;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.db.models.v2.V2OrderItem;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyBrand;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation;
import com.lanrono.blinkandroid.db.models.v2.V2UserMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unchecked warnings are silenced because the adapter fields below are declared with raw types
 * while being assigned typed anonymous subclasses, so passing entity arrays to their insert and
 * delete methods is unchecked.
 */
@SuppressWarnings("unchecked")
public class OrderDao_Impl extends OrderDao {
  /**
   * The database that every transaction, statement and query in this class goes through. It is set
   * once in the constructor, and every adapter and shared statement is built against it before any
   * method can run.
   */
  private final RoomDatabase __db;

  /**
   * Writes payment-or-refund rows with insert-or-replace. savePaymentsOrRefunds is the only method
   * here that uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2CardPaymentOrRefund;

  /**
   * Writes OrderItems rows, flattening each item's two prices, coupon and message into 29
   * positional columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2OrderItem;

  /**
   * Writes Pharmacy rows, flattening brand, location, address and coordinates into flat columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2Pharmacy;

  /**
   * Writes Orders rows with their coupon, wallet credit and message blocks.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2Order;

  /**
   * One Converters instance shared by every bind and read path. It turns the status, price
   * category and message level values into the strings stored in the statusType, priceCategory and
   * level columns, and turns those strings back into values on read.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes payment-or-refund rows matched by id alone. deleteRefunds is its only user.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfV2CardPaymentOrRefund;

  /**
   * Reusable delete statement that removes rows by order id. It is acquired and released on each
   * call rather than compiled anew.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRefundsForOrder;

  /**
   * Reusable statement that empties the PaymentRefund table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearPaymentsOrRefunds;

  /**
   * Only builds objects: no SQL is run until a save, delete or query method is called. Each
   * adapter's createQuery text fixes the placeholder positions that its bind method must fill in
   * the same order.
   */
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfV2CardPaymentOrRefund = new EntityInsertionAdapter<V2CardPaymentOrRefund>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL. An object whose id is still 0 is therefore
        // written without an id value, while any other id, say 7, is written as 7 and, through OR
        // REPLACE, displaces any row it conflicts with on a unique or primary key.
        return "INSERT OR REPLACE INTO `PaymentRefund`(`id`,`orderId`,`amount`,`brand`,`last4`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2CardPaymentOrRefund value) {
        // The id is bound with no null check, unlike the other five columns, which each bind NULL
        // when their getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAmount());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrand());
        }
        if (value.getLast4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLast4());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
      }
    };
    this.__insertionAdapterOfV2OrderItem = new EntityInsertionAdapter<V2OrderItem>(__db) {
      @Override
      public String createQuery() {
        // The 29 placeholders are filled by position in bind, so the column list here and the
        // index numbers there must change together. The base_price_*, price_with_coupons_* and
        // unprefixed appliedAmount through level columns hold the flattened nested objects.
        return "INSERT OR REPLACE INTO `OrderItems`(`id`,`orderId`,`ampId`,`createdOn`,`cancelledOn`,`filledOn`,`formattedName`,`formattedDescription`,`statusType`,`displayStatusType`,`medId`,`medNameId`,`slug`,`imageUrl`,`priceCategory`,`quantity`,`base_price_id`,`base_price_raw`,`base_price_formatted`,`price_with_coupons_id`,`price_with_coupons_raw`,`price_with_coupons_formatted`,`appliedAmount`,`description`,`rawAmount`,`title`,`message`,`url`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2OrderItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getAmpId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAmpId());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedOn());
        }
        if (value.getCancelledOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCancelledOn());
        }
        if (value.getFilledOn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilledOn());
        }
        if (value.getFormattedName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFormattedName());
        }
        if (value.getFormattedDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFormattedDescription());
        }
        final String _tmp;
        // statusType is stored as whatever string Converters returns for the item's status. A null
        // result from the converter writes NULL.
        _tmp = __converters.statusToString(value.getStatusType());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getDisplayStatusType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayStatusType());
        }
        if (value.getMedId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMedId());
        }
        if (value.getMedNameId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMedNameId());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSlug());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageUrl());
        }
        final String _tmp_1;
        // The price category goes through Converters the same way as the status and lands in
        // placeholder 15.
        _tmp_1 = __converters.priceCategoryToString(value.getPriceCategory());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        // quantity is a nullable Float widened to a double for binding. getOrderItems reads it
        // back with getFloat, so the value round-trips at float precision.
        if (value.getQuantity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getQuantity());
        }
        // Each nested object owns a fixed block of placeholders. A null base price sets 17 to 19
        // to NULL; a present one binds each of its three fields on its own, so a price with only
        // raw 4.5 writes NULL, 4.5, NULL.
        final V2BasePrice _tmpBasePrice = value.getBasePrice();
        if (_tmpBasePrice != null) {
          if (_tmpBasePrice.id == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpBasePrice.id);
          }
          if (_tmpBasePrice.raw == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindDouble(18, _tmpBasePrice.raw);
          }
          if (_tmpBasePrice.formatted == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpBasePrice.formatted);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // The coupon-adjusted price uses the same three-field layout as the base price, in
        // placeholders 20 to 22 under the price_with_coupons_ prefix.
        final V2BasePrice _tmpPriceWithCoupons = value.getPriceWithCoupons();
        if (_tmpPriceWithCoupons != null) {
          if (_tmpPriceWithCoupons.id == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPriceWithCoupons.id);
          }
          if (_tmpPriceWithCoupons.raw == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindDouble(21, _tmpPriceWithCoupons.raw);
          }
          if (_tmpPriceWithCoupons.formatted == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpPriceWithCoupons.formatted);
          }
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // The item's coupon is written to the unprefixed appliedAmount, description and rawAmount
        // columns. The Orders table stores the same V2Coupon type under coupon_ and wallet_
        // prefixes instead.
        final V2Coupon _tmpCoupon = value.getCoupon();
        if (_tmpCoupon != null) {
          if (_tmpCoupon.appliedAmount == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpCoupon.appliedAmount);
          }
          if (_tmpCoupon.description == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpCoupon.description);
          }
          if (_tmpCoupon.rawAmount == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindDouble(25, _tmpCoupon.rawAmount);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // The message covers four placeholders, 26 to 29. Its level goes through Converters, and
        // all four are NULL when the item has no message.
        final V2UserMessage _tmpUserMessage = value.getUserMessage();
        if (_tmpUserMessage != null) {
          if (_tmpUserMessage.title == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpUserMessage.title);
          }
          if (_tmpUserMessage.message == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpUserMessage.message);
          }
          if (_tmpUserMessage.url == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpUserMessage.url);
          }
          final String _tmp_2;
          _tmp_2 = __converters.userMessageLevelToString(_tmpUserMessage.level);
          if (_tmp_2 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_2);
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }
    };
    this.__insertionAdapterOfV2Pharmacy = new EntityInsertionAdapter<V2Pharmacy>(__db) {
      @Override
      public String createQuery() {
        // Nineteen placeholders: eight scalar fields, then the brand's two names, then the
        // location's fax and phone, five address fields, and lat and lng.
        return "INSERT OR REPLACE INTO `Pharmacy`(`id`,`accountId`,`isDelivery`,`name`,`networkId`,`isSuperSaver`,`isAffiliated`,`isInNetwork`,`brandName`,`shortName`,`fax`,`phone`,`city`,`state`,`street1`,`street2`,`zipCode`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2Pharmacy value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        final int _tmp;
        // The four boolean flags are stored as 1 for true and 0 for false and never receive NULL,
        // unlike every other Pharmacy column.
        _tmp = value.isDelivery() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // networkId is a nullable number bound as a long, or NULL when absent.
        if (value.getNetworkId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNetworkId());
        }
        final int _tmp_1;
        _tmp_1 = value.isSuperSaver() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAffiliated() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isInNetwork() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // A missing brand clears both name columns, 9 and 10.
        final V2PharmacyBrand _tmpBrand = value.getBrand();
        if (_tmpBrand != null) {
          if (_tmpBrand.brandName == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpBrand.brandName);
          }
          if (_tmpBrand.shortName == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpBrand.shortName);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Location nests two more objects, so nulls cascade. No location clears placeholders 11 to
        // 19. A location without an address clears only 13 to 17 and still binds fax, phone and
        // coordinates. A location without coordinates clears only 18 and 19.
        final V2PharmacyLocation _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.fax == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLocation.fax);
          }
          if (_tmpLocation.phone == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLocation.phone);
          }
          final Address _tmpAddress = _tmpLocation.address;
          if (_tmpAddress != null) {
            if (_tmpAddress.city == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpAddress.city);
            }
            if (_tmpAddress.state == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpAddress.state);
            }
            if (_tmpAddress.street1 == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpAddress.street1);
            }
            if (_tmpAddress.street2 == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpAddress.street2);
            }
            if (_tmpAddress.zipCode == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpAddress.zipCode);
            }
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          final Coordinates _tmpCoordinates = _tmpLocation.coordinates;
          if (_tmpCoordinates != null) {
            if (_tmpCoordinates.lat == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindDouble(18, _tmpCoordinates.lat);
            }
            if (_tmpCoordinates.lng == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindDouble(19, _tmpCoordinates.lng);
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__insertionAdapterOfV2Order = new EntityInsertionAdapter<V2Order>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders. Coupon and wallet credit are both V2Coupon values, kept apart by
        // the coupon_ and wallet_ column prefixes. The message block uses the unprefixed title,
        // message, url and level columns.
        return "INSERT OR REPLACE INTO `Orders`(`id`,`accountId`,`createdOn`,`drugListString`,`pharmacyId`,`receiptCompliantMessage`,`total`,`coupon_appliedAmount`,`coupon_description`,`coupon_rawAmount`,`wallet_appliedAmount`,`wallet_description`,`wallet_rawAmount`,`title`,`message`,`url`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2Order value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedOn());
        }
        if (value.getDrugListString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDrugListString());
        }
        if (value.getPharmacyId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPharmacyId());
        }
        if (value.getReceiptCompliantMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiptCompliantMessage());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotal());
        }
        // The coupon fills placeholders 8 to 10, or NULL in all three when the order has none. The
        // wallet credit below follows the same pattern in 11 to 13.
        final V2Coupon _tmpCoupon = value.getCoupon();
        if (_tmpCoupon != null) {
          if (_tmpCoupon.appliedAmount == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCoupon.appliedAmount);
          }
          if (_tmpCoupon.description == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCoupon.description);
          }
          if (_tmpCoupon.rawAmount == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindDouble(10, _tmpCoupon.rawAmount);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final V2Coupon _tmpWalletCredit = value.getWalletCredit();
        if (_tmpWalletCredit != null) {
          if (_tmpWalletCredit.appliedAmount == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpWalletCredit.appliedAmount);
          }
          if (_tmpWalletCredit.description == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpWalletCredit.description);
          }
          if (_tmpWalletCredit.rawAmount == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindDouble(13, _tmpWalletCredit.rawAmount);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // The message fills 14 to 17, with its level converted to a string through Converters as
        // in the order-item adapter.
        final V2UserMessage _tmpUsermessage = value.getUsermessage();
        if (_tmpUsermessage != null) {
          if (_tmpUsermessage.title == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpUsermessage.title);
          }
          if (_tmpUsermessage.message == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUsermessage.message);
          }
          if (_tmpUsermessage.url == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpUsermessage.url);
          }
          final String _tmp;
          _tmp = __converters.userMessageLevelToString(_tmpUsermessage.level);
          if (_tmp == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    // Binds only the id, so an object matches the row whose id equals its own. Its other fields
    // play no part in the delete.
    this.__deletionAdapterOfV2CardPaymentOrRefund = new EntityDeletionOrUpdateAdapter<V2CardPaymentOrRefund>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PaymentRefund` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2CardPaymentOrRefund value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRefundsForOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every payment row tied to one order id. deleteRefundsForOrder binds that id each
        // time it acquires the statement.
        final String _query = "DELETE FROM PaymentRefund WHERE orderId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPaymentsOrRefunds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of PaymentRefund, with no condition and no parameters.
        final String _query = "DELETE FROM PaymentRefund";
        return _query;
      }
    };
  }

  @Override
  public void savePaymentsOrRefunds(V2CardPaymentOrRefund... paymentOrRefunds) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2CardPaymentOrRefund.insert(paymentOrRefunds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrderItems(V2OrderItem... orderItems) {
    // Same transaction pattern as the payment save. Because of OR REPLACE, an item whose key
    // matches a stored row overwrites that row instead of failing the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2OrderItem.insert(orderItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePharmacy(V2Pharmacy V2PharmacyModel) {
    // Writes a single pharmacy inside its own transaction. A replace on a key conflict swaps the
    // whole stored row for the new one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2Pharmacy.insert(V2PharmacyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrders(V2Order... V2OrderModel) {
    // Orders are saved without their items. Item rows go through saveOrderItems, and the two
    // writes are not in a shared transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2Order.insert(V2OrderModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  int deleteRefunds(V2CardPaymentOrRefund... paymentOrRefunds) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfV2CardPaymentOrRefund.handleMultiple(paymentOrRefunds);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRefundsForOrder(String orderId) {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRefundsForOrder.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null orderId binds NULL. Since orderId = NULL is never true in SQL, the delete then
      // matches nothing and returns 0.
      if (orderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, orderId);
      }
      // executeUpdateDelete returns the count of rows removed, for example 2 when the order had
      // two payment rows.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRefundsForOrder.release(_stmt);
    }
  }

  @Override
  public int clearPaymentsOrRefunds() {
    // Same acquire, transaction and release order as deleteRefundsForOrder, with nothing to bind.
    // The result is the number of rows the table held.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPaymentsOrRefunds.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPaymentsOrRefunds.release(_stmt);
    }
  }

  @Override
  public List<V2CardPaymentOrRefund> getRefundsForOrder(String orderId) {
    // Runs outside any transaction. The query object is acquired with room for one argument and
    // released in finally together with the cursor.
    final String _sql = "SELECT * FROM PaymentRefund WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderId binds NULL, which matches no row, so the result is an empty list rather than
    // the rows that have a NULL orderId.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once per query. A missing column throws before any
      // row is read, and the finally block still closes the cursor and releases the statement.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfLast4 = _cursor.getColumnIndexOrThrow("last4");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // The list is sized from the row count up front. No matching rows gives an empty list, never
      // null.
      final List<V2CardPaymentOrRefund> _result = new ArrayList<V2CardPaymentOrRefund>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2CardPaymentOrRefund _item;
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final String _tmpLast4;
        _tmpLast4 = _cursor.getString(_cursorIndexOfLast4);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        // The constructor takes the five data fields only, so the id is read separately as a long
        // and set afterwards.
        _item = new V2CardPaymentOrRefund(_tmpOrderId,_tmpAmount,_tmpBrand,_tmpLast4,_tmpType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public V2CardPaymentOrRefund getFirstRefundForOrder(String orderId) {
    // LIMIT 1 with no ORDER BY leaves it to SQLite which matching row comes back when an order has
    // several.
    final String _sql = "SELECT * FROM PaymentRefund WHERE orderId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
      final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
      final int _cursorIndexOfLast4 = _cursor.getColumnIndexOrThrow("last4");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final V2CardPaymentOrRefund _result;
      // moveToFirst is false on an empty result, so an order with no payment rows, or a null
      // orderId, gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final String _tmpLast4;
        _tmpLast4 = _cursor.getString(_cursorIndexOfLast4);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result = new V2CardPaymentOrRefund(_tmpOrderId,_tmpAmount,_tmpBrand,_tmpLast4,_tmpType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<V2OrderItem> getOrderItems(String orderId) {
    // Loads every item row for one order id. A null id binds NULL and yields an empty list, as in
    // getRefundsForOrder.
    final String _sql = "SELECT * FROM OrderItems WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("orderId");
      final int _cursorIndexOfAmpId = _cursor.getColumnIndexOrThrow("ampId");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfCancelledOn = _cursor.getColumnIndexOrThrow("cancelledOn");
      final int _cursorIndexOfFilledOn = _cursor.getColumnIndexOrThrow("filledOn");
      final int _cursorIndexOfFormattedName = _cursor.getColumnIndexOrThrow("formattedName");
      final int _cursorIndexOfFormattedDescription = _cursor.getColumnIndexOrThrow("formattedDescription");
      final int _cursorIndexOfStatusType = _cursor.getColumnIndexOrThrow("statusType");
      final int _cursorIndexOfDisplayStatusType = _cursor.getColumnIndexOrThrow("displayStatusType");
      final int _cursorIndexOfMedId = _cursor.getColumnIndexOrThrow("medId");
      final int _cursorIndexOfMedNameId = _cursor.getColumnIndexOrThrow("medNameId");
      final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfPriceCategory = _cursor.getColumnIndexOrThrow("priceCategory");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfBasePriceId = _cursor.getColumnIndexOrThrow("base_price_id");
      final int _cursorIndexOfBasePriceRaw = _cursor.getColumnIndexOrThrow("base_price_raw");
      final int _cursorIndexOfBasePriceFormatted = _cursor.getColumnIndexOrThrow("base_price_formatted");
      final int _cursorIndexOfPriceWithCouponsId = _cursor.getColumnIndexOrThrow("price_with_coupons_id");
      final int _cursorIndexOfPriceWithCouponsRaw = _cursor.getColumnIndexOrThrow("price_with_coupons_raw");
      final int _cursorIndexOfPriceWithCouponsFormatted = _cursor.getColumnIndexOrThrow("price_with_coupons_formatted");
      final int _cursorIndexOfAppliedAmount = _cursor.getColumnIndexOrThrow("appliedAmount");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfRawAmount = _cursor.getColumnIndexOrThrow("rawAmount");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final List<V2OrderItem> _result = new ArrayList<V2OrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2OrderItem _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpAmpId;
        _tmpAmpId = _cursor.getString(_cursorIndexOfAmpId);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        final String _tmpCancelledOn;
        _tmpCancelledOn = _cursor.getString(_cursorIndexOfCancelledOn);
        final String _tmpFilledOn;
        _tmpFilledOn = _cursor.getString(_cursorIndexOfFilledOn);
        final String _tmpFormattedName;
        _tmpFormattedName = _cursor.getString(_cursorIndexOfFormattedName);
        final String _tmpFormattedDescription;
        _tmpFormattedDescription = _cursor.getString(_cursorIndexOfFormattedDescription);
        // The stored status string is turned back into an OrderItemStatusType by Converters. The
        // price category below is handled the same way.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatusType);
        final OrderItemStatusType _tmpStatusType;
        _tmpStatusType = __converters.stringToStatus(_tmp);
        final String _tmpDisplayStatusType;
        _tmpDisplayStatusType = _cursor.getString(_cursorIndexOfDisplayStatusType);
        final String _tmpMedId;
        _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
        final String _tmpMedNameId;
        _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPriceCategory);
        final PriceCategory _tmpPriceCategory;
        _tmpPriceCategory = __converters.stringToPriceCategory(_tmp_1);
        // quantity stays null when the column is NULL rather than becoming 0, because getFloat is
        // called only after isNull has been checked.
        final Float _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
        }
        final V2BasePrice _tmpBasePrice;
        // A nested price is rebuilt only when at least one of its three columns is non-null. With
        // id NULL, raw 4.5 and formatted NULL, it becomes a V2BasePrice with only raw set; with
        // all three NULL it is null. A saved price whose fields were all null therefore reads back
        // as no price at all.
        if (!(_cursor.isNull(_cursorIndexOfBasePriceId) && _cursor.isNull(_cursorIndexOfBasePriceRaw) && _cursor.isNull(_cursorIndexOfBasePriceFormatted))) {
          final String _tmpId_1;
          _tmpId_1 = _cursor.getString(_cursorIndexOfBasePriceId);
          final Float _tmpRaw;
          if (_cursor.isNull(_cursorIndexOfBasePriceRaw)) {
            _tmpRaw = null;
          } else {
            _tmpRaw = _cursor.getFloat(_cursorIndexOfBasePriceRaw);
          }
          final String _tmpFormatted;
          _tmpFormatted = _cursor.getString(_cursorIndexOfBasePriceFormatted);
          _tmpBasePrice = new V2BasePrice(_tmpId_1,_tmpRaw,_tmpFormatted);
        } else {
          _tmpBasePrice = null;
        }
        final V2BasePrice _tmpPriceWithCoupons;
        // The coupon-adjusted price follows the same rule over the price_with_coupons_ columns.
        if (!(_cursor.isNull(_cursorIndexOfPriceWithCouponsId) && _cursor.isNull(_cursorIndexOfPriceWithCouponsRaw) && _cursor.isNull(_cursorIndexOfPriceWithCouponsFormatted))) {
          final String _tmpId_2;
          _tmpId_2 = _cursor.getString(_cursorIndexOfPriceWithCouponsId);
          final Float _tmpRaw_1;
          if (_cursor.isNull(_cursorIndexOfPriceWithCouponsRaw)) {
            _tmpRaw_1 = null;
          } else {
            _tmpRaw_1 = _cursor.getFloat(_cursorIndexOfPriceWithCouponsRaw);
          }
          final String _tmpFormatted_1;
          _tmpFormatted_1 = _cursor.getString(_cursorIndexOfPriceWithCouponsFormatted);
          _tmpPriceWithCoupons = new V2BasePrice(_tmpId_2,_tmpRaw_1,_tmpFormatted_1);
        } else {
          _tmpPriceWithCoupons = null;
        }
        final V2Coupon _tmpCoupon;
        // The coupon is rebuilt from the unprefixed appliedAmount, description and rawAmount
        // columns under the same any-column-non-null rule. Its rawAmount keeps NULL as null.
        if (!(_cursor.isNull(_cursorIndexOfAppliedAmount) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRawAmount))) {
          final String _tmpAppliedAmount;
          _tmpAppliedAmount = _cursor.getString(_cursorIndexOfAppliedAmount);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final Float _tmpRawAmount;
          if (_cursor.isNull(_cursorIndexOfRawAmount)) {
            _tmpRawAmount = null;
          } else {
            _tmpRawAmount = _cursor.getFloat(_cursorIndexOfRawAmount);
          }
          _tmpCoupon = new V2Coupon(_tmpAppliedAmount,_tmpDescription,_tmpRawAmount);
        } else {
          _tmpCoupon = null;
        }
        final V2UserMessage _tmpUserMessage;
        // The message needs all four of title, message, url and level to be NULL before it is left
        // out. Any one value, such as a title alone, produces a V2UserMessage whose other fields
        // are null.
        if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfLevel))) {
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpMessage;
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfLevel);
          final AlertSeverity _tmpLevel;
          _tmpLevel = __converters.stringToUserMessageLevel(_tmp_2);
          _tmpUserMessage = new V2UserMessage(_tmpTitle,_tmpMessage,_tmpUrl,_tmpLevel);
        } else {
          _tmpUserMessage = null;
        }
        // Values are passed in the constructor's own order, which differs from the column order:
        // both prices come before priceCategory, and quantity is last.
        _item = new V2OrderItem(_tmpId,_tmpOrderId,_tmpAmpId,_tmpCreatedOn,_tmpCancelledOn,_tmpFilledOn,_tmpFormattedName,_tmpFormattedDescription,_tmpStatusType,_tmpDisplayStatusType,_tmpMedId,_tmpMedNameId,_tmpSlug,_tmpImageUrl,_tmpBasePrice,_tmpPriceWithCoupons,_tmpPriceCategory,_tmpCoupon,_tmpUserMessage,_tmpQuantity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<V2Order> getOrders(String accountId) {
    // Returns every order stored for one account, each with its coupon, wallet credit and message
    // rebuilt from their column blocks. Item rows are not loaded here and come from getOrderItems.
    final String _sql = "SELECT * FROM Orders WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfDrugListString = _cursor.getColumnIndexOrThrow("drugListString");
      final int _cursorIndexOfPharmacyId = _cursor.getColumnIndexOrThrow("pharmacyId");
      final int _cursorIndexOfReceiptCompliantMessage = _cursor.getColumnIndexOrThrow("receiptCompliantMessage");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      // The prefixed columns are read into the same V2Coupon type for both blocks. The indexes
      // ending in _1 belong to the wallet_ columns.
      final int _cursorIndexOfAppliedAmount = _cursor.getColumnIndexOrThrow("coupon_appliedAmount");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("coupon_description");
      final int _cursorIndexOfRawAmount = _cursor.getColumnIndexOrThrow("coupon_rawAmount");
      final int _cursorIndexOfAppliedAmount_1 = _cursor.getColumnIndexOrThrow("wallet_appliedAmount");
      final int _cursorIndexOfDescription_1 = _cursor.getColumnIndexOrThrow("wallet_description");
      final int _cursorIndexOfRawAmount_1 = _cursor.getColumnIndexOrThrow("wallet_rawAmount");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final List<V2Order> _result = new ArrayList<V2Order>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final V2Order _item;
        final V2Coupon _tmpCoupon;
        // The coupon is rebuilt only when at least one coupon_ column is non-null. For example, a
        // stored coupon_rawAmount of 2.0 with the other two NULL gives a coupon with only
        // rawAmount set.
        if (!(_cursor.isNull(_cursorIndexOfAppliedAmount) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRawAmount))) {
          final String _tmpAppliedAmount;
          _tmpAppliedAmount = _cursor.getString(_cursorIndexOfAppliedAmount);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final Float _tmpRawAmount;
          if (_cursor.isNull(_cursorIndexOfRawAmount)) {
            _tmpRawAmount = null;
          } else {
            _tmpRawAmount = _cursor.getFloat(_cursorIndexOfRawAmount);
          }
          _tmpCoupon = new V2Coupon(_tmpAppliedAmount,_tmpDescription,_tmpRawAmount);
        } else {
          _tmpCoupon = null;
        }
        final V2Coupon _tmpWalletCredit;
        if (!(_cursor.isNull(_cursorIndexOfAppliedAmount_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfRawAmount_1))) {
          final String _tmpAppliedAmount_1;
          _tmpAppliedAmount_1 = _cursor.getString(_cursorIndexOfAppliedAmount_1);
          final String _tmpDescription_1;
          _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
          final Float _tmpRawAmount_1;
          if (_cursor.isNull(_cursorIndexOfRawAmount_1)) {
            _tmpRawAmount_1 = null;
          } else {
            _tmpRawAmount_1 = _cursor.getFloat(_cursorIndexOfRawAmount_1);
          }
          _tmpWalletCredit = new V2Coupon(_tmpAppliedAmount_1,_tmpDescription_1,_tmpRawAmount_1);
        } else {
          _tmpWalletCredit = null;
        }
        final V2UserMessage _tmpUsermessage;
        if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfLevel))) {
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpMessage;
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfLevel);
          final AlertSeverity _tmpLevel;
          _tmpLevel = __converters.stringToUserMessageLevel(_tmp);
          _tmpUsermessage = new V2UserMessage(_tmpTitle,_tmpMessage,_tmpUrl,_tmpLevel);
        } else {
          _tmpUsermessage = null;
        }
        // V2Order is filled through setters once its nested objects exist. Scalar columns are
        // copied as strings, with NULL becoming null.
        _item = new V2Order();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setAccountId(_cursor.getString(_cursorIndexOfAccountId));
        _item.setCreatedOn(_cursor.getString(_cursorIndexOfCreatedOn));
        _item.setDrugListString(_cursor.getString(_cursorIndexOfDrugListString));
        _item.setPharmacyId(_cursor.getString(_cursorIndexOfPharmacyId));
        _item.setReceiptCompliantMessage(_cursor.getString(_cursorIndexOfReceiptCompliantMessage));
        _item.setTotal(_cursor.getString(_cursorIndexOfTotal));
        _item.setCoupon(_tmpCoupon);
        _item.setWalletCredit(_tmpWalletCredit);
        _item.setUsermessage(_tmpUsermessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<V2Order>> queryOrdersInternal(String accountId) {
    final String _sql = "SELECT * FROM Orders WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // Only changes to Orders trigger a re-query. Writes to OrderItems or PaymentRefund do not
    // cause a new emission.
    return RxRoom.createFlowable(__db, new String[]{"Orders"}, new Callable<List<V2Order>>() {
      @Override
      public List<V2Order> call() throws Exception {
        // Each run opens and closes its own cursor over the same bound statement, so the statement
        // has to outlive any single run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfDrugListString = _cursor.getColumnIndexOrThrow("drugListString");
          final int _cursorIndexOfPharmacyId = _cursor.getColumnIndexOrThrow("pharmacyId");
          final int _cursorIndexOfReceiptCompliantMessage = _cursor.getColumnIndexOrThrow("receiptCompliantMessage");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfAppliedAmount = _cursor.getColumnIndexOrThrow("coupon_appliedAmount");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("coupon_description");
          final int _cursorIndexOfRawAmount = _cursor.getColumnIndexOrThrow("coupon_rawAmount");
          final int _cursorIndexOfAppliedAmount_1 = _cursor.getColumnIndexOrThrow("wallet_appliedAmount");
          final int _cursorIndexOfDescription_1 = _cursor.getColumnIndexOrThrow("wallet_description");
          final int _cursorIndexOfRawAmount_1 = _cursor.getColumnIndexOrThrow("wallet_rawAmount");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          // Rows are mapped exactly as in getOrders, so the two methods must be kept in step
          // whenever the Orders columns change.
          final List<V2Order> _result = new ArrayList<V2Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final V2Order _item;
            final V2Coupon _tmpCoupon;
            if (!(_cursor.isNull(_cursorIndexOfAppliedAmount) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRawAmount))) {
              final String _tmpAppliedAmount;
              _tmpAppliedAmount = _cursor.getString(_cursorIndexOfAppliedAmount);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final Float _tmpRawAmount;
              if (_cursor.isNull(_cursorIndexOfRawAmount)) {
                _tmpRawAmount = null;
              } else {
                _tmpRawAmount = _cursor.getFloat(_cursorIndexOfRawAmount);
              }
              _tmpCoupon = new V2Coupon(_tmpAppliedAmount,_tmpDescription,_tmpRawAmount);
            } else {
              _tmpCoupon = null;
            }
            final V2Coupon _tmpWalletCredit;
            if (!(_cursor.isNull(_cursorIndexOfAppliedAmount_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfRawAmount_1))) {
              final String _tmpAppliedAmount_1;
              _tmpAppliedAmount_1 = _cursor.getString(_cursorIndexOfAppliedAmount_1);
              final String _tmpDescription_1;
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
              final Float _tmpRawAmount_1;
              if (_cursor.isNull(_cursorIndexOfRawAmount_1)) {
                _tmpRawAmount_1 = null;
              } else {
                _tmpRawAmount_1 = _cursor.getFloat(_cursorIndexOfRawAmount_1);
              }
              _tmpWalletCredit = new V2Coupon(_tmpAppliedAmount_1,_tmpDescription_1,_tmpRawAmount_1);
            } else {
              _tmpWalletCredit = null;
            }
            final V2UserMessage _tmpUsermessage;
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfLevel))) {
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpMessage;
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfLevel);
              final AlertSeverity _tmpLevel;
              _tmpLevel = __converters.stringToUserMessageLevel(_tmp);
              _tmpUsermessage = new V2UserMessage(_tmpTitle,_tmpMessage,_tmpUrl,_tmpLevel);
            } else {
              _tmpUsermessage = null;
            }
            _item = new V2Order();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setAccountId(_cursor.getString(_cursorIndexOfAccountId));
            _item.setCreatedOn(_cursor.getString(_cursorIndexOfCreatedOn));
            _item.setDrugListString(_cursor.getString(_cursorIndexOfDrugListString));
            _item.setPharmacyId(_cursor.getString(_cursorIndexOfPharmacyId));
            _item.setReceiptCompliantMessage(_cursor.getString(_cursorIndexOfReceiptCompliantMessage));
            _item.setTotal(_cursor.getString(_cursorIndexOfTotal));
            _item.setCoupon(_tmpCoupon);
            _item.setWalletCredit(_tmpWalletCredit);
            _item.setUsermessage(_tmpUsermessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is finalized rather than in the finally above,
      // because the Flowable may call it again after each table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public V2Order getOrder(String id) {
    final String _sql = "SELECT * FROM Orders WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfDrugListString = _cursor.getColumnIndexOrThrow("drugListString");
      final int _cursorIndexOfPharmacyId = _cursor.getColumnIndexOrThrow("pharmacyId");
      final int _cursorIndexOfReceiptCompliantMessage = _cursor.getColumnIndexOrThrow("receiptCompliantMessage");
      final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
      final int _cursorIndexOfAppliedAmount = _cursor.getColumnIndexOrThrow("coupon_appliedAmount");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("coupon_description");
      final int _cursorIndexOfRawAmount = _cursor.getColumnIndexOrThrow("coupon_rawAmount");
      final int _cursorIndexOfAppliedAmount_1 = _cursor.getColumnIndexOrThrow("wallet_appliedAmount");
      final int _cursorIndexOfDescription_1 = _cursor.getColumnIndexOrThrow("wallet_description");
      final int _cursorIndexOfRawAmount_1 = _cursor.getColumnIndexOrThrow("wallet_rawAmount");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final V2Order _result;
      // Only the first row is mapped. The nested blocks follow the same any-column-non-null rule
      // as getOrders.
      if(_cursor.moveToFirst()) {
        final V2Coupon _tmpCoupon;
        if (!(_cursor.isNull(_cursorIndexOfAppliedAmount) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRawAmount))) {
          final String _tmpAppliedAmount;
          _tmpAppliedAmount = _cursor.getString(_cursorIndexOfAppliedAmount);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final Float _tmpRawAmount;
          if (_cursor.isNull(_cursorIndexOfRawAmount)) {
            _tmpRawAmount = null;
          } else {
            _tmpRawAmount = _cursor.getFloat(_cursorIndexOfRawAmount);
          }
          _tmpCoupon = new V2Coupon(_tmpAppliedAmount,_tmpDescription,_tmpRawAmount);
        } else {
          _tmpCoupon = null;
        }
        final V2Coupon _tmpWalletCredit;
        if (!(_cursor.isNull(_cursorIndexOfAppliedAmount_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfRawAmount_1))) {
          final String _tmpAppliedAmount_1;
          _tmpAppliedAmount_1 = _cursor.getString(_cursorIndexOfAppliedAmount_1);
          final String _tmpDescription_1;
          _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
          final Float _tmpRawAmount_1;
          if (_cursor.isNull(_cursorIndexOfRawAmount_1)) {
            _tmpRawAmount_1 = null;
          } else {
            _tmpRawAmount_1 = _cursor.getFloat(_cursorIndexOfRawAmount_1);
          }
          _tmpWalletCredit = new V2Coupon(_tmpAppliedAmount_1,_tmpDescription_1,_tmpRawAmount_1);
        } else {
          _tmpWalletCredit = null;
        }
        final V2UserMessage _tmpUsermessage;
        if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfLevel))) {
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpMessage;
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfLevel);
          final AlertSeverity _tmpLevel;
          _tmpLevel = __converters.stringToUserMessageLevel(_tmp);
          _tmpUsermessage = new V2UserMessage(_tmpTitle,_tmpMessage,_tmpUrl,_tmpLevel);
        } else {
          _tmpUsermessage = null;
        }
        _result = new V2Order();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setAccountId(_cursor.getString(_cursorIndexOfAccountId));
        _result.setCreatedOn(_cursor.getString(_cursorIndexOfCreatedOn));
        _result.setDrugListString(_cursor.getString(_cursorIndexOfDrugListString));
        _result.setPharmacyId(_cursor.getString(_cursorIndexOfPharmacyId));
        _result.setReceiptCompliantMessage(_cursor.getString(_cursorIndexOfReceiptCompliantMessage));
        _result.setTotal(_cursor.getString(_cursorIndexOfTotal));
        _result.setCoupon(_tmpCoupon);
        _result.setWalletCredit(_tmpWalletCredit);
        _result.setUsermessage(_tmpUsermessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<V2Order> queryOrderInternal(String accountId, String id) {
    final String _sql = "SELECT * FROM Orders WHERE accountId = ? and id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Re-runs on every change to Orders, including changes to other orders, and rebuilds the
    // single order each time, or yields null when it is not found.
    return RxRoom.createFlowable(__db, new String[]{"Orders"}, new Callable<V2Order>() {
      @Override
      public V2Order call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfDrugListString = _cursor.getColumnIndexOrThrow("drugListString");
          final int _cursorIndexOfPharmacyId = _cursor.getColumnIndexOrThrow("pharmacyId");
          final int _cursorIndexOfReceiptCompliantMessage = _cursor.getColumnIndexOrThrow("receiptCompliantMessage");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          final int _cursorIndexOfAppliedAmount = _cursor.getColumnIndexOrThrow("coupon_appliedAmount");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("coupon_description");
          final int _cursorIndexOfRawAmount = _cursor.getColumnIndexOrThrow("coupon_rawAmount");
          final int _cursorIndexOfAppliedAmount_1 = _cursor.getColumnIndexOrThrow("wallet_appliedAmount");
          final int _cursorIndexOfDescription_1 = _cursor.getColumnIndexOrThrow("wallet_description");
          final int _cursorIndexOfRawAmount_1 = _cursor.getColumnIndexOrThrow("wallet_rawAmount");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
          final V2Order _result;
          // The mapping here duplicates getOrder's, so column changes must be made in both places.
          if(_cursor.moveToFirst()) {
            final V2Coupon _tmpCoupon;
            if (!(_cursor.isNull(_cursorIndexOfAppliedAmount) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfRawAmount))) {
              final String _tmpAppliedAmount;
              _tmpAppliedAmount = _cursor.getString(_cursorIndexOfAppliedAmount);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final Float _tmpRawAmount;
              if (_cursor.isNull(_cursorIndexOfRawAmount)) {
                _tmpRawAmount = null;
              } else {
                _tmpRawAmount = _cursor.getFloat(_cursorIndexOfRawAmount);
              }
              _tmpCoupon = new V2Coupon(_tmpAppliedAmount,_tmpDescription,_tmpRawAmount);
            } else {
              _tmpCoupon = null;
            }
            final V2Coupon _tmpWalletCredit;
            if (!(_cursor.isNull(_cursorIndexOfAppliedAmount_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfRawAmount_1))) {
              final String _tmpAppliedAmount_1;
              _tmpAppliedAmount_1 = _cursor.getString(_cursorIndexOfAppliedAmount_1);
              final String _tmpDescription_1;
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
              final Float _tmpRawAmount_1;
              if (_cursor.isNull(_cursorIndexOfRawAmount_1)) {
                _tmpRawAmount_1 = null;
              } else {
                _tmpRawAmount_1 = _cursor.getFloat(_cursorIndexOfRawAmount_1);
              }
              _tmpWalletCredit = new V2Coupon(_tmpAppliedAmount_1,_tmpDescription_1,_tmpRawAmount_1);
            } else {
              _tmpWalletCredit = null;
            }
            final V2UserMessage _tmpUsermessage;
            if (!(_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfLevel))) {
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpMessage;
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfLevel);
              final AlertSeverity _tmpLevel;
              _tmpLevel = __converters.stringToUserMessageLevel(_tmp);
              _tmpUsermessage = new V2UserMessage(_tmpTitle,_tmpMessage,_tmpUrl,_tmpLevel);
            } else {
              _tmpUsermessage = null;
            }
            _result = new V2Order();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setAccountId(_cursor.getString(_cursorIndexOfAccountId));
            _result.setCreatedOn(_cursor.getString(_cursorIndexOfCreatedOn));
            _result.setDrugListString(_cursor.getString(_cursorIndexOfDrugListString));
            _result.setPharmacyId(_cursor.getString(_cursorIndexOfPharmacyId));
            _result.setReceiptCompliantMessage(_cursor.getString(_cursorIndexOfReceiptCompliantMessage));
            _result.setTotal(_cursor.getString(_cursorIndexOfTotal));
            _result.setCoupon(_tmpCoupon);
            _result.setWalletCredit(_tmpWalletCredit);
            _result.setUsermessage(_tmpUsermessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is finalized, for the same reason as in
      // queryOrdersInternal: the bound statement is reused by every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

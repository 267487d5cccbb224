/*
 * Stores and reads an account's medications in SQLite through Room, flattening each Medication and
 * its nested price, message, order, delivery, address, prescription and schedule objects into one
 * wide medications row. Writes go through two adapters built in the constructor. Both bind the
 * same 54 columns in the same order: one inserts or replaces, the other updates by localId. A
 * shared statement deletes by account. getMedications reads the rows, collects their localIds,
 * fills a list of med_price rows for each through loadPrices, and rebuilds each nested object only
 * when at least one of its columns is non-NULL. Every public method hands its work to an RxJava
 * source, so nothing touches the database until subscription, and each runs inside a transaction.
 */
package app.data.local;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrono.blinkandroid.cvo.core.medication.DeliveryException;

import app.address.Address;
import app.converters.EnumMappers;
import app.converters.LocalDateTimeConverter;
import app.medication2.BasePrice;
import app.medication2.DeliveryInfo;
import app.medication2.DeliveryStatus;
import app.medication2.FulfillmentType;
import app.medication2.MedPrice;
import app.medication2.Medication;
import app.medication2.MedicationWithPrices;
import app.medication2.OrderInformation;
import app.medication2.PrescriptionData;
import app.medication2.Schedule;
import app.medication2.UserMessage;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MedicationDao over a single RoomDatabase. Apart from the database, every field is
 * created once, in the constructor or at its declaration, and reused by each call.
 */
public final class MedicationDaoImpl
  implements MedicationDao
{
  /**
   * The database that every statement and query runs against and whose transactions wrap each
   * operation; it is set once by the constructor.
   */
  private final RoomDatabase __db;
  /**
   * Writes whole Medication objects with INSERT OR REPLACE; only saveMedications uses it.
   */
  private final EntityInsertionAdapter<Medication> __insertionAdapterOfMedication;
  /**
   * Reusable DELETE keyed by accountId. clearMedications acquires it, binds one value and must
   * release it afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  /**
   * Turns the price FulfillmentType and the DeliveryStatus into and out of the integers stored in
   * price_type, o_di_deliveryStatus and med_price.type. Writes and reads must share this mapping,
   * or stored rows decode to different values.
   */
  private final EnumMappers __enumConverter = new EnumMappers();

  /**
   * Formats LocalDateTime values into the strings stored in the pd_lastFilled, pd_rxExpiresOn,
   * sch_prevExecutionOn and sch_nextExecutionOn columns, and parses them back in getMedications.
   * Any change to its format must still parse rows that are already stored.
   */
  private final LocalDateTimeConverter __dateConverter = new LocalDateTimeConverter();

  /**
   * Writes whole Medication objects with UPDATE OR ABORT, matched on localId; only saveMedication
   * uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Medication> __updateAdapterOfMedication;
  /**
   * Builds the two entity adapters and the delete statement. Each supplies its SQL through
   * createQuery, and each adapter supplies its values through bind.
   */
  public MedicationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedication = new EntityInsertionAdapter<Medication>(__db) {
      @Override
      public String createQuery() {
        // Lists 54 columns and 54 placeholders, so bind must fill positions 1 to 54 in exactly
        // this column order. A new column has to be added here, in the UPDATE query, in both bind
        // methods and in the reader in getMedications. With OR REPLACE, a row that conflicts on a
        // unique or primary key is deleted and the new one is written in its place.
        return "INSERT OR REPLACE INTO `medications` (`localId`,`accountId`,`medNameId`,`medId`,`slug`,`quantity`,`formattedName`,`formattedDescription`,`isTelemedEligible`,`orderStatus`,`price_id`,`price_type`,`price_medLocalId`,`price_priceId`,`price_displayValue`,`price_quantity`,`price_rawValue`,`price_displayValueWithConsultation`,`um_userMessageTitle`,`um_userMessageContent`,`um_userMessageUrl`,`um_userMessageLevel`,`o_orderId`,`o_orderItemId`,`o_consultationLink`,`o_di_trackingUrl`,`o_di_orderDisplayStatus`,`o_di_estimatedDelivery`,`o_di_deliveryStatus`,`o_di_shipper`,`o_di_trackingNumber`,`o_di_addr_address1`,`o_di_addr_address2`,`o_di_addr_zipCode`,`o_di_addr_city`,`o_di_addr_state`,`o_di_addr_specialInstructions`,`o_di_exp_message`,`o_di_exp_subtitle`,`o_di_exp_phoneNumber`,`pd_doctorName`,`pd_lastFilled`,`pd_rxExpiresOn`,`pd_refillsRemaining`,`pd_quantity`,`sch_id`,`sch_prevExecutionOn`,`sch_nextExecutionOn`,`sch_isPaused`,`sch_type`,`sch_medId`,`sch_nationalDrugCode`,`sch_quantity`,`sch_daysSupply`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all 54 positions for each entity, writing NULL wherever a field or a whole nested
      // object is missing, so every column gets a value on each row.
      @Override
      public void bind(SupportSQLiteStatement stmt, Medication entity) {
        // Nullable strings follow one pattern throughout: bindNull for null, bindString otherwise.
        // Position 1 is localId, which the UPDATE statement also reuses for its WHERE clause.
        if (entity.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getLocalId());
        }
        if (entity.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getAccountId());
        }
        if (entity.getMedNameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getMedNameId());
        }
        if (entity.getMedId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getMedId());
        }
        if (entity.getSlug() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getSlug());
        }
        // quantity and isTelemedEligible are bound unconditionally, so rows written here always
        // carry non-NULL values in both columns. getMedications treats a row as a missing
        // Medication only when every column is NULL, so such rows always come back as a
        // Medication.
        stmt.bindDouble(6, entity.getQuantity());
        if (entity.getFormattedName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getFormattedName());
        }
        if (entity.getFormattedDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getFormattedDescription());
        }
        // Booleans are stored as 1 or 0, and getMedications reads any non-zero value back as true.
        final int _tmp = entity.isTelemedEligible() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (entity.getOrderStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getOrderStatus());
        }
        // Positions 11 to 18 hold the selected price. When selectedPrice is null, all eight of
        // them are bound NULL in the outer else branch.
        final MedPrice _tmpO = entity.getSelectedPrice();
        if (_tmpO != null) {
          if (_tmpO.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpO.getId());
          }
          // price_type is bound as an integer whenever selectedPrice is non-null. A stored price
          // therefore always has this column set, and getMedications rebuilds it as a non-null
          // MedPrice even when its id, medLocalId and BasePrice are all null.
          stmt.bindLong(12, __enumConverter.priceTypeToInt(_tmpO.getType()));
          if (_tmpO.getMedLocalId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpO.getMedLocalId());
          }
          // BasePrice is nested inside the price group. If it is null, only positions 14 to 18
          // become NULL, while id, type and medLocalId keep their values.
          final BasePrice _tmpO_1 = _tmpO.getPrice();
          if (_tmpO_1 != null) {
            if (_tmpO_1.getPriceId() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpO_1.getPriceId());
            }
            if (_tmpO_1.getDisplayValue() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpO_1.getDisplayValue());
            }
            // quantity and rawValue are nullable boxed numbers bound as doubles and read back as
            // Float with getFloat. A null value stays NULL rather than becoming zero.
            if (_tmpO_1.getQuantity() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindDouble(16, _tmpO_1.getQuantity());
            }
            if (_tmpO_1.getRawValue() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindDouble(17, _tmpO_1.getRawValue());
            }
            if (_tmpO_1.getDisplayValueWithConsultation() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpO_1.getDisplayValueWithConsultation());
            }
          } else {
            // A price without a BasePrice gets NULL in the five BasePrice positions, which
            // getMedications reads back as a null BasePrice inside a non-null MedPrice.
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
        } else {
          // With no selected price, every position from 11 to 18 is NULL, type included. For rows
          // written here, this is the only case in which getMedications returns a null selected
          // price.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Positions 19 to 22 hold the user message. All four are strings, so a UserMessage whose
        // fields are all null is stored exactly like a missing one and reads back as null.
        final UserMessage _tmpO_2 = entity.getUserMessage();
        if (_tmpO_2 != null) {
          if (_tmpO_2.getUserMessageTitle() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpO_2.getUserMessageTitle());
          }
          if (_tmpO_2.getUserMessageContent() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpO_2.getUserMessageContent());
          }
          if (_tmpO_2.getUserMessageUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpO_2.getUserMessageUrl());
          }
          if (_tmpO_2.getUserMessageLevel() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpO_2.getUserMessageLevel());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Positions 23 to 40 hold the order information. Delivery info (26 to 40) is nested inside
        // it, and the address (32 to 37) and delivery exception (38 to 40) are nested inside that.
        // Each missing level fills its whole range with NULL.
        final OrderInformation _tmpO_3 = entity.getOrderInformation();
        if (_tmpO_3 != null) {
          if (_tmpO_3.getOrderId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpO_3.getOrderId());
          }
          if (_tmpO_3.getOrderItemId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpO_3.getOrderItemId());
          }
          if (_tmpO_3.getConsultationLink() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpO_3.getConsultationLink());
          }
          final DeliveryInfo _tmpO_4 = _tmpO_3.getDeliveryInfo();
          if (_tmpO_4 != null) {
            if (_tmpO_4.getTrackingUrl() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpO_4.getTrackingUrl());
            }
            if (_tmpO_4.getOrderDisplayStatus() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpO_4.getOrderDisplayStatus());
            }
            if (_tmpO_4.getEstimatedDelivery() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpO_4.getEstimatedDelivery());
            }
            // The delivery status is bound as an integer whenever a DeliveryInfo exists. A stored
            // DeliveryInfo therefore reads back as non-null, and so does the OrderInformation
            // around it.
            stmt.bindLong(29, __enumConverter.deliveryStatusToInt(_tmpO_4.getDeliveryStatus()));
            if (_tmpO_4.getShipper() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpO_4.getShipper());
            }
            if (_tmpO_4.getTrackingNumber() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpO_4.getTrackingNumber());
            }
            // Address fields are all strings, so once stored, an Address with every field null
            // cannot be told apart from no address.
            final Address _tmpO_5 = _tmpO_4.getDeliveryAddress();
            if (_tmpO_5 != null) {
              if (_tmpO_5.getAddress1() == null) {
                stmt.bindNull(32);
              } else {
                stmt.bindString(32, _tmpO_5.getAddress1());
              }
              if (_tmpO_5.getAddress2() == null) {
                stmt.bindNull(33);
              } else {
                stmt.bindString(33, _tmpO_5.getAddress2());
              }
              if (_tmpO_5.getZipCode() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpO_5.getZipCode());
              }
              if (_tmpO_5.getCity() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpO_5.getCity());
              }
              if (_tmpO_5.getState() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpO_5.getState());
              }
              if (_tmpO_5.getSpecialInstructions() == null) {
                stmt.bindNull(37);
              } else {
                stmt.bindString(37, _tmpO_5.getSpecialInstructions());
              }
            } else {
              stmt.bindNull(32);
              stmt.bindNull(33);
              stmt.bindNull(34);
              stmt.bindNull(35);
              stmt.bindNull(36);
              stmt.bindNull(37);
            }
            // The delivery exception follows the same rule: three strings, and an all-null
            // exception reads back as a null object.
            final DeliveryException _tmpO_6 = _tmpO_4.getDeliveryException();
            if (_tmpO_6 != null) {
              if (_tmpO_6.getMessage() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpO_6.getMessage());
              }
              if (_tmpO_6.getSubtitle() == null) {
                stmt.bindNull(39);
              } else {
                stmt.bindString(39, _tmpO_6.getSubtitle());
              }
              if (_tmpO_6.getPhoneNumber() == null) {
                stmt.bindNull(40);
              } else {
                stmt.bindString(40, _tmpO_6.getPhoneNumber());
              }
            } else {
              stmt.bindNull(38);
              stmt.bindNull(39);
              stmt.bindNull(40);
            }
          } else {
            // With no DeliveryInfo, its own positions 26 to 31 and the nested address and
            // exception positions 32 to 40 are all NULL, fifteen in total.
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
          }
        } else {
          // With no order information, the three order positions and the fifteen delivery
          // positions, 23 to 40, are all NULL.
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // Positions 41 to 45 hold prescription data. pd_quantity is bound as an integer whenever
        // the object exists, so a stored prescription reads back as non-null.
        final PrescriptionData _tmpO_7 = entity.getPrescriptionData();
        if (_tmpO_7 != null) {
          if (_tmpO_7.getDoctorName() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpO_7.getDoctorName());
          }
          // Each date goes through the converter first, and only its result decides between NULL
          // and a string. A date binds NULL only when formatDateTime returns null for it.
          final String _tmp_1 = __dateConverter.formatDateTime(_tmpO_7.getLastFilled());
          if (_tmp_1 == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmp_1);
          }
          final String _tmp_2 = __dateConverter.formatDateTime(_tmpO_7.getRxExpiresOn());
          if (_tmp_2 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_2);
          }
          if (_tmpO_7.getRefillsRemaining() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpO_7.getRefillsRemaining());
          }
          stmt.bindLong(45, _tmpO_7.getQuantity());
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        // Positions 46 to 54 hold the schedule. All of them are nullable, so a Schedule whose
        // fields are all null is stored as nine NULLs and reads back as a null schedule.
        final Schedule _tmpO_8 = entity.getSchedule();
        if (_tmpO_8 != null) {
          if (_tmpO_8.getId() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpO_8.getId());
          }
          final String _tmp_3 = __dateConverter.formatDateTime(_tmpO_8.getPrevExecutionOn());
          if (_tmp_3 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_3);
          }
          final String _tmp_4 = __dateConverter.formatDateTime(_tmpO_8.getNextExecutionOn());
          if (_tmp_4 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmp_4);
          }
          // isPaused has three states: null binds NULL, true binds 1 and false binds 0.
          // getMedications maps NULL back to null and any other value to a test for non-zero.
          final Integer _tmp_5 = _tmpO_8.isPaused() == null ? null : (_tmpO_8.isPaused() ? 1 : 0);
          if (_tmp_5 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_5);
          }
          if (_tmpO_8.getType() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpO_8.getType());
          }
          if (_tmpO_8.getMedId() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpO_8.getMedId());
          }
          if (_tmpO_8.getNationalDrugCode() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpO_8.getNationalDrugCode());
          }
          if (_tmpO_8.getQuantity() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpO_8.getQuantity());
          }
          if (_tmpO_8.getDaysSupply() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpO_8.getDaysSupply());
          }
        } else {
          // With no schedule, positions 46 to 54, the last nine of the 54, are all NULL.
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
        }
      }
    };
    // Builds the update adapter. Its bind repeats the insert binding for positions 1 to 54 and
    // adds localId again at position 55 for the WHERE clause.
    this.__updateAdapterOfMedication = new EntityDeletionOrUpdateAdapter<Medication>(__db) {
      @Override
      public String createQuery() {
        // SET assigns all 54 columns, localId included, and WHERE matches the entity's current
        // localId, so the matched row is rewritten under the same key. OR ABORT stops the
        // statement and undoes its changes when a constraint fails.
        return "UPDATE OR ABORT `medications` SET `localId` = ?,`accountId` = ?,`medNameId` = ?,`medId` = ?,`slug` = ?,`quantity` = ?,`formattedName` = ?,`formattedDescription` = ?,`isTelemedEligible` = ?,`orderStatus` = ?,`price_id` = ?,`price_type` = ?,`price_medLocalId` = ?,`price_priceId` = ?,`price_displayValue` = ?,`price_quantity` = ?,`price_rawValue` = ?,`price_displayValueWithConsultation` = ?,`um_userMessageTitle` = ?,`um_userMessageContent` = ?,`um_userMessageUrl` = ?,`um_userMessageLevel` = ?,`o_orderId` = ?,`o_orderItemId` = ?,`o_consultationLink` = ?,`o_di_trackingUrl` = ?,`o_di_orderDisplayStatus` = ?,`o_di_estimatedDelivery` = ?,`o_di_deliveryStatus` = ?,`o_di_shipper` = ?,`o_di_trackingNumber` = ?,`o_di_addr_address1` = ?,`o_di_addr_address2` = ?,`o_di_addr_zipCode` = ?,`o_di_addr_city` = ?,`o_di_addr_state` = ?,`o_di_addr_specialInstructions` = ?,`o_di_exp_message` = ?,`o_di_exp_subtitle` = ?,`o_di_exp_phoneNumber` = ?,`pd_doctorName` = ?,`pd_lastFilled` = ?,`pd_rxExpiresOn` = ?,`pd_refillsRemaining` = ?,`pd_quantity` = ?,`sch_id` = ?,`sch_prevExecutionOn` = ?,`sch_nextExecutionOn` = ?,`sch_isPaused` = ?,`sch_type` = ?,`sch_medId` = ?,`sch_nationalDrugCode` = ?,`sch_quantity` = ?,`sch_daysSupply` = ? WHERE `localId` = ?";
      }

      // Identical to the insert binding for positions 1 to 54. A change to either bind method must
      // be copied to the other to keep the column positions aligned with both queries.
      @Override
      public void bind(SupportSQLiteStatement stmt, Medication entity) {
        if (entity.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getLocalId());
        }
        if (entity.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getAccountId());
        }
        if (entity.getMedNameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getMedNameId());
        }
        if (entity.getMedId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getMedId());
        }
        if (entity.getSlug() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getSlug());
        }
        stmt.bindDouble(6, entity.getQuantity());
        if (entity.getFormattedName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getFormattedName());
        }
        if (entity.getFormattedDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getFormattedDescription());
        }
        final int _tmp = entity.isTelemedEligible() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (entity.getOrderStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getOrderStatus());
        }
        final MedPrice _tmpO = entity.getSelectedPrice();
        if (_tmpO != null) {
          if (_tmpO.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpO.getId());
          }
          stmt.bindLong(12, __enumConverter.priceTypeToInt(_tmpO.getType()));
          if (_tmpO.getMedLocalId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpO.getMedLocalId());
          }
          final BasePrice _tmpO_1 = _tmpO.getPrice();
          if (_tmpO_1 != null) {
            if (_tmpO_1.getPriceId() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpO_1.getPriceId());
            }
            if (_tmpO_1.getDisplayValue() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpO_1.getDisplayValue());
            }
            if (_tmpO_1.getQuantity() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindDouble(16, _tmpO_1.getQuantity());
            }
            if (_tmpO_1.getRawValue() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindDouble(17, _tmpO_1.getRawValue());
            }
            if (_tmpO_1.getDisplayValueWithConsultation() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpO_1.getDisplayValueWithConsultation());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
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
        }
        final UserMessage _tmpO_2 = entity.getUserMessage();
        if (_tmpO_2 != null) {
          if (_tmpO_2.getUserMessageTitle() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpO_2.getUserMessageTitle());
          }
          if (_tmpO_2.getUserMessageContent() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpO_2.getUserMessageContent());
          }
          if (_tmpO_2.getUserMessageUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpO_2.getUserMessageUrl());
          }
          if (_tmpO_2.getUserMessageLevel() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpO_2.getUserMessageLevel());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final OrderInformation _tmpO_3 = entity.getOrderInformation();
        if (_tmpO_3 != null) {
          if (_tmpO_3.getOrderId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpO_3.getOrderId());
          }
          if (_tmpO_3.getOrderItemId() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpO_3.getOrderItemId());
          }
          if (_tmpO_3.getConsultationLink() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpO_3.getConsultationLink());
          }
          final DeliveryInfo _tmpO_4 = _tmpO_3.getDeliveryInfo();
          if (_tmpO_4 != null) {
            if (_tmpO_4.getTrackingUrl() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpO_4.getTrackingUrl());
            }
            if (_tmpO_4.getOrderDisplayStatus() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpO_4.getOrderDisplayStatus());
            }
            if (_tmpO_4.getEstimatedDelivery() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpO_4.getEstimatedDelivery());
            }
            stmt.bindLong(29, __enumConverter.deliveryStatusToInt(_tmpO_4.getDeliveryStatus()));
            if (_tmpO_4.getShipper() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpO_4.getShipper());
            }
            if (_tmpO_4.getTrackingNumber() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpO_4.getTrackingNumber());
            }
            final Address _tmpO_5 = _tmpO_4.getDeliveryAddress();
            if (_tmpO_5 != null) {
              if (_tmpO_5.getAddress1() == null) {
                stmt.bindNull(32);
              } else {
                stmt.bindString(32, _tmpO_5.getAddress1());
              }
              if (_tmpO_5.getAddress2() == null) {
                stmt.bindNull(33);
              } else {
                stmt.bindString(33, _tmpO_5.getAddress2());
              }
              if (_tmpO_5.getZipCode() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpO_5.getZipCode());
              }
              if (_tmpO_5.getCity() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpO_5.getCity());
              }
              if (_tmpO_5.getState() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpO_5.getState());
              }
              if (_tmpO_5.getSpecialInstructions() == null) {
                stmt.bindNull(37);
              } else {
                stmt.bindString(37, _tmpO_5.getSpecialInstructions());
              }
            } else {
              stmt.bindNull(32);
              stmt.bindNull(33);
              stmt.bindNull(34);
              stmt.bindNull(35);
              stmt.bindNull(36);
              stmt.bindNull(37);
            }
            final DeliveryException _tmpO_6 = _tmpO_4.getDeliveryException();
            if (_tmpO_6 != null) {
              if (_tmpO_6.getMessage() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpO_6.getMessage());
              }
              if (_tmpO_6.getSubtitle() == null) {
                stmt.bindNull(39);
              } else {
                stmt.bindString(39, _tmpO_6.getSubtitle());
              }
              if (_tmpO_6.getPhoneNumber() == null) {
                stmt.bindNull(40);
              } else {
                stmt.bindString(40, _tmpO_6.getPhoneNumber());
              }
            } else {
              stmt.bindNull(38);
              stmt.bindNull(39);
              stmt.bindNull(40);
            }
          } else {
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        final PrescriptionData _tmpO_7 = entity.getPrescriptionData();
        if (_tmpO_7 != null) {
          if (_tmpO_7.getDoctorName() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpO_7.getDoctorName());
          }
          final String _tmp_1 = __dateConverter.formatDateTime(_tmpO_7.getLastFilled());
          if (_tmp_1 == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmp_1);
          }
          final String _tmp_2 = __dateConverter.formatDateTime(_tmpO_7.getRxExpiresOn());
          if (_tmp_2 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_2);
          }
          if (_tmpO_7.getRefillsRemaining() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpO_7.getRefillsRemaining());
          }
          stmt.bindLong(45, _tmpO_7.getQuantity());
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        final Schedule _tmpO_8 = entity.getSchedule();
        if (_tmpO_8 != null) {
          if (_tmpO_8.getId() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpO_8.getId());
          }
          final String _tmp_3 = __dateConverter.formatDateTime(_tmpO_8.getPrevExecutionOn());
          if (_tmp_3 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_3);
          }
          final String _tmp_4 = __dateConverter.formatDateTime(_tmpO_8.getNextExecutionOn());
          if (_tmp_4 == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmp_4);
          }
          final Integer _tmp_5 = _tmpO_8.isPaused() == null ? null : (_tmpO_8.isPaused() ? 1 : 0);
          if (_tmp_5 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_5);
          }
          if (_tmpO_8.getType() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpO_8.getType());
          }
          if (_tmpO_8.getMedId() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpO_8.getMedId());
          }
          if (_tmpO_8.getNationalDrugCode() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpO_8.getNationalDrugCode());
          }
          if (_tmpO_8.getQuantity() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpO_8.getQuantity());
          }
          if (_tmpO_8.getDaysSupply() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpO_8.getDaysSupply());
          }
        } else {
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
        }
        // Position 55 feeds WHERE localId = ?. A null localId binds NULL, and because NULL equals
        // nothing in SQL, the update then matches no row and changes nothing.
        if (entity.getLocalId() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, entity.getLocalId());
        }
      }
    };
    // Built once and shared: acquire returns a compiled statement for reuse, and release hands it
    // back for the next caller.
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares accountId against one bound value. Binding NULL matches no row, so clearing
        // with a null accountId deletes nothing.
        final String _query = "DELETE FROM medications WHERE accountId=(?)";
        return _query;
      }
    };
  }
  /**
   * Adds med_price rows to the list stored under each matching medLocalId key, in place, and
   * returns nothing; the caller owns the lists and reads them afterwards. A key with no price rows
   * keeps its empty list.
   */
  private void loadPrices(ArrayMap<String, ArrayList<MedPrice>> _map) {
    final java.util.Set<java.lang.String> _mapKeySet = _map.keySet();
    // With no keys to look up, no query is issued.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys
    if (_map.size() > 999) {
      ArrayMap<java.lang.String,ArrayList<app.medication2.MedPrice>> _tmpInnerMap = new ArrayMap<java.lang.String,ArrayList<app.medication2.MedPrice>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      // Splits the keys into chunks of at most 999 and recurses on each. A chunk never exceeds
      // 999, so the recursive call skips this branch. For 2,500 keys, the loop flushes after key
      // 999 and key 1,998, leaving 502 keys for the call after the loop. The 999 matches SQLite's
      // long-standing default limit on bound parameters per statement.
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so prices added during a recursive call
        // end up in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPrices(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<java.lang.String,ArrayList<app.medication2.MedPrice>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk. For 1,998 keys the loop has already flushed twice and
      // _tmpIndex is 0, so nothing is left to send.
      if (_tmpIndex > 0) {
        loadPrices(_tmpInnerMap);
      }
      return;
    }
    // Builds SELECT ... WHERE medLocalId IN (...) with one placeholder per key; for three keys the
    // clause ends IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`medLocalId`,`priceId`,`displayValue`,`quantity`,`rawValue`,`displayValueWithConsultation` FROM `med_price` WHERE `medLocalId` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 counts the fixed parameters before the IN list. There are none, so the
    // argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order from position 1. A null key binds NULL, which no medLocalId
    // matches under IN, so a medication with a null localId receives no prices.
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Columns are looked up by name and may be missing (-1). Without medLocalId, rows cannot be
      // matched to a list, so the method returns here, and the finally block still closes the
      // cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "medLocalId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // A missing optional column leaves its field null rather than failing, unlike
      // getMedications, which uses getColumnIndexOrThrow.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfMedLocalId = CursorUtil.getColumnIndex(_cursor, "medLocalId");
      final int _cursorIndexOfPriceId = CursorUtil.getColumnIndex(_cursor, "priceId");
      final int _cursorIndexOfDisplayValue = CursorUtil.getColumnIndex(_cursor, "displayValue");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfRawValue = CursorUtil.getColumnIndex(_cursor, "rawValue");
      final int _cursorIndexOfDisplayValueWithConsultation = CursorUtil.getColumnIndex(_cursor, "displayValueWithConsultation");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows are matched to lists by their exact medLocalId string; a row whose key is not in
        // the map is skipped.
        final ArrayList<MedPrice> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final MedPrice _item_1;
          final String _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final FulfillmentType _tmpType;
          if (_cursorIndexOfType == -1) {
            _tmpType = null;
          } else {
            // type is stored as an integer and decoded by the same converter that encodes the
            // selected price's type.
            final int _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __enumConverter.priceTypeFromInt(_tmp);
          }
          final String _tmpMedLocalId;
          if (_cursorIndexOfMedLocalId == -1) {
            _tmpMedLocalId = null;
          } else {
            _tmpMedLocalId = _cursor.getString(_cursorIndexOfMedLocalId);
          }
          final BasePrice _tmpBasePrice;
          // BasePrice is null only when all five of its columns are missing or NULL. A single
          // non-NULL column, for example rawValue 4.5 with the rest NULL, builds a BasePrice
          // holding 4.5 and four nulls.
          if (((_cursorIndexOfPriceId == -1) || _cursor.isNull(_cursorIndexOfPriceId)) && ((_cursorIndexOfDisplayValue == -1) || _cursor.isNull(_cursorIndexOfDisplayValue)) && ((_cursorIndexOfQuantity == -1) || _cursor.isNull(_cursorIndexOfQuantity)) && ((_cursorIndexOfRawValue == -1) || _cursor.isNull(_cursorIndexOfRawValue)) && ((_cursorIndexOfDisplayValueWithConsultation == -1) || _cursor.isNull(_cursorIndexOfDisplayValueWithConsultation))) {
            _tmpBasePrice = null;
          } else {
            final String _tmpId_1;
            if (_cursorIndexOfPriceId == -1) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfPriceId);
            }
            final String _tmpDisplayValue;
            if (_cursorIndexOfDisplayValue == -1) {
              _tmpDisplayValue = null;
            } else {
              _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
            }
            // Numbers need an explicit isNull check because getFloat returns a primitive and
            // cannot yield null. Strings come back as null from getString directly.
            final Float _tmpQuantity;
            if (_cursorIndexOfQuantity == -1 || _cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
            }
            final Float _tmpRawValue;
            if (_cursorIndexOfRawValue == -1 || _cursor.isNull(_cursorIndexOfRawValue)) {
              _tmpRawValue = null;
            } else {
              _tmpRawValue = _cursor.getFloat(_cursorIndexOfRawValue);
            }
            final String _tmpDisplayValueWithConsultation;
            if (_cursorIndexOfDisplayValueWithConsultation == -1) {
              _tmpDisplayValueWithConsultation = null;
            } else {
              _tmpDisplayValueWithConsultation = _cursor.getString(_cursorIndexOfDisplayValueWithConsultation);
            }
            _tmpBasePrice = new BasePrice(_tmpId_1,_tmpDisplayValue,_tmpQuantity,_tmpRawValue,_tmpDisplayValueWithConsultation);
          }
          // Each med_price row becomes one MedPrice, appended to its key's list in cursor order;
          // duplicate rows add duplicate entries.
          _item_1 = new MedPrice(_tmpId,_tmpType,_tmpMedLocalId,_tmpBasePrice);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every exit, including the early return when medLocalId is missing.
      _cursor.close();
    }
  }

  /**
   * Returns an Observable that emits all of an account's medications, each paired with its
   * med_price rows, and emits again whenever med_price or medications is invalidated. The SQL and
   * the bound accountId are fixed when this method is called.
   */
  @Override
  public Observable<List<MedicationWithPrices>> getMedications(final String accountId) {
    final String _sql = "SELECT * FROM medications WHERE accountId=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountId binds NULL. accountId=(NULL) matches no row, so the emitted list is empty.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // Both table names are observed, so a write to either medications or med_price runs call again
    // and emits a fresh list.
    return RxRoom.createObservable(this.__db, true, new String[]{"med_price", "medications"}, new Callable<java.util.List<app.medication2.MedicationWithPrices>>() {
      @Override
      public java.util.List<app.medication2.MedicationWithPrices> call() throws Exception {
        // The transaction keeps the medications read and the med_price read in loadPrices
        // together, so no other write can land between the two queries.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Every column must be present in the SELECT * result. getColumnIndexOrThrow fails at
            // once if the table lacks one, for example after a schema change that drops a column.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfMedNameId = CursorUtil.getColumnIndexOrThrow(_cursor, "medNameId");
            final int _cursorIndexOfMedId = CursorUtil.getColumnIndexOrThrow(_cursor, "medId");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfFormattedName = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedName");
            final int _cursorIndexOfFormattedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedDescription");
            final int _cursorIndexOfTelemedEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "isTelemedEligible");
            final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
            final int _cursorIndexOfPriceId = CursorUtil.getColumnIndexOrThrow(_cursor, "price_id");
            final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "price_type");
            final int _cursorIndexOfPriceMedLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "price_medLocalId");
            final int _cursorIndexOfPriceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "price_priceId");
            final int _cursorIndexOfPriceDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "price_displayValue");
            final int _cursorIndexOfPriceQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "price_quantity");
            final int _cursorIndexOfPriceRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "price_rawValue");
            final int _cursorIndexOfPriceDisplayValueWithConsultation = CursorUtil.getColumnIndexOrThrow(_cursor, "price_displayValueWithConsultation");
            final int _cursorIndexOfUserMessageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "um_userMessageTitle");
            final int _cursorIndexOfUserMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "um_userMessageContent");
            final int _cursorIndexOfUserMessageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "um_userMessageUrl");
            final int _cursorIndexOfUserMessageLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "um_userMessageLevel");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "o_orderId");
            final int _cursorIndexOfOrderItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "o_orderItemId");
            final int _cursorIndexOfConsultationLink = CursorUtil.getColumnIndexOrThrow(_cursor, "o_consultationLink");
            final int _cursorIndexOfOAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_trackingUrl");
            final int _cursorIndexOfOAlt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_orderDisplayStatus");
            final int _cursorIndexOfOAlt_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_estimatedDelivery");
            final int _cursorIndexOfOAlt_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_deliveryStatus");
            final int _cursorIndexOfOAlt_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_shipper");
            final int _cursorIndexOfOAlt_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_trackingNumber");
            final int _cursorIndexOfOAlt_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_addr_address1");
            final int _cursorIndexOfOAlt_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_addr_address2");
            final int _cursorIndexOfOAlt_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_addr_zipCode");
            final int _cursorIndexOfOAlt_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_addr_city");
            final int _cursorIndexOfOAlt_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_addr_state");
            final int _cursorIndexOfOAlt_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_addr_specialInstructions");
            final int _cursorIndexOfOAlt_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_exp_message");
            final int _cursorIndexOfOAlt_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_exp_subtitle");
            final int _cursorIndexOfOAlt_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "o_di_exp_phoneNumber");
            final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "pd_doctorName");
            final int _cursorIndexOfLastFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "pd_lastFilled");
            final int _cursorIndexOfRxExpiresOn = CursorUtil.getColumnIndexOrThrow(_cursor, "pd_rxExpiresOn");
            final int _cursorIndexOfRefillsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "pd_refillsRemaining");
            final int _cursorIndexOfQuantity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pd_quantity");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_id");
            final int _cursorIndexOfPrevExecutionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_prevExecutionOn");
            final int _cursorIndexOfNextExecutionOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_nextExecutionOn");
            final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_isPaused");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_type");
            final int _cursorIndexOfMedId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_medId");
            final int _cursorIndexOfNationalDrugCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_nationalDrugCode");
            final int _cursorIndexOfQuantity_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_quantity");
            final int _cursorIndexOfDaysSupply = CursorUtil.getColumnIndexOrThrow(_cursor, "sch_daysSupply");
            // Maps each row's localId to the list that loadPrices will fill. ArrayMap accepts a
            // null key, so a row with a null localId still gets an entry.
            final ArrayMap<java.lang.String,ArrayList<app.medication2.MedPrice>> _collectionOAlt = new ArrayMap<java.lang.String,ArrayList<app.medication2.MedPrice>>();
            // The first pass only collects keys; rows that share a localId share one list.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfLocalId);
              ArrayList<MedPrice> _tmpOAltCollection = _collectionOAlt.get(_tmpKey);
              if (_tmpOAltCollection == null) {
                _tmpOAltCollection = new ArrayList<MedPrice>();
                _collectionOAlt.put(_tmpKey, _tmpOAltCollection);
              }
            }
            // Rewinds to before the first row so the second pass starts at row 0. Without this,
            // moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // Runs the med_price query for every collected key before any Medication is built, so
            // each MedicationWithPrices gets its complete list.
            loadPrices(_collectionOAlt);
            // Sized to the row count. The result keeps cursor order and holds one entry per row.
            final List<MedicationWithPrices> _result = new ArrayList<MedicationWithPrices>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MedicationWithPrices _item;
              final Medication _tmpOAlt;
              // The Medication is null only when all 54 columns are NULL. Rows written by the
              // adapters always carry quantity and isTelemedEligible, so for them this branch is
              // not taken.
              if (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfMedNameId) && _cursor.isNull(_cursorIndexOfMedId) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfFormattedName) && _cursor.isNull(_cursorIndexOfFormattedDescription) && _cursor.isNull(_cursorIndexOfTelemedEligible) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfPriceId) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfPriceMedLocalId) && _cursor.isNull(_cursorIndexOfPriceId_1) && _cursor.isNull(_cursorIndexOfPriceDisplayValue) && _cursor.isNull(_cursorIndexOfPriceQuantity) && _cursor.isNull(_cursorIndexOfPriceRawValue) && _cursor.isNull(_cursorIndexOfPriceDisplayValueWithConsultation) && _cursor.isNull(_cursorIndexOfUserMessageTitle) && _cursor.isNull(_cursorIndexOfUserMessageContent) && _cursor.isNull(_cursorIndexOfUserMessageUrl) && _cursor.isNull(_cursorIndexOfUserMessageLevel) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfOrderItemId) && _cursor.isNull(_cursorIndexOfConsultationLink) && _cursor.isNull(_cursorIndexOfOAlt) && _cursor.isNull(_cursorIndexOfOAlt_1) && _cursor.isNull(_cursorIndexOfOAlt_2) && _cursor.isNull(_cursorIndexOfOAlt_3) && _cursor.isNull(_cursorIndexOfOAlt_4) && _cursor.isNull(_cursorIndexOfOAlt_5) && _cursor.isNull(_cursorIndexOfOAlt_6) && _cursor.isNull(_cursorIndexOfOAlt_7) && _cursor.isNull(_cursorIndexOfOAlt_8) && _cursor.isNull(_cursorIndexOfOAlt_9) && _cursor.isNull(_cursorIndexOfOAlt_10) && _cursor.isNull(_cursorIndexOfOAlt_11) && _cursor.isNull(_cursorIndexOfOAlt_12) && _cursor.isNull(_cursorIndexOfOAlt_13) && _cursor.isNull(_cursorIndexOfOAlt_14) && _cursor.isNull(_cursorIndexOfDoctorName) && _cursor.isNull(_cursorIndexOfLastFilled) && _cursor.isNull(_cursorIndexOfRxExpiresOn) && _cursor.isNull(_cursorIndexOfRefillsRemaining) && _cursor.isNull(_cursorIndexOfQuantity_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPrevExecutionOn) && _cursor.isNull(_cursorIndexOfNextExecutionOn) && _cursor.isNull(_cursorIndexOfIsPaused) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfMedId_1) && _cursor.isNull(_cursorIndexOfNationalDrugCode) && _cursor.isNull(_cursorIndexOfQuantity_2) && _cursor.isNull(_cursorIndexOfDaysSupply)) {
                _tmpOAlt = null;
              } else {
                final String _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                final String _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                final String _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
                final String _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
                final String _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                // Read with getFloat into a primitive, so the stored value comes back as a float.
                final float _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
                final String _tmpFormattedName = _cursor.getString(_cursorIndexOfFormattedName);
                final String _tmpFormattedDescription = _cursor.getString(_cursorIndexOfFormattedDescription);
                final boolean _tmpIsTelemedEligible;
                // Any non-zero integer reads as true, matching the 1 or 0 written by the adapters.
                final int _tmp = _cursor.getInt(_cursorIndexOfTelemedEligible);
                _tmpIsTelemedEligible = _tmp != 0;
                final String _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
                final MedPrice _tmpOAlt_15;
                // MedPrice is rebuilt when at least one of its eight columns is non-NULL. For rows
                // written here, that holds whenever a price was saved, because price_type is
                // written for every non-null price. The type is then decoded with the converter
                // used at write time.
                if (_cursor.isNull(_cursorIndexOfPriceId) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfPriceMedLocalId) && _cursor.isNull(_cursorIndexOfPriceId_1) && _cursor.isNull(_cursorIndexOfPriceDisplayValue) && _cursor.isNull(_cursorIndexOfPriceQuantity) && _cursor.isNull(_cursorIndexOfPriceRawValue) && _cursor.isNull(_cursorIndexOfPriceDisplayValueWithConsultation)) {
                  _tmpOAlt_15 = null;
                } else {
                  final String _tmpOAltId = _cursor.getString(_cursorIndexOfPriceId);
                  final int _tmp_1 = _cursor.getInt(_cursorIndexOfPriceType);
                  final FulfillmentType _tmpOAltType = __enumConverter.priceTypeFromInt(_tmp_1);
                  final String _tmpOAltMedLocalId = _cursor.getString(_cursorIndexOfPriceMedLocalId);
                  final BasePrice _tmpBasePrice_1;
                  // The nested BasePrice checks only its own five columns, so a MedPrice can come
                  // back with a null BasePrice while its id and type are set.
                  if (_cursor.isNull(_cursorIndexOfPriceId_1) && _cursor.isNull(_cursorIndexOfPriceDisplayValue) && _cursor.isNull(_cursorIndexOfPriceQuantity) && _cursor.isNull(_cursorIndexOfPriceRawValue) && _cursor.isNull(_cursorIndexOfPriceDisplayValueWithConsultation)) {
                    _tmpBasePrice_1 = null;
                  } else {
                    final String _tmpId_1 = _cursor.getString(_cursorIndexOfPriceId_1);
                    final String _tmpDisplayValue = _cursor.getString(_cursorIndexOfPriceDisplayValue);
                    final Float _tmpQuantity_1;
                    // Float fields check isNull first so that a stored NULL stays null instead of
                    // turning into 0.
                    if (_cursor.isNull(_cursorIndexOfPriceQuantity)) {
                      _tmpQuantity_1 = null;
                    } else {
                      _tmpQuantity_1 = _cursor.getFloat(_cursorIndexOfPriceQuantity);
                    }
                    final Float _tmpRawValue;
                    if (_cursor.isNull(_cursorIndexOfPriceRawValue)) {
                      _tmpRawValue = null;
                    } else {
                      _tmpRawValue = _cursor.getFloat(_cursorIndexOfPriceRawValue);
                    }
                    final String _tmpDisplayValueWithConsultation = _cursor.getString(_cursorIndexOfPriceDisplayValueWithConsultation);
                    _tmpBasePrice_1 = new BasePrice(_tmpId_1,_tmpDisplayValue,_tmpQuantity_1,_tmpRawValue,_tmpDisplayValueWithConsultation);
                  }
                  _tmpOAlt_15 = new MedPrice(_tmpOAltId,_tmpOAltType,_tmpOAltMedLocalId,_tmpBasePrice_1);
                }
                final UserMessage _tmpOAlt_16;
                // UserMessage is rebuilt when any of its four columns is non-NULL. A message saved
                // with only a title comes back with that title and three nulls.
                if (_cursor.isNull(_cursorIndexOfUserMessageTitle) && _cursor.isNull(_cursorIndexOfUserMessageContent) && _cursor.isNull(_cursorIndexOfUserMessageUrl) && _cursor.isNull(_cursorIndexOfUserMessageLevel)) {
                  _tmpOAlt_16 = null;
                } else {
                  final String _tmpOAltTitle = _cursor.getString(_cursorIndexOfUserMessageTitle);
                  final String _tmpOAltContent = _cursor.getString(_cursorIndexOfUserMessageContent);
                  final String _tmpOAltUrl = _cursor.getString(_cursorIndexOfUserMessageUrl);
                  final String _tmpOAltLevel = _cursor.getString(_cursorIndexOfUserMessageLevel);
                  _tmpOAlt_16 = new UserMessage(_tmpOAltTitle,_tmpOAltContent,_tmpOAltUrl,_tmpOAltLevel);
                }
                final OrderInformation _tmpOAlt_17;
                // OrderInformation's check covers 18 columns: its own three and the fifteen of
                // DeliveryInfo. A non-NULL value anywhere in the nested delivery data needs the
                // outer object to hold it.
                if (_cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfOrderItemId) && _cursor.isNull(_cursorIndexOfConsultationLink) && _cursor.isNull(_cursorIndexOfOAlt) && _cursor.isNull(_cursorIndexOfOAlt_1) && _cursor.isNull(_cursorIndexOfOAlt_2) && _cursor.isNull(_cursorIndexOfOAlt_3) && _cursor.isNull(_cursorIndexOfOAlt_4) && _cursor.isNull(_cursorIndexOfOAlt_5) && _cursor.isNull(_cursorIndexOfOAlt_6) && _cursor.isNull(_cursorIndexOfOAlt_7) && _cursor.isNull(_cursorIndexOfOAlt_8) && _cursor.isNull(_cursorIndexOfOAlt_9) && _cursor.isNull(_cursorIndexOfOAlt_10) && _cursor.isNull(_cursorIndexOfOAlt_11) && _cursor.isNull(_cursorIndexOfOAlt_12) && _cursor.isNull(_cursorIndexOfOAlt_13) && _cursor.isNull(_cursorIndexOfOAlt_14)) {
                  _tmpOAlt_17 = null;
                } else {
                  final String _tmpOAltOrderId = _cursor.getString(_cursorIndexOfOrderId);
                  final String _tmpOAltOrderItemId = _cursor.getString(_cursorIndexOfOrderItemId);
                  final String _tmpOAltConsultationLink = _cursor.getString(_cursorIndexOfConsultationLink);
                  final DeliveryInfo _tmpOAlt_18;
                  // DeliveryInfo checks its fifteen columns. The status column is written for
                  // every stored DeliveryInfo, so for rows written here this branch is false
                  // whenever a DeliveryInfo was saved.
                  if (_cursor.isNull(_cursorIndexOfOAlt) && _cursor.isNull(_cursorIndexOfOAlt_1) && _cursor.isNull(_cursorIndexOfOAlt_2) && _cursor.isNull(_cursorIndexOfOAlt_3) && _cursor.isNull(_cursorIndexOfOAlt_4) && _cursor.isNull(_cursorIndexOfOAlt_5) && _cursor.isNull(_cursorIndexOfOAlt_6) && _cursor.isNull(_cursorIndexOfOAlt_7) && _cursor.isNull(_cursorIndexOfOAlt_8) && _cursor.isNull(_cursorIndexOfOAlt_9) && _cursor.isNull(_cursorIndexOfOAlt_10) && _cursor.isNull(_cursorIndexOfOAlt_11) && _cursor.isNull(_cursorIndexOfOAlt_12) && _cursor.isNull(_cursorIndexOfOAlt_13) && _cursor.isNull(_cursorIndexOfOAlt_14)) {
                    _tmpOAlt_18 = null;
                  } else {
                    final String _tmpOAltTrackingUrl = _cursor.getString(_cursorIndexOfOAlt);
                    final String _tmpOAltOrderDisplayStatus = _cursor.getString(_cursorIndexOfOAlt_1);
                    final String _tmpOAltEstimatedDelivery = _cursor.getString(_cursorIndexOfOAlt_2);
                    // The delivery status is decoded from its integer with the same converter used
                    // when binding position 29.
                    final int _tmp_2 = _cursor.getInt(_cursorIndexOfOAlt_3);
                    final DeliveryStatus _tmpOAltDeliveryStatus = __enumConverter.deliveryStatusFromInt(_tmp_2);
                    final String _tmpOAltShipper = _cursor.getString(_cursorIndexOfOAlt_4);
                    final String _tmpOAltTrackingNumber = _cursor.getString(_cursorIndexOfOAlt_5);
                    final Address _tmpOAlt_19;
                    // Address and DeliveryException are each rebuilt only when one of their own
                    // columns is non-NULL, so either can be null inside a non-null DeliveryInfo.
                    if (_cursor.isNull(_cursorIndexOfOAlt_6) && _cursor.isNull(_cursorIndexOfOAlt_7) && _cursor.isNull(_cursorIndexOfOAlt_8) && _cursor.isNull(_cursorIndexOfOAlt_9) && _cursor.isNull(_cursorIndexOfOAlt_10) && _cursor.isNull(_cursorIndexOfOAlt_11)) {
                      _tmpOAlt_19 = null;
                    } else {
                      final String _tmpOAltAddress1 = _cursor.getString(_cursorIndexOfOAlt_6);
                      final String _tmpOAltAddress2 = _cursor.getString(_cursorIndexOfOAlt_7);
                      final String _tmpOAltZipCode = _cursor.getString(_cursorIndexOfOAlt_8);
                      final String _tmpOAltCity = _cursor.getString(_cursorIndexOfOAlt_9);
                      final String _tmpOAltState = _cursor.getString(_cursorIndexOfOAlt_10);
                      final String _tmpOAltSpecialInstructions = _cursor.getString(_cursorIndexOfOAlt_11);
                      _tmpOAlt_19 = new Address(_tmpOAltAddress1,_tmpOAltAddress2,_tmpOAltZipCode,_tmpOAltCity,_tmpOAltState,_tmpOAltSpecialInstructions);
                    }
                    final DeliveryException _tmpOAlt_20;
                    if (_cursor.isNull(_cursorIndexOfOAlt_12) && _cursor.isNull(_cursorIndexOfOAlt_13) && _cursor.isNull(_cursorIndexOfOAlt_14)) {
                      _tmpOAlt_20 = null;
                    } else {
                      final String _tmpOAltMessage = _cursor.getString(_cursorIndexOfOAlt_12);
                      final String _tmpOAltSubtitle = _cursor.getString(_cursorIndexOfOAlt_13);
                      final String _tmpOAltPhoneNumber = _cursor.getString(_cursorIndexOfOAlt_14);
                      _tmpOAlt_20 = new DeliveryException(_tmpOAltMessage,_tmpOAltSubtitle,_tmpOAltPhoneNumber);
                    }
                    // The constructor takes the address before shipper and trackingNumber, which
                    // differs from the column order. Check argument positions against
                    // DeliveryInfo's constructor, not against the columns.
                    _tmpOAlt_18 = new DeliveryInfo(_tmpOAltTrackingUrl,_tmpOAltOrderDisplayStatus,_tmpOAltEstimatedDelivery,_tmpOAltDeliveryStatus,_tmpOAlt_19,_tmpOAltShipper,_tmpOAltTrackingNumber,_tmpOAlt_20);
                  }
                  _tmpOAlt_17 = new OrderInformation(_tmpOAltOrderId,_tmpOAltOrderItemId,_tmpOAltConsultationLink,_tmpOAlt_18);
                }
                final PrescriptionData _tmpOAlt_21;
                // PrescriptionData is rebuilt when any of its five columns is non-NULL.
                // pd_quantity is written for every stored prescription, so a saved prescription
                // comes back non-null.
                if (_cursor.isNull(_cursorIndexOfDoctorName) && _cursor.isNull(_cursorIndexOfLastFilled) && _cursor.isNull(_cursorIndexOfRxExpiresOn) && _cursor.isNull(_cursorIndexOfRefillsRemaining) && _cursor.isNull(_cursorIndexOfQuantity_1)) {
                  _tmpOAlt_21 = null;
                } else {
                  final String _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
                  // Dates are read as strings and parsed by the same converter that formatted them
                  // on write; a NULL column passes null to parseDateTime.
                  final String _tmpOAlt_22 = _cursor.getString(_cursorIndexOfLastFilled);
                  final LocalDateTime _tmpLastFilled = __dateConverter.parseDateTime(_tmpOAlt_22);
                  final String _tmpOAlt_23 = _cursor.getString(_cursorIndexOfRxExpiresOn);
                  final LocalDateTime _tmpRxExpiresOn = __dateConverter.parseDateTime(_tmpOAlt_23);
                  final String _tmpRefillsRemaining = _cursor.getString(_cursorIndexOfRefillsRemaining);
                  // pd_quantity is read as a primitive int, matching the bindLong used on write.
                  final int _tmpQuantity_2 = _cursor.getInt(_cursorIndexOfQuantity_1);
                  _tmpOAlt_21 = new PrescriptionData(_tmpDoctorName,_tmpLastFilled,_tmpRxExpiresOn,_tmpRefillsRemaining,_tmpQuantity_2);
                }
                final Schedule _tmpOAlt_24;
                // Schedule is rebuilt when any of its nine columns is non-NULL. All nine are
                // nullable on write, so a schedule with every field null comes back as null.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPrevExecutionOn) && _cursor.isNull(_cursorIndexOfNextExecutionOn) && _cursor.isNull(_cursorIndexOfIsPaused) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfMedId_1) && _cursor.isNull(_cursorIndexOfNationalDrugCode) && _cursor.isNull(_cursorIndexOfQuantity_2) && _cursor.isNull(_cursorIndexOfDaysSupply)) {
                  _tmpOAlt_24 = null;
                } else {
                  final String _tmpOAltId_1 = _cursor.getString(_cursorIndexOfId);
                  final String _tmpOAlt_25 = _cursor.getString(_cursorIndexOfPrevExecutionOn);
                  final LocalDateTime _tmpOAltPrevExecutionOn = __dateConverter.parseDateTime(_tmpOAlt_25);
                  final String _tmpOAlt_26 = _cursor.getString(_cursorIndexOfNextExecutionOn);
                  final LocalDateTime _tmpOAltNextExecutionOn = __dateConverter.parseDateTime(_tmpOAlt_26);
                  final Boolean _tmpIsPaused;
                  final Integer _tmp_3;
                  // isPaused is read through an Integer so that NULL stays null. 1 gives true, 0
                  // gives false, and any other non-zero value also gives true.
                  if (_cursor.isNull(_cursorIndexOfIsPaused)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsPaused);
                  }
                  if (_tmp_3 == null) {
                    _tmpIsPaused = null;
                  } else {
                    _tmpIsPaused = _tmp_3 != 0;
                  }
                  final String _tmpType = _cursor.getString(_cursorIndexOfType);
                  final String _tmpMedId_1 = _cursor.getString(_cursorIndexOfMedId_1);
                  final String _tmpNationalDrugCode = _cursor.getString(_cursorIndexOfNationalDrugCode);
                  final String _tmpQuantity_3 = _cursor.getString(_cursorIndexOfQuantity_2);
                  final String _tmpDaysSupply = _cursor.getString(_cursorIndexOfDaysSupply);
                  _tmpOAlt_24 = new Schedule(_tmpOAltId_1,_tmpOAltPrevExecutionOn,_tmpOAltNextExecutionOn,_tmpIsPaused,_tmpType,_tmpMedId_1,_tmpNationalDrugCode,_tmpQuantity_3,_tmpDaysSupply);
                }
                // Medication's constructor takes the five nested objects in this order: price,
                // message, order, prescription, schedule. Any of them may be null.
                _tmpOAlt = new Medication(_tmpLocalId,_tmpAccountId,_tmpMedNameId,_tmpMedId,_tmpSlug,_tmpQuantity,_tmpFormattedName,_tmpFormattedDescription,_tmpIsTelemedEligible,_tmpOrderStatus,_tmpOAlt_15,_tmpOAlt_16,_tmpOAlt_17,_tmpOAlt_21,_tmpOAlt_24);
              }
              // Every localId was added to the map in the first pass, so this lookup finds the
              // list loadPrices filled. The fallback keeps the price list non-null if the lookup
              // misses.
              ArrayList<MedPrice> _tmpOAltCollection_1 = _collectionOAlt.get(_cursor.getString(_cursorIndexOfLocalId));
              if(_tmpOAltCollection_1 == null) {
                _tmpOAltCollection_1 = new ArrayList<MedPrice>();
              }
              // Pairs the Medication, which may be null, with its price list. For an all-NULL row
              // the Medication is null, but the item is still added.
              _item = new MedicationWithPrices(_tmpOAlt,_tmpOAltCollection_1);
              _result.add(_item);
            }
            // Only marks success. The reads commit when endTransaction runs in the outer finally,
            // after the cursor has been closed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the transaction on every path. If call threw before setTransactionSuccessful, the
          // transaction rolls back and the exception continues out of call.
          __db.endTransaction();
        }
      }

      // Releases the pooled query only when the callable is garbage collected. The same bound
      // statement is reused on every re-run triggered by table changes, so it cannot be released
      // after a single call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every medications row for the account when the returned Completable is subscribed;
   * each subscription runs the delete again. This statement does not touch med_price rows.
   */
  @Override
  public Completable clearMedications(final String accountId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquires the shared statement and binds the account before the transaction begins. A
        // null accountId binds NULL and deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        int _argIndex = 1;
        if (accountId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accountId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Releases the statement after the transaction ends, on success or failure, so a failed
          // delete still hands it back for reuse.
          __preparedStmtOfDeleteByAccountId.release(_stmt);
        }
      }
    });
  }

  /**
   * Inserts or replaces the whole list on subscription, in one transaction: either every
   * medication is written or, if one fails, none are. An empty list commits an empty transaction.
   */
  @Override
  public Completable saveMedications(final List<Medication> medications) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its INSERT OR REPLACE once per element, in list order. A
          // later element that conflicts on a key with an earlier one replaces it.
          __insertionAdapterOfMedication.insert(medications);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Updates the stored row whose localId matches the given medication. When no row matches,
   * nothing is inserted and the Completable completes without writing.
   */
  @Override
  public Completable saveMedication(final Medication medication) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the 55 values and runs UPDATE OR ABORT. A constraint failure throws, the
          // transaction rolls back, and the Completable reports the error.
          __updateAdapterOfMedication.handle(medication);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}

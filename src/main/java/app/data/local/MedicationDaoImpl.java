package app.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.lanrono.blinkandroid.cvo.core.medication.DeliveryException;

import app.address.Address2;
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
import io.reactivex.o_2;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access object for the `medications` table, with prices joined in from `med_price`.
 * Every write runs inside its own database transaction, and every read is rebuilt from flat,
 * prefixed columns into nested value objects.
 */
public final class MedicationDaoImpl
  implements MedicationDao
{
  private final RoomDatabase __db;
  private final c2.b_2<Medication> __insertionAdapterOfMedication;
  private final c2.e_2 __preparedStmtOfDeleteByAccountId;

  private final EnumMappers __enumConverter = new EnumMappers();

  private final LocalDateTimeConverter __dateConverter = new LocalDateTimeConverter();

  private final c2.a_2<Medication> __updateAdapterOfMedication;
  public MedicationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // This adapter writes the whole row with INSERT OR REPLACE, so a row that conflicts on a
    // unique key is replaced, not duplicated. Insert and update bind values the same way, so a
    // column added to one must be added to the other at the same position.
    this.__insertionAdapterOfMedication = new c2.b_2<Medication>(__db) {
      @Override
      public String d() {
        // Parameter positions follow this column list from left to right: localId is 1 and
        // sch_daysSupply is 54. Each bind index in g must point to the column at that position.
        // Reordering this string without renumbering the binds would silently store values in the
        // wrong columns.
        return "INSERT OR REPLACE INTO `medications` (`localId`,`accountId`,`medNameId`,`medId`,`slug`,`quantity`,`formattedName`,`formattedDescription`,`isTelemedEligible`,`orderStatus`,`price_id`,`price_type`,`price_medLocalId`,`price_priceId`,`price_displayValue`,`price_quantity`,`price_rawValue`,`price_displayValueWithConsultation`,`um_userMessageTitle`,`um_userMessageContent`,`um_userMessageUrl`,`um_userMessageLevel`,`o_orderId`,`o_orderItemId`,`o_consultationLink`,`o_di_trackingUrl`,`o_di_orderDisplayStatus`,`o_di_estimatedDelivery`,`o_di_deliveryStatus`,`o_di_shipper`,`o_di_trackingNumber`,`o_di_addr_address1`,`o_di_addr_address2`,`o_di_addr_zipCode`,`o_di_addr_city`,`o_di_addr_state`,`o_di_addr_specialInstructions`,`o_di_exp_message`,`o_di_exp_subtitle`,`o_di_exp_phoneNumber`,`pd_doctorName`,`pd_lastFilled`,`pd_rxExpiresOn`,`pd_refillsRemaining`,`pd_quantity`,`sch_id`,`sch_prevExecutionOn`,`sch_nextExecutionOn`,`sch_isPaused`,`sch_type`,`sch_medId`,`sch_nationalDrugCode`,`sch_quantity`,`sch_daysSupply`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(g2.f_2 stmt, Medication entity) {
        if (entity.getLocalId() == null) {
          stmt.l0(1);
        } else {
          stmt.t(1, entity.getLocalId());
        }
        if (entity.getAccountId() == null) {
          stmt.l0(2);
        } else {
          stmt.t(2, entity.getAccountId());
        }
        if (entity.getMedNameId() == null) {
          stmt.l0(3);
        } else {
          stmt.t(3, entity.getMedNameId());
        }
        if (entity.getMedId() == null) {
          stmt.l0(4);
        } else {
          stmt.t(4, entity.getMedId());
        }
        if (entity.getSlug() == null) {
          stmt.l0(5);
        } else {
          stmt.t(5, entity.getSlug());
        }
        // Quantity is a primitive, so it is bound directly with no null check. This column is
        // never left empty by this adapter.
        stmt.C(6, entity.getQuantity());
        if (entity.getFormattedName() == null) {
          stmt.l0(7);
        } else {
          stmt.t(7, entity.getFormattedName());
        }
        if (entity.getFormattedDescription() == null) {
          stmt.l0(8);
        } else {
          stmt.t(8, entity.getFormattedDescription());
        }
        // The boolean is stored as 1 or 0. The reader treats any non-zero value as true.
        final int _tmp = entity.isTelemedEligible() ? 1 : 0;
        stmt.T(9, _tmp);
        if (entity.getOrderStatus() == null) {
          stmt.l0(10);
        } else {
          stmt.t(10, entity.getOrderStatus());
        }
        final MedPrice _tmpO = entity.getPrice();
        if (_tmpO != null) {
          if (_tmpO.getId() == null) {
            stmt.l0(11);
          } else {
            stmt.t(11, _tmpO.getId());
          }
          // The price type is stored as the integer from the enum converter, not as the enum name.
          // Changing the converter's mapping changes how existing rows read back.
          stmt.T(12, __enumConverter.priceTypeToInt(_tmpO.getType()));
          if (_tmpO.getMedLocalId() == null) {
            stmt.l0(13);
          } else {
            stmt.t(13, _tmpO.getMedLocalId());
          }
          final BasePrice _tmpO_1 = _tmpO.getBasePrice();
          if (_tmpO_1 != null) {
            if (_tmpO_1.getPriceId() == null) {
              stmt.l0(14);
            } else {
              stmt.t(14, _tmpO_1.getPriceId());
            }
            if (_tmpO_1.getDisplayValue() == null) {
              stmt.l0(15);
            } else {
              stmt.t(15, _tmpO_1.getDisplayValue());
            }
            if (_tmpO_1.getQuantity() == null) {
              stmt.l0(16);
            } else {
              stmt.C(16, _tmpO_1.getQuantity());
            }
            if (_tmpO_1.getRawValue() == null) {
              stmt.l0(17);
            } else {
              stmt.C(17, _tmpO_1.getRawValue());
            }
            if (_tmpO_1.getDisplayValueWithConsultation() == null) {
              stmt.l0(18);
            } else {
              stmt.t(18, _tmpO_1.getDisplayValueWithConsultation());
            }
          } else {
            // With a price present but no base price, only the base-price block (14–18) is
            // emptied. The price's own id, type and medLocalId stay as bound above.
            stmt.l0(14);
            stmt.l0(15);
            stmt.l0(16);
            stmt.l0(17);
            stmt.l0(18);
          }
        } else {
          // With no price at all, the whole price block, 11 through 18, is emptied. That includes
          // the type column, which is otherwise always written from the converter.
          stmt.l0(11);
          stmt.l0(12);
          stmt.l0(13);
          stmt.l0(14);
          stmt.l0(15);
          stmt.l0(16);
          stmt.l0(17);
          stmt.l0(18);
        }
        final UserMessage _tmpO_2 = entity.getUserMessage();
        if (_tmpO_2 != null) {
          if (_tmpO_2.getTitle() == null) {
            stmt.l0(19);
          } else {
            stmt.t(19, _tmpO_2.getTitle());
          }
          if (_tmpO_2.getContent() == null) {
            stmt.l0(20);
          } else {
            stmt.t(20, _tmpO_2.getContent());
          }
          if (_tmpO_2.getUrl() == null) {
            stmt.l0(21);
          } else {
            stmt.t(21, _tmpO_2.getUrl());
          }
          if (_tmpO_2.getLevel() == null) {
            stmt.l0(22);
          } else {
            stmt.t(22, _tmpO_2.getLevel());
          }
        } else {
          stmt.l0(19);
          stmt.l0(20);
          stmt.l0(21);
          stmt.l0(22);
        }
        final OrderInformation _tmpO_3 = entity.getOrderInformation();
        if (_tmpO_3 != null) {
          if (_tmpO_3.getOrderId() == null) {
            stmt.l0(23);
          } else {
            stmt.t(23, _tmpO_3.getOrderId());
          }
          if (_tmpO_3.getOrderItemId() == null) {
            stmt.l0(24);
          } else {
            stmt.t(24, _tmpO_3.getOrderItemId());
          }
          if (_tmpO_3.getConsultationLink() == null) {
            stmt.l0(25);
          } else {
            stmt.t(25, _tmpO_3.getConsultationLink());
          }
          final DeliveryInfo _tmpO_4 = _tmpO_3.getDeliveryInfo();
          if (_tmpO_4 != null) {
            if (_tmpO_4.getTrackingUrl() == null) {
              stmt.l0(26);
            } else {
              stmt.t(26, _tmpO_4.getTrackingUrl());
            }
            if (_tmpO_4.getOrderDisplayStatus() == null) {
              stmt.l0(27);
            } else {
              stmt.t(27, _tmpO_4.getOrderDisplayStatus());
            }
            if (_tmpO_4.getEstimatedDelivery() == null) {
              stmt.l0(28);
            } else {
              stmt.t(28, _tmpO_4.getEstimatedDelivery());
            }
            // Delivery status is always converted and written when delivery info exists, even if
            // the status itself is null. What it stores in that case depends on the converter.
            stmt.T(29, __enumConverter.deliveryStatusToInt(_tmpO_4.getDeliveryStatus()));
            if (_tmpO_4.getShipper() == null) {
              stmt.l0(30);
            } else {
              stmt.t(30, _tmpO_4.getShipper());
            }
            if (_tmpO_4.getTrackingNumber() == null) {
              stmt.l0(31);
            } else {
              stmt.t(31, _tmpO_4.getTrackingNumber());
            }
            final Address2 _tmpO_5 = _tmpO_4.getAddress();
            if (_tmpO_5 != null) {
              if (_tmpO_5.getAddress1() == null) {
                stmt.l0(32);
              } else {
                stmt.t(32, _tmpO_5.getAddress1());
              }
              if (_tmpO_5.getAddress2() == null) {
                stmt.l0(33);
              } else {
                stmt.t(33, _tmpO_5.getAddress2());
              }
              if (_tmpO_5.getZipCode() == null) {
                stmt.l0(34);
              } else {
                stmt.t(34, _tmpO_5.getZipCode());
              }
              if (_tmpO_5.getCity() == null) {
                stmt.l0(35);
              } else {
                stmt.t(35, _tmpO_5.getCity());
              }
              if (_tmpO_5.getState() == null) {
                stmt.l0(36);
              } else {
                stmt.t(36, _tmpO_5.getState());
              }
              if (_tmpO_5.getSpecialInstructions() == null) {
                stmt.l0(37);
              } else {
                stmt.t(37, _tmpO_5.getSpecialInstructions());
              }
            } else {
              stmt.l0(32);
              stmt.l0(33);
              stmt.l0(34);
              stmt.l0(35);
              stmt.l0(36);
              stmt.l0(37);
            }
            final DeliveryException _tmpO_6 = _tmpO_4.getDeliveryException();
            if (_tmpO_6 != null) {
              if (_tmpO_6.getMessage() == null) {
                stmt.l0(38);
              } else {
                stmt.t(38, _tmpO_6.getMessage());
              }
              if (_tmpO_6.getSubtitle() == null) {
                stmt.l0(39);
              } else {
                stmt.t(39, _tmpO_6.getSubtitle());
              }
              if (_tmpO_6.getPhoneNumber() == null) {
                stmt.l0(40);
              } else {
                stmt.t(40, _tmpO_6.getPhoneNumber());
              }
            } else {
              stmt.l0(38);
              stmt.l0(39);
              stmt.l0(40);
            }
          } else {
            // With no delivery info, the delivery block 26–40 is emptied, including the nested
            // address (32–37) and delivery exception (38–40) blocks.
            stmt.l0(26);
            stmt.l0(27);
            stmt.l0(28);
            stmt.l0(29);
            stmt.l0(30);
            stmt.l0(31);
            stmt.l0(32);
            stmt.l0(33);
            stmt.l0(34);
            stmt.l0(35);
            stmt.l0(36);
            stmt.l0(37);
            stmt.l0(38);
            stmt.l0(39);
            stmt.l0(40);
          }
        } else {
          // With no order information, everything from 23 to 40 is emptied, which covers the
          // nested delivery info, address and exception.
          stmt.l0(23);
          stmt.l0(24);
          stmt.l0(25);
          stmt.l0(26);
          stmt.l0(27);
          stmt.l0(28);
          stmt.l0(29);
          stmt.l0(30);
          stmt.l0(31);
          stmt.l0(32);
          stmt.l0(33);
          stmt.l0(34);
          stmt.l0(35);
          stmt.l0(36);
          stmt.l0(37);
          stmt.l0(38);
          stmt.l0(39);
          stmt.l0(40);
        }
        final PrescriptionData _tmpO_7 = entity.getPrescriptionData();
        if (_tmpO_7 != null) {
          if (_tmpO_7.getDoctorName() == null) {
            stmt.l0(41);
          } else {
            stmt.t(41, _tmpO_7.getDoctorName());
          }
          // Dates are written as strings produced by the converter. A null result leaves the
          // column empty, so a missing date reads back as null.
          final String _tmp_1 = __dateConverter.formatDateTime(_tmpO_7.getLastFilled());
          if (_tmp_1 == null) {
            stmt.l0(42);
          } else {
            stmt.t(42, _tmp_1);
          }
          final String _tmp_2 = __dateConverter.formatDateTime(_tmpO_7.getRxExpiresOn());
          if (_tmp_2 == null) {
            stmt.l0(43);
          } else {
            stmt.t(43, _tmp_2);
          }
          if (_tmpO_7.getRefillsRemaining() == null) {
            stmt.l0(44);
          } else {
            stmt.t(44, _tmpO_7.getRefillsRemaining());
          }
          // The prescription quantity is a primitive int and is written whenever prescription data
          // exists.
          stmt.T(45, _tmpO_7.getQuantity());
        } else {
          stmt.l0(41);
          stmt.l0(42);
          stmt.l0(43);
          stmt.l0(44);
          stmt.l0(45);
        }
        final Schedule _tmpO_8 = entity.getSchedule();
        if (_tmpO_8 != null) {
          if (_tmpO_8.getId() == null) {
            stmt.l0(46);
          } else {
            stmt.t(46, _tmpO_8.getId());
          }
          final String _tmp_3 = __dateConverter.formatDateTime(_tmpO_8.getPrevExecutionOn());
          if (_tmp_3 == null) {
            stmt.l0(47);
          } else {
            stmt.t(47, _tmp_3);
          }
          final String _tmp_4 = __dateConverter.formatDateTime(_tmpO_8.getNextExecutionOn());
          if (_tmp_4 == null) {
            stmt.l0(48);
          } else {
            stmt.t(48, _tmp_4);
          }
          // isPaused is tri-state. Null stays null, true becomes 1 and false becomes 0, so
          // "unknown" survives the round trip and is not read back as false.
          final Integer _tmp_5 = _tmpO_8.isPaused() == null ? null : (_tmpO_8.isPaused() ? 1 : 0);
          if (_tmp_5 == null) {
            stmt.l0(49);
          } else {
            stmt.T(49, _tmp_5);
          }
          if (_tmpO_8.getType() == null) {
            stmt.l0(50);
          } else {
            stmt.t(50, _tmpO_8.getType());
          }
          if (_tmpO_8.getMedId() == null) {
            stmt.l0(51);
          } else {
            stmt.t(51, _tmpO_8.getMedId());
          }
          if (_tmpO_8.getNationalDrugCode() == null) {
            stmt.l0(52);
          } else {
            stmt.t(52, _tmpO_8.getNationalDrugCode());
          }
          if (_tmpO_8.getQuantity() == null) {
            stmt.l0(53);
          } else {
            stmt.t(53, _tmpO_8.getQuantity());
          }
          if (_tmpO_8.getDaysSupply() == null) {
            stmt.l0(54);
          } else {
            stmt.t(54, _tmpO_8.getDaysSupply());
          }
        } else {
          stmt.l0(46);
          stmt.l0(47);
          stmt.l0(48);
          stmt.l0(49);
          stmt.l0(50);
          stmt.l0(51);
          stmt.l0(52);
          stmt.l0(53);
          stmt.l0(54);
        }
      }
    };
    // Update adapter using UPDATE OR ABORT. A constraint conflict aborts the statement instead of
    // replacing rows. The row is matched by localId, and the new values are bound to the same
    // positions as in the insert adapter.
    this.__updateAdapterOfMedication = new c2.a_2<Medication>(__db) {
      @Override
      public String d() {
        // The 55th parameter is the localId in the WHERE clause. Because it takes the same entity
        // localId as column 1, this update can never change a row's localId. It only rewrites the
        // row that already has that id, and it matches nothing if no such row exists.
        return "UPDATE OR ABORT `medications` SET `localId` = ?,`accountId` = ?,`medNameId` = ?,`medId` = ?,`slug` = ?,`quantity` = ?,`formattedName` = ?,`formattedDescription` = ?,`isTelemedEligible` = ?,`orderStatus` = ?,`price_id` = ?,`price_type` = ?,`price_medLocalId` = ?,`price_priceId` = ?,`price_displayValue` = ?,`price_quantity` = ?,`price_rawValue` = ?,`price_displayValueWithConsultation` = ?,`um_userMessageTitle` = ?,`um_userMessageContent` = ?,`um_userMessageUrl` = ?,`um_userMessageLevel` = ?,`o_orderId` = ?,`o_orderItemId` = ?,`o_consultationLink` = ?,`o_di_trackingUrl` = ?,`o_di_orderDisplayStatus` = ?,`o_di_estimatedDelivery` = ?,`o_di_deliveryStatus` = ?,`o_di_shipper` = ?,`o_di_trackingNumber` = ?,`o_di_addr_address1` = ?,`o_di_addr_address2` = ?,`o_di_addr_zipCode` = ?,`o_di_addr_city` = ?,`o_di_addr_state` = ?,`o_di_addr_specialInstructions` = ?,`o_di_exp_message` = ?,`o_di_exp_subtitle` = ?,`o_di_exp_phoneNumber` = ?,`pd_doctorName` = ?,`pd_lastFilled` = ?,`pd_rxExpiresOn` = ?,`pd_refillsRemaining` = ?,`pd_quantity` = ?,`sch_id` = ?,`sch_prevExecutionOn` = ?,`sch_nextExecutionOn` = ?,`sch_isPaused` = ?,`sch_type` = ?,`sch_medId` = ?,`sch_nationalDrugCode` = ?,`sch_quantity` = ?,`sch_daysSupply` = ? WHERE `localId` = ?";
      }

      @Override
      public void g(g2.f_2 stmt, Medication entity) {
        if (entity.getLocalId() == null) {
          stmt.l0(1);
        } else {
          stmt.t(1, entity.getLocalId());
        }
        if (entity.getAccountId() == null) {
          stmt.l0(2);
        } else {
          stmt.t(2, entity.getAccountId());
        }
        if (entity.getMedNameId() == null) {
          stmt.l0(3);
        } else {
          stmt.t(3, entity.getMedNameId());
        }
        if (entity.getMedId() == null) {
          stmt.l0(4);
        } else {
          stmt.t(4, entity.getMedId());
        }
        if (entity.getSlug() == null) {
          stmt.l0(5);
        } else {
          stmt.t(5, entity.getSlug());
        }
        stmt.C(6, entity.getQuantity());
        if (entity.getFormattedName() == null) {
          stmt.l0(7);
        } else {
          stmt.t(7, entity.getFormattedName());
        }
        if (entity.getFormattedDescription() == null) {
          stmt.l0(8);
        } else {
          stmt.t(8, entity.getFormattedDescription());
        }
        final int _tmp = entity.isTelemedEligible() ? 1 : 0;
        stmt.T(9, _tmp);
        if (entity.getOrderStatus() == null) {
          stmt.l0(10);
        } else {
          stmt.t(10, entity.getOrderStatus());
        }
        final MedPrice _tmpO = entity.getPrice();
        if (_tmpO != null) {
          if (_tmpO.getId() == null) {
            stmt.l0(11);
          } else {
            stmt.t(11, _tmpO.getId());
          }
          stmt.T(12, __enumConverter.priceTypeToInt(_tmpO.getType()));
          if (_tmpO.getMedLocalId() == null) {
            stmt.l0(13);
          } else {
            stmt.t(13, _tmpO.getMedLocalId());
          }
          final BasePrice _tmpO_1 = _tmpO.getBasePrice();
          if (_tmpO_1 != null) {
            if (_tmpO_1.getPriceId() == null) {
              stmt.l0(14);
            } else {
              stmt.t(14, _tmpO_1.getPriceId());
            }
            if (_tmpO_1.getDisplayValue() == null) {
              stmt.l0(15);
            } else {
              stmt.t(15, _tmpO_1.getDisplayValue());
            }
            if (_tmpO_1.getQuantity() == null) {
              stmt.l0(16);
            } else {
              stmt.C(16, _tmpO_1.getQuantity());
            }
            if (_tmpO_1.getRawValue() == null) {
              stmt.l0(17);
            } else {
              stmt.C(17, _tmpO_1.getRawValue());
            }
            if (_tmpO_1.getDisplayValueWithConsultation() == null) {
              stmt.l0(18);
            } else {
              stmt.t(18, _tmpO_1.getDisplayValueWithConsultation());
            }
          } else {
            stmt.l0(14);
            stmt.l0(15);
            stmt.l0(16);
            stmt.l0(17);
            stmt.l0(18);
          }
        } else {
          stmt.l0(11);
          stmt.l0(12);
          stmt.l0(13);
          stmt.l0(14);
          stmt.l0(15);
          stmt.l0(16);
          stmt.l0(17);
          stmt.l0(18);
        }
        final UserMessage _tmpO_2 = entity.getUserMessage();
        if (_tmpO_2 != null) {
          if (_tmpO_2.getTitle() == null) {
            stmt.l0(19);
          } else {
            stmt.t(19, _tmpO_2.getTitle());
          }
          if (_tmpO_2.getContent() == null) {
            stmt.l0(20);
          } else {
            stmt.t(20, _tmpO_2.getContent());
          }
          if (_tmpO_2.getUrl() == null) {
            stmt.l0(21);
          } else {
            stmt.t(21, _tmpO_2.getUrl());
          }
          if (_tmpO_2.getLevel() == null) {
            stmt.l0(22);
          } else {
            stmt.t(22, _tmpO_2.getLevel());
          }
        } else {
          stmt.l0(19);
          stmt.l0(20);
          stmt.l0(21);
          stmt.l0(22);
        }
        final OrderInformation _tmpO_3 = entity.getOrderInformation();
        if (_tmpO_3 != null) {
          if (_tmpO_3.getOrderId() == null) {
            stmt.l0(23);
          } else {
            stmt.t(23, _tmpO_3.getOrderId());
          }
          if (_tmpO_3.getOrderItemId() == null) {
            stmt.l0(24);
          } else {
            stmt.t(24, _tmpO_3.getOrderItemId());
          }
          if (_tmpO_3.getConsultationLink() == null) {
            stmt.l0(25);
          } else {
            stmt.t(25, _tmpO_3.getConsultationLink());
          }
          final DeliveryInfo _tmpO_4 = _tmpO_3.getDeliveryInfo();
          if (_tmpO_4 != null) {
            if (_tmpO_4.getTrackingUrl() == null) {
              stmt.l0(26);
            } else {
              stmt.t(26, _tmpO_4.getTrackingUrl());
            }
            if (_tmpO_4.getOrderDisplayStatus() == null) {
              stmt.l0(27);
            } else {
              stmt.t(27, _tmpO_4.getOrderDisplayStatus());
            }
            if (_tmpO_4.getEstimatedDelivery() == null) {
              stmt.l0(28);
            } else {
              stmt.t(28, _tmpO_4.getEstimatedDelivery());
            }
            stmt.T(29, __enumConverter.deliveryStatusToInt(_tmpO_4.getDeliveryStatus()));
            if (_tmpO_4.getShipper() == null) {
              stmt.l0(30);
            } else {
              stmt.t(30, _tmpO_4.getShipper());
            }
            if (_tmpO_4.getTrackingNumber() == null) {
              stmt.l0(31);
            } else {
              stmt.t(31, _tmpO_4.getTrackingNumber());
            }
            final Address2 _tmpO_5 = _tmpO_4.getAddress();
            if (_tmpO_5 != null) {
              if (_tmpO_5.getAddress1() == null) {
                stmt.l0(32);
              } else {
                stmt.t(32, _tmpO_5.getAddress1());
              }
              if (_tmpO_5.getAddress2() == null) {
                stmt.l0(33);
              } else {
                stmt.t(33, _tmpO_5.getAddress2());
              }
              if (_tmpO_5.getZipCode() == null) {
                stmt.l0(34);
              } else {
                stmt.t(34, _tmpO_5.getZipCode());
              }
              if (_tmpO_5.getCity() == null) {
                stmt.l0(35);
              } else {
                stmt.t(35, _tmpO_5.getCity());
              }
              if (_tmpO_5.getState() == null) {
                stmt.l0(36);
              } else {
                stmt.t(36, _tmpO_5.getState());
              }
              if (_tmpO_5.getSpecialInstructions() == null) {
                stmt.l0(37);
              } else {
                stmt.t(37, _tmpO_5.getSpecialInstructions());
              }
            } else {
              stmt.l0(32);
              stmt.l0(33);
              stmt.l0(34);
              stmt.l0(35);
              stmt.l0(36);
              stmt.l0(37);
            }
            final DeliveryException _tmpO_6 = _tmpO_4.getDeliveryException();
            if (_tmpO_6 != null) {
              if (_tmpO_6.getMessage() == null) {
                stmt.l0(38);
              } else {
                stmt.t(38, _tmpO_6.getMessage());
              }
              if (_tmpO_6.getSubtitle() == null) {
                stmt.l0(39);
              } else {
                stmt.t(39, _tmpO_6.getSubtitle());
              }
              if (_tmpO_6.getPhoneNumber() == null) {
                stmt.l0(40);
              } else {
                stmt.t(40, _tmpO_6.getPhoneNumber());
              }
            } else {
              stmt.l0(38);
              stmt.l0(39);
              stmt.l0(40);
            }
          } else {
            stmt.l0(26);
            stmt.l0(27);
            stmt.l0(28);
            stmt.l0(29);
            stmt.l0(30);
            stmt.l0(31);
            stmt.l0(32);
            stmt.l0(33);
            stmt.l0(34);
            stmt.l0(35);
            stmt.l0(36);
            stmt.l0(37);
            stmt.l0(38);
            stmt.l0(39);
            stmt.l0(40);
          }
        } else {
          stmt.l0(23);
          stmt.l0(24);
          stmt.l0(25);
          stmt.l0(26);
          stmt.l0(27);
          stmt.l0(28);
          stmt.l0(29);
          stmt.l0(30);
          stmt.l0(31);
          stmt.l0(32);
          stmt.l0(33);
          stmt.l0(34);
          stmt.l0(35);
          stmt.l0(36);
          stmt.l0(37);
          stmt.l0(38);
          stmt.l0(39);
          stmt.l0(40);
        }
        final PrescriptionData _tmpO_7 = entity.getPrescriptionData();
        if (_tmpO_7 != null) {
          if (_tmpO_7.getDoctorName() == null) {
            stmt.l0(41);
          } else {
            stmt.t(41, _tmpO_7.getDoctorName());
          }
          final String _tmp_1 = __dateConverter.formatDateTime(_tmpO_7.getLastFilled());
          if (_tmp_1 == null) {
            stmt.l0(42);
          } else {
            stmt.t(42, _tmp_1);
          }
          final String _tmp_2 = __dateConverter.formatDateTime(_tmpO_7.getRxExpiresOn());
          if (_tmp_2 == null) {
            stmt.l0(43);
          } else {
            stmt.t(43, _tmp_2);
          }
          if (_tmpO_7.getRefillsRemaining() == null) {
            stmt.l0(44);
          } else {
            stmt.t(44, _tmpO_7.getRefillsRemaining());
          }
          stmt.T(45, _tmpO_7.getQuantity());
        } else {
          stmt.l0(41);
          stmt.l0(42);
          stmt.l0(43);
          stmt.l0(44);
          stmt.l0(45);
        }
        final Schedule _tmpO_8 = entity.getSchedule();
        if (_tmpO_8 != null) {
          if (_tmpO_8.getId() == null) {
            stmt.l0(46);
          } else {
            stmt.t(46, _tmpO_8.getId());
          }
          final String _tmp_3 = __dateConverter.formatDateTime(_tmpO_8.getPrevExecutionOn());
          if (_tmp_3 == null) {
            stmt.l0(47);
          } else {
            stmt.t(47, _tmp_3);
          }
          final String _tmp_4 = __dateConverter.formatDateTime(_tmpO_8.getNextExecutionOn());
          if (_tmp_4 == null) {
            stmt.l0(48);
          } else {
            stmt.t(48, _tmp_4);
          }
          final Integer _tmp_5 = _tmpO_8.isPaused() == null ? null : (_tmpO_8.isPaused() ? 1 : 0);
          if (_tmp_5 == null) {
            stmt.l0(49);
          } else {
            stmt.T(49, _tmp_5);
          }
          if (_tmpO_8.getType() == null) {
            stmt.l0(50);
          } else {
            stmt.t(50, _tmpO_8.getType());
          }
          if (_tmpO_8.getMedId() == null) {
            stmt.l0(51);
          } else {
            stmt.t(51, _tmpO_8.getMedId());
          }
          if (_tmpO_8.getNationalDrugCode() == null) {
            stmt.l0(52);
          } else {
            stmt.t(52, _tmpO_8.getNationalDrugCode());
          }
          if (_tmpO_8.getQuantity() == null) {
            stmt.l0(53);
          } else {
            stmt.t(53, _tmpO_8.getQuantity());
          }
          if (_tmpO_8.getDaysSupply() == null) {
            stmt.l0(54);
          } else {
            stmt.t(54, _tmpO_8.getDaysSupply());
          }
        } else {
          stmt.l0(46);
          stmt.l0(47);
          stmt.l0(48);
          stmt.l0(49);
          stmt.l0(50);
          stmt.l0(51);
          stmt.l0(52);
          stmt.l0(53);
          stmt.l0(54);
        }
        // Binds the WHERE-clause key at position 55. It must stay last, after all 54 SET values.
        if (entity.getLocalId() == null) {
          stmt.l0(55);
        } else {
          stmt.t(55, entity.getLocalId());
        }
      }
    };
    // Shared prepared delete statement. It is acquired for each call and released after use in
    // deleteByAccountId.
    this.__preparedStmtOfDeleteByAccountId = new c2.e_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM medications WHERE accountId=(?)";
        return _query;
      }
    };
  }
  /**
   * Fills each list in the map with the `med_price` rows whose medLocalId equals that list's key.
   * Lists are only appended to, never replaced. Keys with no matching price rows keep their empty
   * list.
   */
  private void loadPrices(o.a_2<String, ArrayList<MedPrice>> _map) {
    final java.util.Set<java.lang.String> _mapKeySet = _map.keySet();
    // An empty key set would produce an empty IN () clause, so the method returns before building
    // any query.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys
    if (_map.size() > 999) {
      o.a_2<java.lang.String,ArrayList<app.medication2.MedPrice>> _tmpInnerMap = new o.a_2<java.lang.String,ArrayList<app.medication2.MedPrice>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.k(_mapIndex), _map.p(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPrices(_tmpInnerMap);
          _tmpInnerMap = new o.a_2<java.lang.String,ArrayList<app.medication2.MedPrice>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. Without this, the keys after the final full batch of 999
      // would never be queried.
      if (_tmpIndex > 0) {
        loadPrices(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = e2.e_2.b();
    _stringBuilder.append("SELECT `id`,`type`,`medLocalId`,`priceId`,`displayValue`,`quantity`,`rawValue`,`displayValueWithConsultation` FROM `med_price` WHERE `medLocalId` IN (");
    final int _inputSize = _mapKeySet.size();
    // Appends one placeholder per key, so the argument count below equals the key set size.
    e2.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final c2.d_2 _stmt = c2.d_2.e(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      // A null key is still bound at its position, so the placeholder count and argument positions
      // stay aligned.
      if (_item == null) {
        _stmt.l0(_argIndex);
      } else {
        _stmt.t(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = e2.c_2.b(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = e2.b_2.b(_cursor, "medLocalId");
      // If the result has no medLocalId column, rows cannot be matched to keys, so the lists are
      // left as they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = e2.b_2.b(_cursor, "id");
      final int _cursorIndexOfType = e2.b_2.b(_cursor, "type");
      final int _cursorIndexOfMedLocalId = e2.b_2.b(_cursor, "medLocalId");
      final int _cursorIndexOfPriceId = e2.b_2.b(_cursor, "priceId");
      final int _cursorIndexOfDisplayValue = e2.b_2.b(_cursor, "displayValue");
      final int _cursorIndexOfQuantity = e2.b_2.b(_cursor, "quantity");
      final int _cursorIndexOfRawValue = e2.b_2.b(_cursor, "rawValue");
      final int _cursorIndexOfDisplayValueWithConsultation = e2.b_2.b(_cursor, "displayValueWithConsultation");
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<MedPrice> _tmpRelation = _map.get(_tmpKey);
        // Rows whose medLocalId is not one of the requested keys are skipped.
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
          // The base price is built only if at least one of its five columns is present and
          // non-null. A price whose base-price columns are all null gets a null base price, not
          // one filled with nulls.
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
            final Float _tmpQuantity;
            // Quantity and raw value are checked for null before reading, because reading a null
            // as a float would give 0 instead of null.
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
          _item_1 = new MedPrice(_tmpId,_tmpType,_tmpMedLocalId,_tmpBasePrice);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public o_2<List<MedicationWithPrices>> getMedications(final String accountId) {
    final String _sql = "SELECT * FROM medications WHERE accountId=(?)";
    final c2.d_2 _statement = c2.d_2.e(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.l0(_argIndex);
    } else {
      _statement.t(_argIndex, accountId);
    }
    // Both table names are passed so the stream re-runs when either medications or med_price
    // changes. The boolean argument marks the query as running in a transaction, which matches the
    // explicit transaction opened below.
    return androidx.room.RxRoom.a(this.__db, true, new String[]{"med_price", "medications"}, new Callable<java.util.List<app.medication2.MedicationWithPrices>>() {
      @Override
      public java.util.List<app.medication2.MedicationWithPrices> call() throws Exception {
        // The medication query and the price lookup run in one transaction so both see the same
        // data. Only a successful pass marks the transaction successful before it ends in the
        // finally block.
        __db.c();
        try {
          final Cursor _cursor = e2.c_2.b(__db, _statement, true, null);
          try {
            final int _cursorIndexOfLocalId = e2.b_2.c(_cursor, "localId");
            final int _cursorIndexOfAccountId = e2.b_2.c(_cursor, "accountId");
            final int _cursorIndexOfMedNameId = e2.b_2.c(_cursor, "medNameId");
            final int _cursorIndexOfMedId = e2.b_2.c(_cursor, "medId");
            final int _cursorIndexOfSlug = e2.b_2.c(_cursor, "slug");
            final int _cursorIndexOfQuantity = e2.b_2.c(_cursor, "quantity");
            final int _cursorIndexOfFormattedName = e2.b_2.c(_cursor, "formattedName");
            final int _cursorIndexOfFormattedDescription = e2.b_2.c(_cursor, "formattedDescription");
            final int _cursorIndexOfTelemedEligible = e2.b_2.c(_cursor, "isTelemedEligible");
            final int _cursorIndexOfOrderStatus = e2.b_2.c(_cursor, "orderStatus");
            final int _cursorIndexOfPriceId = e2.b_2.c(_cursor, "price_id");
            final int _cursorIndexOfPriceType = e2.b_2.c(_cursor, "price_type");
            final int _cursorIndexOfPriceMedLocalId = e2.b_2.c(_cursor, "price_medLocalId");
            final int _cursorIndexOfPriceId_1 = e2.b_2.c(_cursor, "price_priceId");
            final int _cursorIndexOfPriceDisplayValue = e2.b_2.c(_cursor, "price_displayValue");
            final int _cursorIndexOfPriceQuantity = e2.b_2.c(_cursor, "price_quantity");
            final int _cursorIndexOfPriceRawValue = e2.b_2.c(_cursor, "price_rawValue");
            final int _cursorIndexOfPriceDisplayValueWithConsultation = e2.b_2.c(_cursor, "price_displayValueWithConsultation");
            final int _cursorIndexOfUserMessageTitle = e2.b_2.c(_cursor, "um_userMessageTitle");
            final int _cursorIndexOfUserMessageContent = e2.b_2.c(_cursor, "um_userMessageContent");
            final int _cursorIndexOfUserMessageUrl = e2.b_2.c(_cursor, "um_userMessageUrl");
            final int _cursorIndexOfUserMessageLevel = e2.b_2.c(_cursor, "um_userMessageLevel");
            final int _cursorIndexOfOrderId = e2.b_2.c(_cursor, "o_orderId");
            final int _cursorIndexOfOrderItemId = e2.b_2.c(_cursor, "o_orderItemId");
            final int _cursorIndexOfConsultationLink = e2.b_2.c(_cursor, "o_consultationLink");
            final int _cursorIndexOfOAlt = e2.b_2.c(_cursor, "o_di_trackingUrl");
            final int _cursorIndexOfOAlt_1 = e2.b_2.c(_cursor, "o_di_orderDisplayStatus");
            final int _cursorIndexOfOAlt_2 = e2.b_2.c(_cursor, "o_di_estimatedDelivery");
            final int _cursorIndexOfOAlt_3 = e2.b_2.c(_cursor, "o_di_deliveryStatus");
            final int _cursorIndexOfOAlt_4 = e2.b_2.c(_cursor, "o_di_shipper");
            final int _cursorIndexOfOAlt_5 = e2.b_2.c(_cursor, "o_di_trackingNumber");
            final int _cursorIndexOfOAlt_6 = e2.b_2.c(_cursor, "o_di_addr_address1");
            final int _cursorIndexOfOAlt_7 = e2.b_2.c(_cursor, "o_di_addr_address2");
            final int _cursorIndexOfOAlt_8 = e2.b_2.c(_cursor, "o_di_addr_zipCode");
            final int _cursorIndexOfOAlt_9 = e2.b_2.c(_cursor, "o_di_addr_city");
            final int _cursorIndexOfOAlt_10 = e2.b_2.c(_cursor, "o_di_addr_state");
            final int _cursorIndexOfOAlt_11 = e2.b_2.c(_cursor, "o_di_addr_specialInstructions");
            final int _cursorIndexOfOAlt_12 = e2.b_2.c(_cursor, "o_di_exp_message");
            final int _cursorIndexOfOAlt_13 = e2.b_2.c(_cursor, "o_di_exp_subtitle");
            final int _cursorIndexOfOAlt_14 = e2.b_2.c(_cursor, "o_di_exp_phoneNumber");
            final int _cursorIndexOfDoctorName = e2.b_2.c(_cursor, "pd_doctorName");
            final int _cursorIndexOfLastFilled = e2.b_2.c(_cursor, "pd_lastFilled");
            final int _cursorIndexOfRxExpiresOn = e2.b_2.c(_cursor, "pd_rxExpiresOn");
            final int _cursorIndexOfRefillsRemaining = e2.b_2.c(_cursor, "pd_refillsRemaining");
            final int _cursorIndexOfQuantity_1 = e2.b_2.c(_cursor, "pd_quantity");
            final int _cursorIndexOfId = e2.b_2.c(_cursor, "sch_id");
            final int _cursorIndexOfPrevExecutionOn = e2.b_2.c(_cursor, "sch_prevExecutionOn");
            final int _cursorIndexOfNextExecutionOn = e2.b_2.c(_cursor, "sch_nextExecutionOn");
            final int _cursorIndexOfIsPaused = e2.b_2.c(_cursor, "sch_isPaused");
            final int _cursorIndexOfType = e2.b_2.c(_cursor, "sch_type");
            final int _cursorIndexOfMedId_1 = e2.b_2.c(_cursor, "sch_medId");
            final int _cursorIndexOfNationalDrugCode = e2.b_2.c(_cursor, "sch_nationalDrugCode");
            final int _cursorIndexOfQuantity_2 = e2.b_2.c(_cursor, "sch_quantity");
            final int _cursorIndexOfDaysSupply = e2.b_2.c(_cursor, "sch_daysSupply");
            // First pass over the cursor: collect every distinct localId and give it an empty
            // list. Duplicate localIds share one list.
            final o.a_2<java.lang.String,ArrayList<app.medication2.MedPrice>> _collectionOAlt = new o.a_2<java.lang.String,ArrayList<app.medication2.MedPrice>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfLocalId);
              ArrayList<MedPrice> _tmpOAltCollection = _collectionOAlt.get(_tmpKey);
              if (_tmpOAltCollection == null) {
                _tmpOAltCollection = new ArrayList<MedPrice>();
                _collectionOAlt.put(_tmpKey, _tmpOAltCollection);
              }
            }
            // Rewinds to before the first row so the second pass starts from the beginning.
            // Without this the build loop would see no rows and return an empty list.
            _cursor.moveToPosition(-1);
            // Prices must be loaded before the second pass, because each result pairs a medication
            // with its already filled list.
            loadPrices(_collectionOAlt);
            // Sized from the row count, since each row yields exactly one result.
            final List<MedicationWithPrices> _result = new ArrayList<MedicationWithPrices>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MedicationWithPrices _item;
              final Medication _tmpOAlt;
              // A row whose every column is null yields a null Medication. The result still
              // contains an entry for that row, holding the null medication and a price list.
              if (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfMedNameId) && _cursor.isNull(_cursorIndexOfMedId) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfFormattedName) && _cursor.isNull(_cursorIndexOfFormattedDescription) && _cursor.isNull(_cursorIndexOfTelemedEligible) && _cursor.isNull(_cursorIndexOfOrderStatus) && _cursor.isNull(_cursorIndexOfPriceId) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfPriceMedLocalId) && _cursor.isNull(_cursorIndexOfPriceId_1) && _cursor.isNull(_cursorIndexOfPriceDisplayValue) && _cursor.isNull(_cursorIndexOfPriceQuantity) && _cursor.isNull(_cursorIndexOfPriceRawValue) && _cursor.isNull(_cursorIndexOfPriceDisplayValueWithConsultation) && _cursor.isNull(_cursorIndexOfUserMessageTitle) && _cursor.isNull(_cursorIndexOfUserMessageContent) && _cursor.isNull(_cursorIndexOfUserMessageUrl) && _cursor.isNull(_cursorIndexOfUserMessageLevel) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfOrderItemId) && _cursor.isNull(_cursorIndexOfConsultationLink) && _cursor.isNull(_cursorIndexOfOAlt) && _cursor.isNull(_cursorIndexOfOAlt_1) && _cursor.isNull(_cursorIndexOfOAlt_2) && _cursor.isNull(_cursorIndexOfOAlt_3) && _cursor.isNull(_cursorIndexOfOAlt_4) && _cursor.isNull(_cursorIndexOfOAlt_5) && _cursor.isNull(_cursorIndexOfOAlt_6) && _cursor.isNull(_cursorIndexOfOAlt_7) && _cursor.isNull(_cursorIndexOfOAlt_8) && _cursor.isNull(_cursorIndexOfOAlt_9) && _cursor.isNull(_cursorIndexOfOAlt_10) && _cursor.isNull(_cursorIndexOfOAlt_11) && _cursor.isNull(_cursorIndexOfOAlt_12) && _cursor.isNull(_cursorIndexOfOAlt_13) && _cursor.isNull(_cursorIndexOfOAlt_14) && _cursor.isNull(_cursorIndexOfDoctorName) && _cursor.isNull(_cursorIndexOfLastFilled) && _cursor.isNull(_cursorIndexOfRxExpiresOn) && _cursor.isNull(_cursorIndexOfRefillsRemaining) && _cursor.isNull(_cursorIndexOfQuantity_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPrevExecutionOn) && _cursor.isNull(_cursorIndexOfNextExecutionOn) && _cursor.isNull(_cursorIndexOfIsPaused) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfMedId_1) && _cursor.isNull(_cursorIndexOfNationalDrugCode) && _cursor.isNull(_cursorIndexOfQuantity_2) && _cursor.isNull(_cursorIndexOfDaysSupply)) {
                _tmpOAlt = null;
              } else {
                final String _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
                final String _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                final String _tmpMedNameId = _cursor.getString(_cursorIndexOfMedNameId);
                final String _tmpMedId = _cursor.getString(_cursorIndexOfMedId);
                final String _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                // Primitive columns are read without null checks, so a null stored there reads
                // back as 0 or false.
                final float _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
                final String _tmpFormattedName = _cursor.getString(_cursorIndexOfFormattedName);
                final String _tmpFormattedDescription = _cursor.getString(_cursorIndexOfFormattedDescription);
                final boolean _tmpIsTelemedEligible;
                final int _tmp = _cursor.getInt(_cursorIndexOfTelemedEligible);
                _tmpIsTelemedEligible = _tmp != 0;
                final String _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
                final MedPrice _tmpOAlt_15;
                // The embedded price is null only when all eight price columns are null. A price
                // with only some columns set is still built, and its null integer type is read as
                // 0 before conversion.
                if (_cursor.isNull(_cursorIndexOfPriceId) && _cursor.isNull(_cursorIndexOfPriceType) && _cursor.isNull(_cursorIndexOfPriceMedLocalId) && _cursor.isNull(_cursorIndexOfPriceId_1) && _cursor.isNull(_cursorIndexOfPriceDisplayValue) && _cursor.isNull(_cursorIndexOfPriceQuantity) && _cursor.isNull(_cursorIndexOfPriceRawValue) && _cursor.isNull(_cursorIndexOfPriceDisplayValueWithConsultation)) {
                  _tmpOAlt_15 = null;
                } else {
                  final String _tmpOAltId = _cursor.getString(_cursorIndexOfPriceId);
                  final int _tmp_1 = _cursor.getInt(_cursorIndexOfPriceType);
                  final FulfillmentType _tmpOAltType = __enumConverter.priceTypeFromInt(_tmp_1);
                  final String _tmpOAltMedLocalId = _cursor.getString(_cursorIndexOfPriceMedLocalId);
                  final BasePrice _tmpBasePrice_1;
                  if (_cursor.isNull(_cursorIndexOfPriceId_1) && _cursor.isNull(_cursorIndexOfPriceDisplayValue) && _cursor.isNull(_cursorIndexOfPriceQuantity) && _cursor.isNull(_cursorIndexOfPriceRawValue) && _cursor.isNull(_cursorIndexOfPriceDisplayValueWithConsultation)) {
                    _tmpBasePrice_1 = null;
                  } else {
                    final String _tmpId_1 = _cursor.getString(_cursorIndexOfPriceId_1);
                    final String _tmpDisplayValue = _cursor.getString(_cursorIndexOfPriceDisplayValue);
                    final Float _tmpQuantity_1;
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
                // Order information is null only if its own three columns and all fifteen delivery
                // columns are null. A stored order whose fields are all null reads back as null,
                // not as an empty object.
                if (_cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfOrderItemId) && _cursor.isNull(_cursorIndexOfConsultationLink) && _cursor.isNull(_cursorIndexOfOAlt) && _cursor.isNull(_cursorIndexOfOAlt_1) && _cursor.isNull(_cursorIndexOfOAlt_2) && _cursor.isNull(_cursorIndexOfOAlt_3) && _cursor.isNull(_cursorIndexOfOAlt_4) && _cursor.isNull(_cursorIndexOfOAlt_5) && _cursor.isNull(_cursorIndexOfOAlt_6) && _cursor.isNull(_cursorIndexOfOAlt_7) && _cursor.isNull(_cursorIndexOfOAlt_8) && _cursor.isNull(_cursorIndexOfOAlt_9) && _cursor.isNull(_cursorIndexOfOAlt_10) && _cursor.isNull(_cursorIndexOfOAlt_11) && _cursor.isNull(_cursorIndexOfOAlt_12) && _cursor.isNull(_cursorIndexOfOAlt_13) && _cursor.isNull(_cursorIndexOfOAlt_14)) {
                  _tmpOAlt_17 = null;
                } else {
                  final String _tmpOAltOrderId = _cursor.getString(_cursorIndexOfOrderId);
                  final String _tmpOAltOrderItemId = _cursor.getString(_cursorIndexOfOrderItemId);
                  final String _tmpOAltConsultationLink = _cursor.getString(_cursorIndexOfConsultationLink);
                  final DeliveryInfo _tmpOAlt_18;
                  if (_cursor.isNull(_cursorIndexOfOAlt) && _cursor.isNull(_cursorIndexOfOAlt_1) && _cursor.isNull(_cursorIndexOfOAlt_2) && _cursor.isNull(_cursorIndexOfOAlt_3) && _cursor.isNull(_cursorIndexOfOAlt_4) && _cursor.isNull(_cursorIndexOfOAlt_5) && _cursor.isNull(_cursorIndexOfOAlt_6) && _cursor.isNull(_cursorIndexOfOAlt_7) && _cursor.isNull(_cursorIndexOfOAlt_8) && _cursor.isNull(_cursorIndexOfOAlt_9) && _cursor.isNull(_cursorIndexOfOAlt_10) && _cursor.isNull(_cursorIndexOfOAlt_11) && _cursor.isNull(_cursorIndexOfOAlt_12) && _cursor.isNull(_cursorIndexOfOAlt_13) && _cursor.isNull(_cursorIndexOfOAlt_14)) {
                    _tmpOAlt_18 = null;
                  } else {
                    final String _tmpOAltTrackingUrl = _cursor.getString(_cursorIndexOfOAlt);
                    final String _tmpOAltOrderDisplayStatus = _cursor.getString(_cursorIndexOfOAlt_1);
                    final String _tmpOAltEstimatedDelivery = _cursor.getString(_cursorIndexOfOAlt_2);
                    // A null delivery status column reads as 0 here and is passed to the
                    // converter.
                    final int _tmp_2 = _cursor.getInt(_cursorIndexOfOAlt_3);
                    final DeliveryStatus _tmpOAltDeliveryStatus = __enumConverter.deliveryStatusFromInt(_tmp_2);
                    final String _tmpOAltShipper = _cursor.getString(_cursorIndexOfOAlt_4);
                    final String _tmpOAltTrackingNumber = _cursor.getString(_cursorIndexOfOAlt_5);
                    final Address2 _tmpOAlt_19;
                    // The address and delivery exception follow the same all-null rule as their
                    // parents. Each becomes null only when every one of its columns is null.
                    if (_cursor.isNull(_cursorIndexOfOAlt_6) && _cursor.isNull(_cursorIndexOfOAlt_7) && _cursor.isNull(_cursorIndexOfOAlt_8) && _cursor.isNull(_cursorIndexOfOAlt_9) && _cursor.isNull(_cursorIndexOfOAlt_10) && _cursor.isNull(_cursorIndexOfOAlt_11)) {
                      _tmpOAlt_19 = null;
                    } else {
                      final String _tmpOAltAddress1 = _cursor.getString(_cursorIndexOfOAlt_6);
                      final String _tmpOAltAddress2 = _cursor.getString(_cursorIndexOfOAlt_7);
                      final String _tmpOAltZipCode = _cursor.getString(_cursorIndexOfOAlt_8);
                      final String _tmpOAltCity = _cursor.getString(_cursorIndexOfOAlt_9);
                      final String _tmpOAltState = _cursor.getString(_cursorIndexOfOAlt_10);
                      final String _tmpOAltSpecialInstructions = _cursor.getString(_cursorIndexOfOAlt_11);
                      _tmpOAlt_19 = new Address2(_tmpOAltAddress1,_tmpOAltAddress2,_tmpOAltZipCode,_tmpOAltCity,_tmpOAltState,_tmpOAltSpecialInstructions);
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
                    _tmpOAlt_18 = new DeliveryInfo(_tmpOAltTrackingUrl,_tmpOAltOrderDisplayStatus,_tmpOAltEstimatedDelivery,_tmpOAltDeliveryStatus,_tmpOAlt_19,_tmpOAltShipper,_tmpOAltTrackingNumber,_tmpOAlt_20);
                  }
                  _tmpOAlt_17 = new OrderInformation(_tmpOAltOrderId,_tmpOAltOrderItemId,_tmpOAltConsultationLink,_tmpOAlt_18);
                }
                final PrescriptionData _tmpOAlt_21;
                if (_cursor.isNull(_cursorIndexOfDoctorName) && _cursor.isNull(_cursorIndexOfLastFilled) && _cursor.isNull(_cursorIndexOfRxExpiresOn) && _cursor.isNull(_cursorIndexOfRefillsRemaining) && _cursor.isNull(_cursorIndexOfQuantity_1)) {
                  _tmpOAlt_21 = null;
                } else {
                  final String _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
                  final String _tmpOAlt_22 = _cursor.getString(_cursorIndexOfLastFilled);
                  // Date strings go back through the same converter that wrote them. The stored
                  // format must stay compatible with parseDateTime.
                  final LocalDateTime _tmpLastFilled = __dateConverter.parseDateTime(_tmpOAlt_22);
                  final String _tmpOAlt_23 = _cursor.getString(_cursorIndexOfRxExpiresOn);
                  final LocalDateTime _tmpRxExpiresOn = __dateConverter.parseDateTime(_tmpOAlt_23);
                  final String _tmpRefillsRemaining = _cursor.getString(_cursorIndexOfRefillsRemaining);
                  // The prescription quantity is a primitive, so a null column reads back as 0.
                  final int _tmpQuantity_2 = _cursor.getInt(_cursorIndexOfQuantity_1);
                  _tmpOAlt_21 = new PrescriptionData(_tmpDoctorName,_tmpLastFilled,_tmpRxExpiresOn,_tmpRefillsRemaining,_tmpQuantity_2);
                }
                final Schedule _tmpOAlt_24;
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
                  // Mirrors the tri-state write: a null column gives a null Boolean rather than
                  // false.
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
                _tmpOAlt = new Medication(_tmpLocalId,_tmpAccountId,_tmpMedNameId,_tmpMedId,_tmpSlug,_tmpQuantity,_tmpFormattedName,_tmpFormattedDescription,_tmpIsTelemedEligible,_tmpOrderStatus,_tmpOAlt_15,_tmpOAlt_16,_tmpOAlt_17,_tmpOAlt_21,_tmpOAlt_24);
              }
              // The lookup uses the row's localId again. If no list is found, an empty one is
              // supplied so every result has a non-null price list.
              ArrayList<MedPrice> _tmpOAltCollection_1 = _collectionOAlt.get(_cursor.getString(_cursorIndexOfLocalId));
              if(_tmpOAltCollection_1 == null) {
                _tmpOAltCollection_1 = new ArrayList<MedPrice>();
              }
              _item = new MedicationWithPrices(_tmpOAlt,_tmpOAltCollection_1);
              _result.add(_item);
            }
            __db.t();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.g();
        }
      }

      // Releases the query statement when the callable is garbage collected, since the stream may
      // run it many times.
      @Override
      protected void finalize() {
        _statement.k();
      }
    });
  }

  @Override
  public Completable deleteByAccountId(final String accountId) {
    // The delete runs when the Completable is subscribed, not when this method is called.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final g2.f_2 _stmt = __preparedStmtOfDeleteByAccountId.a();
        int _argIndex = 1;
        if (accountId == null) {
          _stmt.l0(_argIndex);
        } else {
          _stmt.t(_argIndex, accountId);
        }
        // The delete is wrapped in a transaction. The statement is released only after the
        // transaction ends, and it is released even when the delete throws.
        __db.c();
        try {
          _stmt.y();
          __db.t();
          return null;
        } finally {
          __db.g();
          __preparedStmtOfDeleteByAccountId.f(_stmt);
        }
      }
    });
  }

  /**
   * Writes all medications in one transaction, so either the whole list is written or, on failure,
   * none of it is. Conflicting rows are replaced because the insert uses INSERT OR REPLACE. An
   * empty list commits without writing anything.
   */
  @Override
  public Completable insertAll(final List<Medication> medications) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.c();
        try {
          __insertionAdapterOfMedication.h(medications);
          __db.t();
          return null;
        } finally {
          __db.g();
        }
      }
    });
  }

  /**
   * Rewrites the stored row that has the same localId. Changing any other field is allowed, but
   * localId itself cannot be changed this way.
   */
  @Override
  public Completable update(final Medication medication) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.c();
        try {
          __updateAdapterOfMedication.h(medication);
          __db.t();
          return null;
        } finally {
          __db.g();
        }
      }
    });
  }
}

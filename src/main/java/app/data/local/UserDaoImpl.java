/*
 * Stores and reads one user Account in the users table of a Room database, flattening the
 * account's optional pharmacy and that pharmacy's optional address into prefixed columns of the
 * same row. saveUser writes through the insertion adapter, whose INSERT OR REPLACE runs inside a
 * transaction. observeUser re-runs its query whenever the users table changes, while fetchUser
 * queries once and fails when no row matches. Both readers bind the id when the method is called
 * and rebuild the Account column by column. The two converter fields are shared by the writer and
 * both readers, so any change to how dates or the type value are encoded must keep both directions
 * in step.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.address.Address;
import app.converters.EnumMappers;
import app.converters.LocalDateTimeConverter;
import app.gallelin.Account;
import app.gallelin.PlanType;
import app.pharmacy.model.Pharmacy;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.time.LocalDateTime;
import java.util.concurrent.Callable;

/**
 * The query and the insert run only when the returned Observable, Single or Completable is
 * subscribed. The read methods, however, acquire and bind their query statement as soon as they
 * are called.
 */
public final class UserDaoImpl implements UserDao {
    /**
     * Turns dateOfBirth into the text stored in its column with formatDateTime, and turns that
     * text back with parseDateTime. The two must stay inverse for a saved date to read back
     * unchanged.
     */
    private final  LocalDateTimeConverter dateTimeConverter = 
            new LocalDateTimeConverter();
    
    /**
     * Maps the account's PlanType to the integer in the type column and back. userTypeToInt and
     * userTypeFromInt must agree on every value, or a saved type reads back as a different one.
     */
    private final  EnumMappers userTypeConverter = new EnumMappers();
    
    /**
     * Every query runs against this database, and it supplies the transaction that wraps each
     * save. observeUser also hands it to RxRoom so the query re-runs when the users table changes.
     */
    private final  RoomDatabase db;

    /**
     * Built once in the constructor and reused by every saveUser call. It pairs the INSERT text
     * with the bind method that fills the statement's 32 placeholders from an Account.
     */
    private final  EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

    /**
     * Nothing is queried here; the constructor only keeps the database and sets up the insertion
     * adapter used by later saves.
     */
    public UserDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        // The anonymous adapter uses the two converter fields. Field initialisers run before the
        // constructor body, so both converters exist before the adapter can bind anything.
        this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that conflicts on a unique or primary key is
                // deleted and the new one written, rather than the save failing. The column list
                // fixes the placeholder numbers used in bind: 1 is id, 16 is type, 18 is
                // hasMagicCoupon, 23 to 26 are the pharmacy fields and 27 to 32 its address.
                // Adding or moving a column therefore needs the same change here and in bind.
                return "INSERT OR REPLACE INTO `users` (`id`,`dateOfBirth`,`email`,`firstName`,`lastName`,`gender`,`hasPatientProfile`,`hasPurchasedMeds`,`isMagicUser`,`isOtpUser`,`isPhantom`,`isReverieUser`,`medInfoOptIn`,`mobileNumber`,`smsOptIn`,`type`,`zipCode`,`hasMagicCoupon`,`magicPharmacyNetwork`,`phoneVerified`,`emailVerified`,`shouldChallengeMfa`,`pharmacy_npi`,`pharmacy_name`,`pharmacy_brand`,`pharmacy_imageRes`,`pharmacy_addr_address1`,`pharmacy_addr_address2`,`pharmacy_addr_zipCode`,`pharmacy_addr_city`,`pharmacy_addr_state`,`pharmacy_addr_specialInstructions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Account entity) {
                // Plain string fields map one to one: a null getter result is bound as SQL NULL
                // and any other value is stored as text.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
                // The date goes in as the converter's string form, or as NULL whenever
                // formatDateTime yields null. Comparing or ordering this column in SQL therefore
                // works on the text, not on a time value.
                final String _tmp = dateTimeConverter.formatDateTime(entity.getDateOfBirth());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (entity.getEmail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getEmail());
                }
                if (entity.getFirstName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getFirstName());
                }
                if (entity.getLastName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getLastName());
                }
                if (entity.getGender() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getGender());
                }
                // Primitive boolean flags are stored as integers, true as 1 and false as 0. The
                // readers turn any non-zero value back into true, and this path never writes NULL
                // into these columns.
                final int _tmp_1 = entity.isHasPatientProfile() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2 = entity.isHasPurchasedMeds() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                final int _tmp_3 = entity.isMagicUser() ? 1 : 0;
                stmt.bindLong(9, _tmp_3);
                final int _tmp_4 = entity.isOtpUser() ? 1 : 0;
                stmt.bindLong(10, _tmp_4);
                final int _tmp_5 = entity.isPhantom() ? 1 : 0;
                stmt.bindLong(11, _tmp_5);
                final int _tmp_6 = entity.isReverieUser() ? 1 : 0;
                stmt.bindLong(12, _tmp_6);
                final int _tmp_7 = entity.isMedInfoOptIn() ? 1 : 0;
                stmt.bindLong(13, _tmp_7);
                if (entity.getMobileNumber() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getMobileNumber());
                }
                final int _tmp_8 = entity.isSmsOptIn() ? 1 : 0;
                stmt.bindLong(15, _tmp_8);
                // The plan type is always bound as a number, never as SQL NULL, so the row holds
                // whatever userTypeToInt returns. The readers pass that integer back through
                // userTypeFromInt.
                final long _tmp_9 = userTypeConverter.userTypeToInt(entity.getType());
                stmt.bindLong(16, _tmp_9);
                if (entity.getZipCode() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getZipCode());
                }
                // hasMagicCoupon is a nullable Boolean, so it has three stored states: null
                // becomes SQL NULL, true becomes 1 and false becomes 0. This keeps a missing value
                // apart from false.
                final Integer _tmp_10;
                if (entity.getHasMagicCoupon() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = entity.getHasMagicCoupon() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_10);
                }
                if (entity.getMagicPharmacyNetwork() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getMagicPharmacyNetwork());
                }
                // The verification and MFA flags use the same 1 or 0 encoding at positions 20 to
                // 22. They come after the network column here, but the Account constructor in the
                // readers takes them after the pharmacy.
                final int _tmp_11 = entity.isPhoneVerified() ? 1 : 0;
                stmt.bindLong(20, _tmp_11);
                final int _tmp_12 = entity.isEmailVerified() ? 1 : 0;
                stmt.bindLong(21, _tmp_12);
                final int _tmp_13 = entity.isShouldChallengeMfa() ? 1 : 0;
                stmt.bindLong(22, _tmp_13);
                // The pharmacy is fetched once into a local, so all ten pharmacy columns are
                // filled from the same object.
                final Pharmacy _tmpPharmacy = entity.getPharmacy();
                if (_tmpPharmacy != null) {
                    // Each pharmacy field is still checked on its own. For example, a pharmacy
                    // with only a name stores the name at 24 and NULL at 23, 25 and 26.
                    if (_tmpPharmacy.getNpi() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpPharmacy.getNpi());
                    }
                    if (_tmpPharmacy.getName() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpPharmacy.getName());
                    }
                    if (_tmpPharmacy.getBrand() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmpPharmacy.getBrand());
                    }
                    // imageRes is a nullable Integer that is widened to long by bindLong. The
                    // readers bring it back with getInt, which holds it because it started as an
                    // int.
                    if (_tmpPharmacy.getImageRes() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindLong(26, _tmpPharmacy.getImageRes());
                    }
                    // The address is a second level of nesting. A pharmacy with a null address
                    // still writes its own four columns but leaves 27 to 32 NULL.
                    final Address _tmpAfAddress = _tmpPharmacy.getAddress();
                    if (_tmpAfAddress != null) {
                        if (_tmpAfAddress.getAddress1() == null) {
                            stmt.bindNull(27);
                        } else {
                            stmt.bindString(27, _tmpAfAddress.getAddress1());
                        }
                        if (_tmpAfAddress.getAddress2() == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, _tmpAfAddress.getAddress2());
                        }
                        if (_tmpAfAddress.getZipCode() == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, _tmpAfAddress.getZipCode());
                        }
                        if (_tmpAfAddress.getCity() == null) {
                            stmt.bindNull(30);
                        } else {
                            stmt.bindString(30, _tmpAfAddress.getCity());
                        }
                        if (_tmpAfAddress.getState() == null) {
                            stmt.bindNull(31);
                        } else {
                            stmt.bindString(31, _tmpAfAddress.getState());
                        }
                        if (_tmpAfAddress.getSpecialInstructions() == null) {
                            stmt.bindNull(32);
                        } else {
                            stmt.bindString(32, _tmpAfAddress.getSpecialInstructions());
                        }
                    } else {
                        // With no address, all six address columns are bound as NULL, so the
                        // readers see the address as absent.
                        stmt.bindNull(27);
                        stmt.bindNull(28);
                        stmt.bindNull(29);
                        stmt.bindNull(30);
                        stmt.bindNull(31);
                        stmt.bindNull(32);
                    }
                } else {
                    // With no pharmacy, all ten columns 23 to 32 are bound explicitly as NULL.
                    // This matters because the adapter reuses its compiled statement across
                    // inserts, and a placeholder left unbound could keep a value from an earlier
                    // Account. Because the readers rebuild a pharmacy only when one of these
                    // columns is non-null, a null pharmacy reads back as null.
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
                }
            }
        };
    }

    @Override
    public Observable<Account> observeUser(final String id) {
        // The id is passed as a bound argument rather than joined into the SQL text. With a null
        // id the query compares id to NULL, which SQL never counts as a match, so no row is found.
        final String _sql = "SELECT * FROM  users  WHERE id=(?)";
        // acquire takes a pooled query object with exactly one argument slot, matching the single
        // placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The false flag runs each query outside a transaction. The table list ties re-runs to
        // invalidations of users only, so writes to other tables trigger no new query.
        return RxRoom.createObservable(this.db, false, new String[] {"users"}, new Callable<Account>() {
            @Override
            public Account call() throws Exception {
                // Runs the bound statement; the trailing arguments ask for no cursor copy and pass
                // no cancellation signal.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Columns are found by name because the query selects all columns rather than
                    // a fixed list. getColumnIndexOrThrow throws when a name is missing, so a
                    // table lacking any of these 32 columns fails the read instead of yielding a
                    // partial Account.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfHasPatientProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPatientProfile");
                    final int _cursorIndexOfHasPurchasedMeds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPurchasedMeds");
                    final int _cursorIndexOfIsMagicUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isMagicUser");
                    final int _cursorIndexOfIsOtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtpUser");
                    final int _cursorIndexOfIsPhantom = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhantom");
                    final int _cursorIndexOfIsReverieUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverieUser");
                    final int _cursorIndexOfMedInfoOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "medInfoOptIn");
                    final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
                    final int _cursorIndexOfSmsOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "smsOptIn");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
                    final int _cursorIndexOfHasMagicCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMagicCoupon");
                    final int _cursorIndexOfMagicPharmacyNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPharmacyNetwork");
                    final int _cursorIndexOfPhoneVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneVerified");
                    final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
                    final int _cursorIndexOfShouldChallengeMfa = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldChallengeMfa");
                    final int _cursorIndexOfNpi = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_npi");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_name");
                    final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_brand");
                    final int _cursorIndexOfImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_imageRes");
                    final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_address1");
                    final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_address2");
                    // pharmacy_addr_zipCode is a different column from the account's own zipCode;
                    // the _1 suffix keeps the two index variables apart.
                    final int _cursorIndexOfZipCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_zipCode");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_city");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_state");
                    final int _cursorIndexOfSpecialInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_specialInstructions");
                    final Account _result;
                    // Only the first row is mapped. When the cursor is empty, as in the null-id
                    // case, the callable returns null instead of an Account.
                    if(_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmp;
                        // getString gives null for a NULL date column, and that null goes to
                        // parseDateTime unchecked, so the converter decides what a missing date
                        // becomes.
                        _tmp = _cursor.getString(_cursorIndexOfDateOfBirth);
                        final LocalDateTime _tmpDateOfBirth;
                        _tmpDateOfBirth = dateTimeConverter.parseDateTime(_tmp);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        final boolean _tmpHasPatientProfile;
                        final int _tmp_1;
                        // Each flag is read with getInt and compared with zero: a stored 1 gives
                        // true and 0 gives false.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfHasPatientProfile);
                        _tmpHasPatientProfile = _tmp_1 != 0;
                        final boolean _tmpHasPurchasedMeds;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPurchasedMeds);
                        _tmpHasPurchasedMeds = _tmp_2 != 0;
                        final boolean _tmpIsMagicUser;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMagicUser);
                        _tmpIsMagicUser = _tmp_3 != 0;
                        final boolean _tmpIsOtpUser;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOtpUser);
                        _tmpIsOtpUser = _tmp_4 != 0;
                        final boolean _tmpIsPhantom;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhantom);
                        _tmpIsPhantom = _tmp_5 != 0;
                        final boolean _tmpIsReverieUser;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReverieUser);
                        _tmpIsReverieUser = _tmp_6 != 0;
                        final boolean _tmpMedInfoOptIn;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfMedInfoOptIn);
                        _tmpMedInfoOptIn = _tmp_7 != 0;
                        final String _tmpMobileNumber;
                        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                        final boolean _tmpSmsOptIn;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfSmsOptIn);
                        _tmpSmsOptIn = _tmp_8 != 0;
                        final PlanType _tmpType;
                        final int _tmp_9;
                        // type was written with bindLong but is read back with getInt before
                        // userTypeFromInt turns it into a PlanType. Stored values are therefore
                        // expected to fit in an int.
                        _tmp_9 = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = userTypeConverter.userTypeFromInt(_tmp_9);
                        final String _tmpZipCode;
                        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                        final Boolean _tmpHasMagicCoupon;
                        final Integer _tmp_10;
                        // isNull is checked first, because otherwise a NULL column could not be
                        // told apart from a stored 0. NULL gives a null Boolean, 0 gives false and
                        // 1 gives true.
                        if (_cursor.isNull(_cursorIndexOfHasMagicCoupon)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getInt(_cursorIndexOfHasMagicCoupon);
                        }
                        final Integer _tmp_11;
                        _tmp_11 = _tmp_10;
                        if (_tmp_11 == null) {
                            _tmpHasMagicCoupon = null;
                        } else {
                            _tmpHasMagicCoupon = _tmp_11 != 0;
                        }
                        final String _tmpMagicPharmacyNetwork;
                        _tmpMagicPharmacyNetwork = _cursor.getString(_cursorIndexOfMagicPharmacyNetwork);
                        final boolean _tmpPhoneVerified;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfPhoneVerified);
                        _tmpPhoneVerified = _tmp_12 != 0;
                        final boolean _tmpEmailVerified;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfEmailVerified);
                        _tmpEmailVerified = _tmp_13 != 0;
                        final boolean _tmpShouldChallengeMfa;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfShouldChallengeMfa);
                        _tmpShouldChallengeMfa = _tmp_14 != 0;
                        // The embedded pharmacy (and its address) is only built when at least one of its columns is set
                        final Pharmacy _tmpPharmacy;
                        // The ten columns tested are the four pharmacy fields and the six address
                        // fields. For example, a row with only pharmacy_addr_city set yields a
                        // Pharmacy with null npi, name, brand and imageRes and an address holding
                        // just the city. A saved pharmacy whose fields and address were all null
                        // comes back as a null pharmacy.
                        if (!(_cursor.isNull(_cursorIndexOfNpi) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfImageRes) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfZipCode_1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfSpecialInstructions))) {
                            final String _tmpNpi;
                            _tmpNpi = _cursor.getString(_cursorIndexOfNpi);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpBrand;
                            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                            final Integer _tmpImageRes;
                            // imageRes is checked for NULL first, so a missing image stays null
                            // instead of becoming 0.
                            if (_cursor.isNull(_cursorIndexOfImageRes)) {
                                _tmpImageRes = null;
                            } else {
                                _tmpImageRes = _cursor.getInt(_cursorIndexOfImageRes);
                            }
                            final Address _tmpAfAddress;
                            // The address is built only when at least one of its six columns is
                            // non-null; otherwise the Pharmacy gets a null address. An Address
                            // saved with every field null therefore reads back as null.
                            if (!(_cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfZipCode_1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfSpecialInstructions))) {
                                final String _tmpAddress1;
                                _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                                final String _tmpAddress2;
                                _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                                final String _tmpZipCode_1;
                                _tmpZipCode_1 = _cursor.getString(_cursorIndexOfZipCode_1);
                                final String _tmpCity;
                                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                                final String _tmpState;
                                _tmpState = _cursor.getString(_cursorIndexOfState);
                                final String _tmpSpecialInstructions;
                                _tmpSpecialInstructions = _cursor.getString(_cursorIndexOfSpecialInstructions);
                                // All six constructor arguments are Strings, so this order
                                // (address1, address2, zip, city, state, special instructions)
                                // must match Address's constructor by hand. A swap would still
                                // compile.
                                _tmpAfAddress = new Address(_tmpAddress1,_tmpAddress2,_tmpZipCode_1,_tmpCity,_tmpState,_tmpSpecialInstructions);
                            } else {
                                _tmpAfAddress = null;
                            }
                            // Pharmacy takes the address before imageRes, an order that differs
                            // from the column layout.
                            _tmpPharmacy = new Pharmacy(_tmpNpi,_tmpName,_tmpBrand,_tmpAfAddress,_tmpImageRes);
                        } else {
                            _tmpPharmacy = null;
                        }
                        // The constructor takes the pharmacy after magicPharmacyNetwork and before
                        // the three verification flags, unlike the column order. Many neighbouring
                        // arguments share a type, so a misplaced argument would compile and
                        // silently swap values.
                        _result = new Account(_tmpId,_tmpDateOfBirth,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpGender,_tmpHasPatientProfile,_tmpHasPurchasedMeds,_tmpIsMagicUser,_tmpIsOtpUser,_tmpIsPhantom,_tmpIsReverieUser,_tmpMedInfoOptIn,_tmpMobileNumber,_tmpSmsOptIn,_tmpType,_tmpZipCode,_tmpHasMagicCoupon,_tmpMagicPharmacyNetwork,_tmpPharmacy,_tmpPhoneVerified,_tmpEmailVerified,_tmpShouldChallengeMfa);
                    } else {
                        _result = null;
                    }
                    // The finally block closes the cursor whether mapping returns or throws, for
                    // example when a column lookup fails.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this callable is finalized, so it
                // stays bound for as long as the Observable can re-run the query.
                _statement.release();
            }
        });
    }

    @Override
    public Single<Account> fetchUser(final String id) {
        final String _sql = "SELECT * FROM  users  WHERE id=(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // createSingle runs the callable on each subscription and hands its result or exception to
        // the Single. No table names are given, so later changes to users do not re-run the query.
        return RxRoom.createSingle(new Callable<Account>() {
            @Override
            public Account call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfHasPatientProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPatientProfile");
                    final int _cursorIndexOfHasPurchasedMeds = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPurchasedMeds");
                    final int _cursorIndexOfIsMagicUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isMagicUser");
                    final int _cursorIndexOfIsOtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtpUser");
                    final int _cursorIndexOfIsPhantom = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhantom");
                    final int _cursorIndexOfIsReverieUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isReverieUser");
                    final int _cursorIndexOfMedInfoOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "medInfoOptIn");
                    final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
                    final int _cursorIndexOfSmsOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "smsOptIn");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
                    final int _cursorIndexOfHasMagicCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMagicCoupon");
                    final int _cursorIndexOfMagicPharmacyNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "magicPharmacyNetwork");
                    final int _cursorIndexOfPhoneVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneVerified");
                    final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "emailVerified");
                    final int _cursorIndexOfShouldChallengeMfa = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldChallengeMfa");
                    final int _cursorIndexOfNpi = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_npi");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_name");
                    final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_brand");
                    final int _cursorIndexOfImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_imageRes");
                    final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_address1");
                    final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_address2");
                    final int _cursorIndexOfZipCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_zipCode");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_city");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_state");
                    final int _cursorIndexOfSpecialInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "pharmacy_addr_specialInstructions");
                    final Account _result;
                    // The mapping below mirrors observeUser step by step. A change to the columns
                    // or converters has to be made in both readers and in bind.
                    if(_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfDateOfBirth);
                        final LocalDateTime _tmpDateOfBirth;
                        _tmpDateOfBirth = dateTimeConverter.parseDateTime(_tmp);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpGender;
                        _tmpGender = _cursor.getString(_cursorIndexOfGender);
                        final boolean _tmpHasPatientProfile;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfHasPatientProfile);
                        _tmpHasPatientProfile = _tmp_1 != 0;
                        final boolean _tmpHasPurchasedMeds;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasPurchasedMeds);
                        _tmpHasPurchasedMeds = _tmp_2 != 0;
                        final boolean _tmpIsMagicUser;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsMagicUser);
                        _tmpIsMagicUser = _tmp_3 != 0;
                        final boolean _tmpIsOtpUser;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOtpUser);
                        _tmpIsOtpUser = _tmp_4 != 0;
                        final boolean _tmpIsPhantom;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPhantom);
                        _tmpIsPhantom = _tmp_5 != 0;
                        final boolean _tmpIsReverieUser;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsReverieUser);
                        _tmpIsReverieUser = _tmp_6 != 0;
                        final boolean _tmpMedInfoOptIn;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfMedInfoOptIn);
                        _tmpMedInfoOptIn = _tmp_7 != 0;
                        final String _tmpMobileNumber;
                        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                        final boolean _tmpSmsOptIn;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfSmsOptIn);
                        _tmpSmsOptIn = _tmp_8 != 0;
                        final PlanType _tmpType;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = userTypeConverter.userTypeFromInt(_tmp_9);
                        final String _tmpZipCode;
                        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                        final Boolean _tmpHasMagicCoupon;
                        final Integer _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfHasMagicCoupon)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getInt(_cursorIndexOfHasMagicCoupon);
                        }
                        final Integer _tmp_11;
                        _tmp_11 = _tmp_10;
                        if (_tmp_11 == null) {
                            _tmpHasMagicCoupon = null;
                        } else {
                            _tmpHasMagicCoupon = _tmp_11 != 0;
                        }
                        final String _tmpMagicPharmacyNetwork;
                        _tmpMagicPharmacyNetwork = _cursor.getString(_cursorIndexOfMagicPharmacyNetwork);
                        final boolean _tmpPhoneVerified;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfPhoneVerified);
                        _tmpPhoneVerified = _tmp_12 != 0;
                        final boolean _tmpEmailVerified;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfEmailVerified);
                        _tmpEmailVerified = _tmp_13 != 0;
                        final boolean _tmpShouldChallengeMfa;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfShouldChallengeMfa);
                        _tmpShouldChallengeMfa = _tmp_14 != 0;
                        // The embedded pharmacy (and its address) is only built when at least one of its columns is set
                        final Pharmacy _tmpPharmacy;
                        if (!(_cursor.isNull(_cursorIndexOfNpi) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfImageRes) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfZipCode_1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfSpecialInstructions))) {
                            final String _tmpNpi;
                            _tmpNpi = _cursor.getString(_cursorIndexOfNpi);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpBrand;
                            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                            final Integer _tmpImageRes;
                            if (_cursor.isNull(_cursorIndexOfImageRes)) {
                                _tmpImageRes = null;
                            } else {
                                _tmpImageRes = _cursor.getInt(_cursorIndexOfImageRes);
                            }
                            final Address _tmpAfAddress;
                            if (!(_cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfZipCode_1) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfSpecialInstructions))) {
                                final String _tmpAddress1;
                                _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
                                final String _tmpAddress2;
                                _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
                                final String _tmpZipCode_1;
                                _tmpZipCode_1 = _cursor.getString(_cursorIndexOfZipCode_1);
                                final String _tmpCity;
                                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                                final String _tmpState;
                                _tmpState = _cursor.getString(_cursorIndexOfState);
                                final String _tmpSpecialInstructions;
                                _tmpSpecialInstructions = _cursor.getString(_cursorIndexOfSpecialInstructions);
                                _tmpAfAddress = new Address(_tmpAddress1,_tmpAddress2,_tmpZipCode_1,_tmpCity,_tmpState,_tmpSpecialInstructions);
                            } else {
                                _tmpAfAddress = null;
                            }
                            _tmpPharmacy = new Pharmacy(_tmpNpi,_tmpName,_tmpBrand,_tmpAfAddress,_tmpImageRes);
                        } else {
                            _tmpPharmacy = null;
                        }
                        _result = new Account(_tmpId,_tmpDateOfBirth,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpGender,_tmpHasPatientProfile,_tmpHasPurchasedMeds,_tmpIsMagicUser,_tmpIsOtpUser,_tmpIsPhantom,_tmpIsReverieUser,_tmpMedInfoOptIn,_tmpMobileNumber,_tmpSmsOptIn,_tmpType,_tmpZipCode,_tmpHasMagicCoupon,_tmpMagicPharmacyNetwork,_tmpPharmacy,_tmpPhoneVerified,_tmpEmailVerified,_tmpShouldChallengeMfa);
                    } else {
                        _result = null;
                    }
                    // An empty cursor, including the null-id case where id=(NULL) matches nothing,
                    // ends in this exception. It carries the SQL text, so subscribers get an error
                    // rather than a null value.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released on finalization as in observeUser. Every subscription to the Single
                // reuses this one bound statement until then.
                _statement.release();
            }
        });
    }

    @Override
    public Completable saveUser(final Account account) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction makes the insert all-or-nothing. If bind or the insert throws,
                // setTransactionSuccessful is skipped, endTransaction rolls back, and the
                // exception becomes the Completable's error.
                db.beginTransaction();
                try {
                    // insert runs the adapter's bind on this account. A null account fails at its
                    // first getter call in bind, so nothing is written and the Completable errors.
                    __insertionAdapterOfAccount.insert(account);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    // endTransaction sits in finally so a failed insert still closes the
                    // transaction. Without it, a failure would leave the transaction open on this
                    // thread.
                    db.endTransaction();
                }
            }
        });
    }
}

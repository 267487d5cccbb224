/*
 * Holds the WalletTransaction table name and its eight column names, which the adapter uses as
 * ContentValues keys; each must equal the matching column in the creation query.
 */
package com.lanrono.blinkandroid.db.models;

public final class WalletTransaction$Table {
    public static final String TABLE_NAME = "WalletTransaction";

    public static final String AMOUNT = "amount";

    public static final String CREATEON = "createOn";

    public static final String ID = "id";

    public static final String MESSAGE = "message";

    public static final String OPERATION = "operation";

    public static final String PURPOSE = "purpose";

    public static final String REFERENCEID = "referenceId";

    public static final String REFERENCETYPE = "referenceType";

}

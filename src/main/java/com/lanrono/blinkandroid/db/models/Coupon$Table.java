package com.lanrono.blinkandroid.db.models;

/**
 * This is generated code. Please do not modify
 * <p/>
 * This is used to reference the properties inside of a {@link com.lanrono.blinkandroid.db.models.Coupon}
 * as a {@link String}.
 */
public final class Coupon$Table {

    public static final String ID = "id";

    public static final String AMOUNT = "amount";

    public static final String APPLIEDAMOUNT = "appliedAmount";

    public static final String DESCRIPTION = "description";

    public static final String NAME = "name";

    public static final String PERCENTAGE = "percentage";

    public static final String PERCENTAGESTR = "percentageStr";

    public static final String ACCOUNTORDERID = "accountOrderId";

    public static final String ACCOUNTORDERMEDICATIONID = "accountOrderMedicationId";

    public static final String TABLE_NAME = "Coupon";
}

package com.lanrono.blinkandroid.db.models;

/**
 * This is generated code. Please do not modify
 * <p/>
 * This is used to reference the properties inside of a {@link com.lanrono.blinkandroid.db.models.Employer}
 * as a {@link String}. This is what we use to reference in a {@link com.raizlabs.android.dbflow.annotation.Column} in the WHERE clause
 */
public final class Employer$Table {

    /**
     * Shows the column name of the <code>id</code> for this model.
     */
    public static final String ID = "id";

    /**
     * Shows the column name of the <code>name</code> for this model.
     */
    public static final String NAME = "name";

    /**
     * Shows the column name of the <code>mainImageUrl</code> for this model.
     */
    public static final String MAINIMAGEURL = "mainImageUrl";

    /**
     * Shows the column name of the <code>mainImageFilePath</code> for this model.
     */
    public static final String MAINIMAGEFILEPATH = "mainImageFilePath";

    /**
     * Shows the column name generated for foreign key container <code>Employer.account</code>
     */
    public static final String ACCOUNT_USERID = "userId";
    /**
     * The TABLE NAME of the <code> Employer </code> for
     * use in raw SQL queries.
     */
    public static final String TABLE_NAME = "Employer";
}

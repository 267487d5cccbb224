/*
 * Declares the DBFlow database behind BlinkDatabase. The constructor registers one model adapter
 * per table class, twelve in all, and files each schema migration under a database version. The
 * two getters give DBFlow the file name and current version from BlinkDatabase. DBFlow reads this
 * definition to create tables through the adapters' creation queries, and to choose which
 * migrations to run when a stored file is older than the version reported here.
 */
package com.lanrono.blinkandroid.db;

import com.lanrono.blinkandroid.db.migrations.Migration1;
import com.lanrono.blinkandroid.db.migrations.Migration10;
import com.lanrono.blinkandroid.db.migrations.Migration11;
import com.lanrono.blinkandroid.db.migrations.Migration2;
import com.lanrono.blinkandroid.db.migrations.Migration3;
import com.lanrono.blinkandroid.db.migrations.Migration4;
import com.lanrono.blinkandroid.db.migrations.Migration5;
import com.lanrono.blinkandroid.db.migrations.Migration6;
import com.lanrono.blinkandroid.db.migrations.Migration7;
import com.lanrono.blinkandroid.db.migrations.Migration8;
import com.lanrono.blinkandroid.db.models.Account$Adapter;
import com.lanrono.blinkandroid.db.models.AccountMedication$Adapter;
import com.lanrono.blinkandroid.db.models.AccountOrder$Adapter;
import com.lanrono.blinkandroid.db.models.AccountOrderMedication$Adapter;
import com.lanrono.blinkandroid.db.models.AccountPurchase$Adapter;
import com.lanrono.blinkandroid.db.models.AutoPay$Adapter;
import com.lanrono.blinkandroid.db.models.BlinkCard$Adapter;
import com.lanrono.blinkandroid.db.models.CardPaymentsRefund$Adapter;
import com.lanrono.blinkandroid.db.models.Coupon$Adapter;
import com.lanrono.blinkandroid.db.models.Employer$Adapter;
import com.lanrono.blinkandroid.db.models.PaymentCard$Adapter;
import com.lanrono.blinkandroid.db.models.WalletTransaction$Adapter;
import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;

/**
 * This is generated code. Please do not modify
 * <p/>
 * The DBFlow database {@link BlinkDatabase}: its tables and, for each version, the migration that
 * brings an older file up to it (MigrationN to version N + 1).
 */
public final class BlinkDatabase$Database extends BaseDatabaseDefinition {

  /**
   * Each adapter supplies the table name, creation SQL and row binding for its model, so a model
   * class is only handled by this database if its adapter is registered here.
   */
  public BlinkDatabase$Database() {
    addModelAdapter(new Account$Adapter());
    addModelAdapter(new AccountMedication$Adapter());
    addModelAdapter(new AccountOrder$Adapter());
    addModelAdapter(new AccountOrderMedication$Adapter());
    addModelAdapter(new AccountPurchase$Adapter());
    addModelAdapter(new AutoPay$Adapter());
    addModelAdapter(new BlinkCard$Adapter());
    addModelAdapter(new CardPaymentsRefund$Adapter());
    addModelAdapter(new Coupon$Adapter());
    addModelAdapter(new Employer$Adapter());
    addModelAdapter(new PaymentCard$Adapter());
    addModelAdapter(new WalletTransaction$Adapter());
    // The first argument is the version the migration is filed under, one above the class's
    // number: Migration1 under 2, Migration8 under 9, Migration10 under 11.
    addMigration(2, new Migration1());
    addMigration(3, new Migration2());
    addMigration(4, new Migration3());
    addMigration(5, new Migration4());
    addMigration(6, new Migration5());
    addMigration(7, new Migration6());
    addMigration(8, new Migration7());
    addMigration(9, new Migration8());
    addMigration(11, new Migration10());
    addMigration(12, new Migration11());
  }

  @Override
  public String getDatabaseName() {
    return BlinkDatabase.NAME;
  }

  @Override
  public int getDatabaseVersion() {
    // Compared with the version stored in the file to decide whether migrations run.
    return BlinkDatabase.VERSION;
  }
}

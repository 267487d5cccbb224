/*
 * Groups an Account and its BlinkCard as embedded parts of one Room query result.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Embedded;

public class BlinkAccount {
  @Embedded public Account acc;
  @Embedded public BlinkCard blinkCard;
}

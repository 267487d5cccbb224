package com.lanrono.blinkandroid;

import aj.a_2;

public final class StartViewModelKeyProvider implements a_2 {

  /**
   * The key is derived from the class name, so renaming the class changes the key.
   */
  public static String getKey() {
    return vh.d_2.d(StartViewModelClassNames.getClassName());
  }
}

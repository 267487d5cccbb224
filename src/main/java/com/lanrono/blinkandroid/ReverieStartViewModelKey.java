package com.lanrono.blinkandroid;

import aj.a_2;

public final class ReverieStartViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // The key comes from the class name, so renaming the view model class without updating this
    // string breaks the lookup.
    return vh.d_2.d(ViewModelClassNames.getViewModelClassName());
  }
}

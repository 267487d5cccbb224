/*
 * Android service that creates a BlinkAuthenticator in onCreate, returns its binder from onBind,
 * and drops it in onDestroy; onBind depends on onCreate having run first.
 */
package com.lanrono.blinkandroid.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BlinkAuthenticationService extends Service {

  private BlinkAuthenticator authenticator;

  @Override
  public IBinder onBind(Intent intent) {
    return authenticator.getIBinder();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    authenticator = new BlinkAuthenticator(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    authenticator = null;
  }
}

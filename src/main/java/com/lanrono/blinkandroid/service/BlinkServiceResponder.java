/*
 * Binder subclass whose onServiceResponse BlinkService calls on the main thread with each action's
 * result.
 */
package com.lanrono.blinkandroid.service;

import android.os.Binder;
import android.os.Bundle;

public abstract class BlinkServiceResponder extends Binder {
	public abstract void onServiceResponse(int actionCode, int statusCode, String reasonPhrase,
										   Bundle bundle);
}

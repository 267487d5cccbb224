/*
 * Sends read acknowledgements for a brand through the session's read-ack sender. One ack goes out
 * when registerReceiver is called while the brand's socket is ready and connected. Further acks go
 * out for each screen-foreground broadcast whose brand has a ready socket. registerReceiver and
 * stop bracket the broadcast listening, and stop drops the receiver so that the next
 * registerReceiver builds a new one.
 */
package messaging.accounts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdedex.infra.ConnectionManager;
import com.evdedex.infra.IntentReceiver;

import core.AppContainer;
import session.AppSession;
import evdedex.logging.Logger;

public class ReadAckController {
   private final AppSession brandsHolder;
   private IntentReceiver receiver;

   private void onScreenForeground(Context context, Intent intent) {
      String brandId = intent.getStringExtra("brand_id");
      String laid = intent.getStringExtra("target_id");
      boolean foreground = intent.getBooleanExtra("is_foreground", false);
      // Broadcasts that report the screen going to the background are ignored; the ack names the
      // target id carried in the intent.
      if (foreground && this.brandsHolder.connectionController.isSocketReady(brandId)) {
         String msgToLog = "Sending read ack for targetId " + laid;
         Logger.INSTANCE.debug("AmsReadController", msgToLog);
         // Reporting data is looked up by brand id here, as in onConnected.
         String reportingData = this.brandsHolder.getReportingData(brandId);
         this.brandsHolder.readAckSender.sendReadAck(brandId, laid, reportingData);
      }

   }

   private void onConnected(String brandId) {
      // An empty brand id is skipped, and an ack is sent only when the socket is ready and the
      // connection manager also reports the brand as connected.
      if (!TextUtils.isEmpty(brandId)) {
         if (this.brandsHolder.connectionController.isSocketReady(brandId)) {
            if (ConnectionManager.getInstance().isConnected(brandId)) {
               String msgToLog = " (onConnected) Sending read ack for brandId " + brandId;
               Logger.INSTANCE.debug("AmsReadController", msgToLog);
               String str = AppContainer.getInstance().getAppSession().getReportingData(brandId);
               this.brandsHolder.readAckSender.sendReadAck(brandId, (String) null, str);
            }
         }
      }
   }

   private void unregisterReceiver() {
      if (this.receiver != null) {
         this.receiver.unregister();
         this.receiver = null;
      }
   }

   public void registerReceiver(final String brandId) {
      onConnected(brandId);
      // A receiver is still set here only if stop has not run since the last call, because
      // unregisterReceiver clears the field; in that case the receiver is registered again instead
      // of being rebuilt.
      if (this.receiver == null) {
         this.receiver = (new IntentReceiver.Builder()).addAction("SCREEN_FOREGROUND_ACTION").build((context, intent) -> onScreenForeground(context, intent));
      } else {
         this.receiver.register();
      }
   }

   public void stop() {
      this.unregisterReceiver();
   }

   public ReadAckController(AppSession brandsHolder) {
      this.brandsHolder = brandsHolder;
   }
}

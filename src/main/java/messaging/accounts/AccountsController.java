/*
 * Keeps one Brand per brand id and answers per-brand lookups of tokens, service URLs, pinning keys
 * and auth parameters. Every lookup goes through getAccountOrNull, which logs an error for an
 * unknown brand, and then returns a neutral value: null, false or an empty list. A brand must be
 * added with addAccount before setters or getters have any effect. setCsdsMap stores new service
 * URLs on the brand and then reconfigures the logging and event-manager services from them.
 */
package messaging.accounts;

import android.net.Uri;
import android.text.TextUtils;

import com.evdedex.infra.Infra;

import app.conversation2.Brand;
import app.errors.codes.ErrorCode;
import auth.BrandInfo;
import evdedex.logging.Logger;
import connection.ConnectionParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountsController {
   private AccountsDelegate parent;
   private Map<String, Brand> accounts;

   /**
    * Reads the loggos and eventManager URLs and the pinning keys from the stored brand and pushes
    * them into the shared Infra services, so it has to run after the brand's service map is set.
    */
   private void updateServices(String brandId) {
      String loggosUrl = getServiceUrl(brandId, "loggos");
      List<String> certs = getCertificatePinningKeys(brandId);
      Infra.instance.getLoggos().configure(brandId, loggosUrl, certs);
      String eventManagerUrl = this.getServiceUrl(brandId, "eventManager");
      Infra.instance.getEventManager().setServiceUrl(eventManagerUrl);
   }

   public AccountsController(AccountsDelegate delegate) {
      this.accounts = new HashMap();
      this.parent = delegate;
   }

   public Brand getAccount(String brandId) {
      return accounts.get(brandId);
   }

   /**
    * A brand already present is kept as it is, so a repeated call does not reset its token, URLs
    * or auth parameters.
    */
   public void addAccount(final String brandId) {
      Brand account = getAccount(brandId);

      if (account == null) {
         Logger.INSTANCE.info("AccountsController", "Adding new account: " + brandId);
         accounts.put(brandId, new Brand(brandId));
      }
   }

   public void clearAccounts() {
      accounts.clear();
   }

   /**
    * Returns the stored brand or null; on null it logs an error that names the calling method and
    * the brand id, so a failed lookup can be traced to its caller.
    */
   private Brand getAccountOrNull(final String brandId, String msgToLog) {
      Brand account = getAccount(brandId);
      if (account == null)
         Logger.INSTANCE.error("AccountsController", ErrorCode.ERR_00000162, msgToLog + ": getAccount returns null for brand with id: " + brandId);

      return account;
   }

   public AccountsDelegate getParent() {
      return parent;
   }

   public List<String> getCertificatePinningKeys(String brandId) {
      final String msgToLog = "getCertificatePinningKeys";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      // An unknown brand gives an empty list rather than null, so callers can iterate the result
      // directly.
      if (account == null)
         return Collections.emptyList();
      else
         return account.getCertificatePinningKeys();
   }

   public ConnectionParams getConnectionParams(String brandId) {
      final String msgToLog = "getConnectionParamsCache";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      if (account == null)
         return null;
      else
         return account.getConnectionParams();
   }

   public String getConnectionUrl(String brandId) {
      final String msgToLog = "getConnectionUrl";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      if (account == null)
         return null;

      String asyncMessagingEntUrl = account.getServiceUrl("asyncMessagingEnt");
      String token = account.getToken();

      // Both the service host and a token are required, although the token itself is not placed in
      // the URL.
      if (TextUtils.isEmpty(asyncMessagingEntUrl) || TextUtils.isEmpty(token)) {
         return null;
      }

      // With host h and brand 42 the result is the wss URL on host h with path
      // /ws_api/account/42/messaging/consumer and query v=3.
      Uri uriBase = Uri.parse(String.format("wss://%1$s/ws_api/account/%2$s/messaging/consumer", asyncMessagingEntUrl, brandId));
      Uri uri = uriBase
              .buildUpon()
              .appendQueryParameter("v", String.valueOf(3))
              .build();

      return uri.toString();
   }

   public String getConnectionUrlForLogs(String brandId) {
      final String msgToLog = "getConnectionUrlForLogs";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      if (account == null)
         return null;

      String asyncMessagingEntUrl = account.getServiceUrl("asyncMessagingEnt");
      String token = account.getToken();

      if (TextUtils.isEmpty(asyncMessagingEntUrl) || TextUtils.isEmpty(token)) {
         return null;
      }

      // Same checks and same URL as getConnectionUrl, but without the v query parameter.
      return String.format("wss://%1$s/ws_api/account/%2$s/messaging/consumer", asyncMessagingEntUrl, brandId);
   }

   public BrandInfo getLPAuthenticationParams(String brandId) {
      final String msgToLog = "getLPAuthenticationParams";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      if (account == null)
         return null;
      else
         return account.getLpAuthenticationParams();
   }

   public String getServiceUrl(String brandId, String serviceKey) {
      final String msgToLog = "getServiceUrl";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      if (account == null)
         return null;
      else
         return account.getServiceUrl(serviceKey);
   }

   public String getToken(String brandId) {
      final String msgToLog = "getToken";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      if (account == null)
         return null;
      else
         return account.getToken();
   }

   public String getTokenizerUrl(String brandId) {
      final String msgToLog = "getTokenizerUrl";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      if (account == null)
         return null;
      else
         return account.getServiceUrl("tokenizer");
   }

   public boolean isAutoMessagesEnabled(String brandId) {
      final String msgToLog = "isAutoMessagesEnabled";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      // An unknown brand reads as false.
      return account == null ? false : account.isAutoMessagesEnabled();
   }

   public boolean isCsdsDataMissing(String brandId) {
      final String msgToLog = "isCsdsDataMissing";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      // An unknown brand also reads as false, so callers cannot tell it apart from a known brand
      // whose data is complete.
      return account == null ? false : account.isCsdsDataMissing();
   }

   public boolean isInUnAuthMode(String brandId) {
      final String msgToLog = "isInUnAuthMode";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      return account == null ? false : account.isInUnAuthMode();
   }

   public boolean setCsdsMap(String brandId, HashMap<String, String> svcs) {
      final String msgToLog = "setCSDSMap";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      if (account == null)
         return false;

      // Brand.setCsdsMap's result is passed back unchanged, and the services are reconfigured
      // whether or not it reports a change.
      boolean csdsSame = account.setCsdsMap(svcs);
      updateServices(brandId);
      return csdsSame;
   }

   public void setLpAuthenticationParams(String brandId, final BrandInfo lpAuthParams) {
      final String msgToLog = "setLPAuthenticationParams";
      final Brand account = getAccountOrNull(brandId, msgToLog);
      // For an unknown brand the parameters are dropped, with only the error log left behind.
      if (account == null)
         return;

      account.setLpAuthenticationParams(lpAuthParams);
   }
}

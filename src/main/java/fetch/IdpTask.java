/*
 * Authenticates the brand's consumer and records the resulting consumer id. execute fails at once
 * when the brand has no authentication params. It skips login when a consumer exists and either
 * the auth type is SIGN_UP or lpInfra.h() reports it authenticated. Otherwise it gathers pinning
 * keys, client id and secret, resolves the URL through getIdpUrl and calls login. The listener
 * either reports an error with details or stores the consumer id and calls finishIdpTask, which
 * marks the account and reports success.
 */
package fetch;

import android.text.TextUtils;
import app.chat.listeners.MessageListener;
import app.conversation2.Brand;
import app.conversation2.EcommCartBinding;
import app.conversation2.TaskTrace;
import app.errors.codes.ErrorCode;
import auth.AuthType;
import auth.BrandInfo;
import auth.AuthError;
import com.evdedex.infra.d_2;
import com.evdedex.infra.h_2;
import core.AppContainer;
import session.AppSession;
import core.ErrorTaskType;
import core.ErrorType;
import java.util.List;
import evdedex.logging.Logger;
import messaging.accounts.AccountsController;
import model.consumer.Consumer;
import prefs.store.SharedPreferencesManager;

public class IdpTask extends Task {

    private final EcommCartBinding consumerStore;
    private AccountsController configStore;
    private String idpHost;

    public IdpTask(AccountsController configStore, EcommCartBinding consumerStore, String idpHost) {
        this.idpHost = idpHost;
        this.configStore = configStore;
        this.consumerStore = consumerStore;
    }

    /**
     * Only a consumer whose auth type is UN_AUTH is cleared, so an authenticated consumer is left
     * in place.
     */
    private void clearUnauthenticatedConsumer() {
        Consumer consumer = h_2.instance.h().getConsumer();
        if (consumer != null && consumer.getLpAuthenticationParams().getAuthType().equals(AuthType.UN_AUTH)) {
            consumerStore.clearConsumer(consumer.getConsumerId());
        }
    }

    /**
     * Tries three sources in order: the brand's idp service URL, then the value saved under key
     * idp for the brand. Last comes the asyncMessagingEnt URL with its first msg replaced, so
     * abc-msg-msg becomes abc-idp-msg.
     */
    private String getIdpUrl() {
        String serviceUrl = configStore.getServiceUrl(brandId, "idp");
        if (TextUtils.isEmpty(serviceUrl)) {
            serviceUrl = SharedPreferencesManager.getInstance().getString("idp", brandId, null);
        }

        if (TextUtils.isEmpty(serviceUrl)) {
            serviceUrl = configStore.getServiceUrl(brandId, "asyncMessagingEnt").replaceFirst("msg", "idp");
        }
        return serviceUrl;
    }

    /**
     * Shared by the skip path and both login success callbacks. With no account it only ends the
     * trace and reports success. The connection state is reset only when d_2.b().a(brandId)
     * returns false.
     */
    private void finishIdpTask() {

        Brand account = configStore.getAccount(brandId);
        if (account != null) {
            account.markIdpCompleted();
            if (!d_2.b().a(brandId)) {
                account.resetConnectionState();
            }
        }
        TaskTrace.endIdpTask();
        callback.onSuccess();
    }

    /**
     * Asks the app session to replace the old consumer id with the new one for this brand; the
     * listener then updates the consumer store itself.
     */
    private void updateConsumerIdentity(Consumer oldConsumer, Consumer consumer) {
        final String newConsumerId = consumer.getConsumerId();
        final String oldConsumerId = oldConsumer.getConsumerId();
        final AppSession appSession = AppContainer.getInstance().getAppSession();
        appSession.replaceConsumerId(brandId, oldConsumerId, newConsumerId);
    }

    @Override
    public String getName() {
        return "IdpTask";
    }


    @Override
    public void execute() {
        Logger logger = Logger.INSTANCE;
        logger.debug("IdpTask", "Running IDP task...");
        TaskTrace.startIdpTask();

        BrandInfo authBrandInfo = configStore.getLPAuthenticationParams(brandId);
        if (authBrandInfo == null) {
            logger.error("IdpTask", ErrorCode.ERR_000000C7, "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + brandId);
            callback.onError(ErrorTaskType.IDP, ErrorType.IDP, new NullPointerException("Auth of defined brand id: " + brandId + " is null"));
            return;
        }

        h_2 lpInfra = h_2.instance;
        if ((lpInfra.h().getConsumer() != null) &&
                ((authBrandInfo.getAuthType() == AuthType.SIGN_UP) || (lpInfra.h().isAuthenticated()))) {
            lpInfra.h().setAuthenticated();
            finishIdpTask();
            logger.debug("IdpTask", "Not sending Idp request -> mark IdpTask completed");
            return;
        }

        List<String> certificatePinningKeys = configStore.getCertificatePinningKeys(brandId);
        Brand account = configStore.getAccount(brandId);

        String accountId = (account == null ? null : account.getClientId());
        String authKey = (account == null ? null : account.getAppKey());
        // With no account, the client id, key and secret are null and unAuthMode is false.
        boolean unAuthMode = (account != null && account.isUnAuthMode());
        if (unAuthMode) {
            clearUnauthenticatedConsumer();
        }
        String secret = authKey;
        // The app key is sent as the secret except in authenticated mode with an OAuth config
        // whose secret is empty. For example, unAuthMode false and getSecret() returning an empty
        // string yields a null secret.
        if (!unAuthMode && account != null && account.getOAuthConfig() != null && TextUtils.isEmpty(account.getOAuthConfig().getSecret())) {
            secret = null;
        }

        lpInfra.h().login(authBrandInfo,
                getIdpUrl(),
                idpHost,
                certificatePinningKeys,
                accountId,
                secret,
                unAuthMode,
                new MessageListener() {
                    @Override
                    public void onMessageAdded(AuthError error) {
                        // A null error produces no callback at all.
                        if (error != null) {
                            Logger.INSTANCE.debug("IdpTask", "onAuthFailed: error: " + error.toString());
                            callback.onErrorWithDetails(ErrorTaskType.IDP, ErrorType.IDP, error.getDetails(), error.getException());
                        }
                    }

                    @Override
                    public void onMessageUpdated(Consumer oldConsumer, Consumer newConsumer) {
                        // Order matters: the session id is replaced, the old consumer cleared and
                        // the new id stored, and only then does the task finish.
                        updateConsumerIdentity(oldConsumer, newConsumer);
                        consumerStore.clearConsumer(oldConsumer.getConsumerId());
                        consumerStore.updateConsumer(brandId, newConsumer.getConsumerId());
                        finishIdpTask();
                    }

                    @Override
                    public void onMessageRemoved(Consumer consumer) {
                        Logger.INSTANCE.debug("IdpTask", "onAuthSuccess: Consumer: " + logger.maskPii(consumer));
                        consumerStore.updateConsumer(brandId, consumer.getConsumerId());
                        finishIdpTask();
                    }
                });
    }
}

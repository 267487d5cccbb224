/*
 * Requests the brand's automatic-messages setting through LptagRequest on the CSDS domain and
 * stores it on the brand's connection parameters. A response with a positive maxRetries is
 * retried. The same request and callback are re-executed on a per-run DispatchQueue after the
 * given timeout until retryCount reaches maxRetries. After that the task succeeds with the feature
 * left unset. Request errors fail the task.
 */
package fetch;

import app.conversation2.TaskTrace;
import app.util2.DispatchQueue;
import com.evdedex.infra.f_2;
import com.evdedex.infra.Infra;
import connection.ConnectionParams;
import core.ErrorTaskType;
import core.ErrorType;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import evdedex.logging.Logger;
import messaging.accounts.AccountsController;
import model.consumer.LptagResponse;
import requests.LptagRequest;

public class LptagTask extends Task {

    private LptagRequest lptagRequest = null;
    private final AccountsController configStore;
    private DispatchQueue retryTimer;
    private int retryCount;

    public LptagTask(AccountsController configStore) {
        this.configStore = configStore;
    }

    @Override
    public void execute() {
        Logger.INSTANCE.debug("LptagTask", "Running LPTag task...");
        TaskTrace.startLpTagTask();
        // Each execute creates a new queue and resets the counter. Retries reuse the same callback
        // object, so retryCount accumulates across them.
        retryTimer = new DispatchQueue("Lptag");
        retryCount = 0;

        List<String> certificatePinningKeys = configStore.getCertificatePinningKeys(brandId);
        String csdsDomain = Infra.instance.r().getCsdsDomain();
        lptagRequest = new LptagRequest(csdsDomain, brandId, certificatePinningKeys, new f_2<LptagResponse, Exception>() {
            private void retryRequest() {
                lptagRequest.execute();
            }

            @Override
            public void onSuccess(LptagResponse lptagResponse) {
                if (lptagResponse == null) {
                    Logger.INSTANCE.debug("LptagTask", "onSuccess: No AutoMessages feature received from LPTag");
                    TaskTrace.endLpTagTask();
                    callback.onSuccess();
                } else {
                    // Worked example with maxRetries 3: responses at retryCount 0, 1 and 2
                    // schedule three re-executions, and the fourth such response, at retryCount 3,
                    // ends with success.
                    if (lptagResponse.getMaxRetries() > 0) {
                        if (retryCount < lptagResponse.getMaxRetries()) {
                            Logger.INSTANCE.debug("LptagTask", "onSuccess: Need retry. MaxRetries = " +
                                    lptagResponse.getMaxRetries() + ", current retry = " +
                                    retryCount + ", RetryTimeout = " + lptagResponse.getRetryTimeout());
                            retryCount++;
                            retryTimer.schedule(() -> retryRequest(), lptagResponse.getRetryTimeout());
                        } else {
                            Logger.INSTANCE.debug("LptagTask", "Done all retries but still didn't get reply. AutoMessages is off. Return success");
                            TaskTrace.endLpTagTask();
                            callback.onSuccess();
                        }
                    } else {
                        // Only a response whose maxRetries is zero or below has its feature
                        // applied; a missing connection params object just skips storing it.
                        ConnectionParams connectionParams = configStore.getConnectionParams(brandId);
                        if (connectionParams != null) {
                            connectionParams.setAutoMessagesFeature(lptagResponse.getAutoMessagesFeature());
                        }
                        Logger.INSTANCE.debug("LptagTask", "onSuccess: Got AutoMessages feature: " + lptagResponse.getAutoMessagesFeature());
                        TaskTrace.endLpTagTask();
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                TaskTrace.endLpTagTask();
                // Unlike a null response, an error always fails the task. Certificate-pinning
                // failures are reported as INVALID_CERTIFICATE and all others as CSDS.
                if (exception instanceof SSLPeerUnverifiedException)
                    callback.onError(ErrorTaskType.INVALID_CERTIFICATE, ErrorType.INVALID_CERTIFICATE, exception);
                else
                    callback.onError(ErrorTaskType.CSDS, ErrorType.CSDS, exception);
            }
        });
        lptagRequest.execute();
    }

    @Override
    public String getName() {
        return "LptagTask";
    }
}

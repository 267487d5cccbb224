/*
 * Removes older images for the account id given at construction, not the inherited brand id,
 * synchronously through the app session, then reports success.
 */
package fetch;

import app.conversation2.TaskTrace;
import core.AppContainer;

public class RemoveOlderImagesTask extends Task {
    private String accountId;

    public RemoveOlderImagesTask(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public void execute() {
        TaskTrace.startRemoveOlderImagesTask();
        AppContainer.getInstance().getAppSession().removeOlderImages(accountId);
        TaskTrace.endRemoveOlderImagesTask();
        callback.onSuccess();
    }

    @Override
    public String getName() {
        return "RemoveOlderImagesTask";
    }
}

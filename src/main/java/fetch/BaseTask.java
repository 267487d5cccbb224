/*
 * Base for tasks, holding the brand id subclasses use; onTaskComplete does nothing by default.
 */
package fetch;

import com.evdedex.infra.b_2;

public abstract class BaseTask implements b_2 {
    protected String brandId;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    BaseTask() {
    }

    public void onTaskComplete(Task task) {
    }
}

/*
 * Logs a snapshot of configuration values at most about once every 30 days, keeping the last
 * publish time in app-level preferences. execute checks the stored timestamp. When a publish is
 * due, it starts the trace and builds the snapshot on a new thread, so onSuccess then fires on
 * that thread; the skip path reports success synchronously. The timestamp is written only after
 * the snapshot is built, so a run that throws before that point leaves the next execute due again.
 */
package fetch;

import app.conversation2.TaskTrace;
import config.FeatureFlags;
import features.ConfigValueType;
import java.util.HashMap;
import java.util.Map;
import evdedex.logging.Logger;
import prefs.store.SharedPreferencesManager;
import res.DimenRes;
import res.FeatureRes;
import res.IntegerRes;
import res.StringRes;

public class CollectConfigurationDataTask extends Task {

    /**
     * Returns true when no timestamp is stored (the default -1) or at least 30 days have passed.
     * The 30L keeps the product in long arithmetic, since 30*24*60*60*1000 = 2,592,000,000 exceeds
     * the int maximum of 2,147,483,647.
     */
    private boolean shouldPublishConfiguration() {
        long currentTimeInMillis = System.currentTimeMillis();
        long mLastDatePublish = SharedPreferencesManager.getInstance().getLong("configuration_data_publish_date_preference_key", "appLevelPreferences", -1);
        Logger.INSTANCE.debug("CollectConfigurationDataTask", "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        Logger.INSTANCE.debug("CollectConfigurationDataTask", "Android configuration mLastDatePublish: " + mLastDatePublish);
        //let it be a month back
        if (mLastDatePublish == -1 || currentTimeInMillis - mLastDatePublish >= 30L * 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * Produces one line per map entry; for example, a Boolean entry named x whose flag is true
     * yields " configurationId= x value= true" and a newline. HashMap iteration decides the line
     * order, and a type without a branch gets "unknown value".
     */
    private StringBuilder buildConfigurationString(HashMap<Integer, String> map, ConfigValueType type) {
        StringBuilder configurationString = new StringBuilder();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String configurationName = entry.getValue();
            String value;
            switch (type) {
                case Integer:
                    value = String.valueOf(FeatureFlags.getInteger(entry.getKey()));
                    break;
                case Dimension:
                    value = String.valueOf(FeatureFlags.getDimension(entry.getKey()));
                    break;
                case Boolean:
                    value = String.valueOf(FeatureFlags.getBoolean(entry.getKey()));
                    break;
                default:
                    value = "unknown value";
            }
            configurationString.append(" configurationId= ").append(configurationName).append(" value= ").append(value).append("\n");
        }
        return configurationString;
    }

    private void publishConfiguration() {
        HashMap<Integer, String> booleanConfiguration = FeatureFlags.getConfigurations(FeatureRes.class);
        HashMap<Integer, String> stringConfiguration = FeatureFlags.getConfigurations(StringRes.class);
        HashMap<Integer, String> integerConfiguration = FeatureFlags.getConfigurations(IntegerRes.class);
        HashMap<Integer, String> dimensionConfiguration = FeatureFlags.getConfigurations(DimenRes.class);
        // Concatenates the Boolean, Integer and Dimension sections, in that order, after the
        // prefix.
        String sdkConfiguration = "SDKConfiguration: " + buildConfigurationString(booleanConfiguration, ConfigValueType.Boolean) + buildConfigurationString(integerConfiguration, ConfigValueType.Integer) + buildConfigurationString(dimensionConfiguration, ConfigValueType.Dimension);

        Logger.INSTANCE.debug("CollectConfigurationDataTask", "Android configuration is: " + sdkConfiguration);
        TaskTrace.endCollectConfigurationTask();
        SharedPreferencesManager.getInstance().putLong("configuration_data_publish_date_preference_key", "appLevelPreferences", System.currentTimeMillis());
        Logger.INSTANCE.debug("CollectConfigurationDataTask", "Android configuration setLongValue: " + System.currentTimeMillis());
        callback.onSuccess();

    }

    @Override
    public void execute() {
        if (!shouldPublishConfiguration()) {
            Logger.INSTANCE.debug("CollectConfigurationDataTask", "Android configuration should not execute");
            callback.onSuccess();
            return;
        }
        TaskTrace.startCollectConfigurationTask();
        new Thread(() -> publishConfiguration()).start();
    }

    @Override
    public String getName() {
        return "CollectConfigurationDataTask";
    }
}

// Stand-in for the chat SDK's per-brand connection settings (renamed vendor SDK, no registry
// serves it) that the configuration and tag tasks fill in.
package connection;

public class ConnectionParams {
    private String minSdkVersion;
    private boolean autoMessagesFeature;

    public String getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(String minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public boolean isAutoMessagesFeature() {
        return autoMessagesFeature;
    }

    public void setAutoMessagesFeature(boolean autoMessagesFeature) {
        this.autoMessagesFeature = autoMessagesFeature;
    }
}

package app.messaging.resources;

public final class ResourceIds {

    public static final int titleRes;
    public static final int subtitleRes;
    public static final int messageRes;
    /** The app's id at the monitoring service's QA and production hosts (app.monitoring). */
    public static final int qaAppIdResId = com.lanrono.blinkandroid.R.string.monitoring_qa_app_id;
    public static final int prodAppIdResId = com.lanrono.blinkandroid.R.string.monitoring_prod_app_id;

    static {
        // set values
        titleRes = 2132017522;
        subtitleRes = 2132017523;
        messageRes = 2132017659;

    }
}

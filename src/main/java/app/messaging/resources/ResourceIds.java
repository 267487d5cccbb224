package app.messaging.resources;

public final class ResourceIds {

    public static final int titleRes;
    public static final int subtitleRes;
    public static final int messageRes;

    static {
        // set values
        titleRes = 2132017522;
        subtitleRes = 2132017523;
        messageRes = 2132017659;

    }
}

package app.util2;

public enum ProtocolVersion {
    NONE,

    VERSION_1;

    /**
     * Cached because values() returns a fresh array copy on each call.
     */
    private static final ProtocolVersion[] values = values();

    /**
     * Gets the protocol version represented by the specified integer.
     *
     * @param value The integer value.
     * @return The {@link ProtocolVersion} instance represented by the specified integer,
     * or {@link #VERSION_1} if the value is out of range.
     */
    public static ProtocolVersion fromValue(int value) {
        // Index follows declaration order, so 0 gives NONE and 1 gives VERSION_1; values outside
        // that range fall back to VERSION_1.
        if (value < 0 || value >= ProtocolVersion.values.length) {
            return VERSION_1;
        }
        return ProtocolVersion.values[value];
    }

}

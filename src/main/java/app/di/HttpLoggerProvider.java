package app.di;

public final class HttpLoggerProvider implements aj.a_2 {
    /**
     * Supplies the value returned by the module's createMoshi, as an hh.s_2.
     */
    public static hh.s_2 provideLogger(NetworkModule module) {
        return vh.d_2.d(module.createMoshi());
    }
}

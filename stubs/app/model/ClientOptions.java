// Stand-in for the options of the payment service's client of Google Play services (see
// client.ServiceClient): the environment, theme and style app.model.ClientBuilder hands on.
package app.model;

public class ClientOptions {
    public static class Settings {
        public int environment;
        public int theme;
        public int style;
    }
}

// Stand-in for a request type of the payment service's client of Google Play services (see
// client.ServiceClient): the calls only hand it on.
package app.model;

public class RequestParams {
}

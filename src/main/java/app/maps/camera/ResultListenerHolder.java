package app.maps.camera;

/**
 * Receives one checkout data store result.
 */
public interface ResultListenerHolder {
    void onResult(CheckoutDataStore.Result result);
}

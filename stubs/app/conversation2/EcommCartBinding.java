// Stand-in for the chat SDK's consumer store (renamed vendor SDK, no registry serves it): the two
// consumers of a hand-over, the visitor who leaves their open conversation and the account that
// takes it once the visitor signs in.
package app.conversation2;

public class EcommCartBinding {
    private String oldConsumerId;
    private String newConsumerId;
    /** Each brand's current consumer, as the identity provider authenticated them. */
    private final java.util.Map<String, String> consumers = new java.util.HashMap<>();

    public synchronized void updateConsumer(String brandId, String consumerId) {
        consumers.put(brandId, consumerId);
    }

    public synchronized void clearConsumer(String consumerId) {
        consumers.values().remove(consumerId);
    }

    public synchronized void setConsumers(String oldConsumerId, String newConsumerId) {
        this.oldConsumerId = oldConsumerId;
        this.newConsumerId = newConsumerId;
    }

    public synchronized String getOldConsumerId() {
        return oldConsumerId;
    }

    public synchronized String getNewConsumerId(String brandId) {
        return newConsumerId;
    }
}

/*
 * Bundles several med_id and quantity purchase items with the wallet and reimbursement-consent
 * flags, which stay null when unset.
 */
package com.lanrono.blinkandroid.json.requests;

import java.io.Serializable;
import java.util.List;

public class MultiplePurchaseRequest implements Serializable {
    public List<PurchaseRequest> purchase_requests;
    public Boolean use_wallet;
    public Boolean reimbursement_consent;
}

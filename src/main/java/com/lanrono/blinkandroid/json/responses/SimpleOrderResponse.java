/*
 * A compact order record: id, creation time, medications, a consultation link for shared accounts,
 * subtotal and total. Its toString lists every field.
 */
package com.lanrono.blinkandroid.json.responses;

import com.lanrono.blinkandroid.json.MedicationResponse;

import java.io.Serializable;
import java.util.List;

public class SimpleOrderResponse implements Serializable {

    public String id;
    public String created_on;
    public List<MedicationResponse> medications;
    public String shared_accounts_consultation_link;
    public String subtotal;
    public String total;

    @Override
    public String toString() {
        // medications is printed through List.toString. Each entry shows MedicationResponse's
        // inherited Object form, and the whole list is wrapped in quotes.
        return "SimpleOrderResponse{" +
                "id='" + id + '\'' +
                ", created_on='" + created_on + '\'' +
                ", medications='" + medications + '\'' +
                ", shared_accounts_consultation_link='" + shared_accounts_consultation_link + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}

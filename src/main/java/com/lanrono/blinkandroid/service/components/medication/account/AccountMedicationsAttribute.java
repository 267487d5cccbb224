/*
 * Groups the six account medication service actions and offers helper methods that pack arguments
 * into a Bundle and run the matching action through executeServiceAction. Each action is one
 * static instance shared by every attribute object. registerActions adds all six to the action map
 * builder so they can be dispatched by code. Callers use the helpers instead of building bundles
 * themselves, so the bundle keys written here must match the keys each action reads in createCall.
 */
package com.lanrono.blinkandroid.service.components.medication.account;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponentAttribute;

/**
 * Acts as a self-contained Attribute for storing all the ServiceActions possible
 * within our Service.
 */
public class AccountMedicationsAttribute extends MedicationComponentAttribute {

    /**
     * Single static instances: the same objects are registered in registerActions and later passed
     * to executeServiceAction.
     */
    private static final ServiceAction PUT_ACCOUNT_MEDICATION_BY_MED_NAME = new PutAccountMedicationByMedNameServiceAction();
    private static final ServiceAction PIN_BY_MED_NAME_ID = new PinFormulationsServiceAction();
    private static final ServiceAction GET_ACCOUNT_MEDICATIONS = new GetAccountMedicationsServiceAction();
    private static final ServiceAction UPDATE_TO_MED_ID = new UpdateAmFormulationToMedIdServiceAction();
    private static final ServiceAction SEND_MED_TO_PATIENT = new SendMedicationToPatientServiceAction();
    private static final ServiceAction GET_ACCOUNT_ORDERS = new GetAccountOrdersServiceAction();


    @Override
    public void registerActions(ServiceActionMapProvider.Builder map) {
        registerAsActionCode(map, PIN_BY_MED_NAME_ID);
        registerAsActionCode(map, GET_ACCOUNT_MEDICATIONS);
        registerAsActionCode(map, PUT_ACCOUNT_MEDICATION_BY_MED_NAME);
        registerAsActionCode(map, UPDATE_TO_MED_ID);
        registerAsActionCode(map, SEND_MED_TO_PATIENT);
        registerAsActionCode(map, GET_ACCOUNT_ORDERS);
    }

    /**
     * Uses literal keys rather than constants from the action class. The quantity is a boxed
     * Double handed to putDouble, so a null quantity throws NullPointerException on unboxing. This
     * is the only helper that returns the result of executeServiceAction.
     */
    public String updateFormulationToMedId(AppController appController, String accountMedicationId, String medId, Double quantity) {
        Bundle extras = new Bundle();
        extras.putString("am_id", accountMedicationId);
        extras.putString("med_id", medId);
        extras.putDouble("quantity", quantity);
        return executeServiceAction(appController, UPDATE_TO_MED_ID, extras);
    }

    /**
     * The pinned value is always written, so the action's check for a present pinned key passes.
     * The ID must be non-empty, or the action's createCall throws IllegalArgumentException.
     */
    public void pinByAccountMedicationId(AppController appController, String accountMedicationId, boolean value) {
        Bundle extras = new Bundle();
        extras.putString(PinFormulationsServiceAction.ARG_ACCOUNT_MEDICATION_ID, accountMedicationId);
        extras.putBoolean(PinFormulationsServiceAction.ARG_PINNED, value);
        executeServiceAction(appController, PIN_BY_MED_NAME_ID, extras);
    }

    /**
     * The med name ID must be non-empty, otherwise the action rejects it in createCall before any
     * request is made.
     */
    public void putAccountMedication(AppController appController, String medNameId) {
        Bundle extras = new Bundle();
        extras.putString(PutAccountMedicationByMedNameServiceAction.MED_NAME_ID, medNameId);
        executeServiceAction(appController, PUT_ACCOUNT_MEDICATION_BY_MED_NAME, extras);
    }

    /**
     * No extras are needed; the action requests the whole medication list for the session account.
     */
    public void getAccountMedications(AppController appController) {
        executeServiceAction(appController, GET_ACCOUNT_MEDICATIONS);
    }

    public void getAccountOrders(AppController appController) {
        executeServiceAction(appController, GET_ACCOUNT_ORDERS);
    }

    /**
     * Quantity travels as a string here, unlike updateFormulationToMedId. The med ID and phone
     * number must be non-empty or the action throws. The med name ID and quantity are passed
     * through unchecked.
     */
    public void sendMedicationToPatient(AppController appController, String medNameId, String medId, String quantity, String patientPhoneNumber) {
        Bundle extras = new Bundle();
        extras.putString(SendMedicationToPatientServiceAction.ARG_MED_NAME_ID, medNameId);
        extras.putString(SendMedicationToPatientServiceAction.ARG_MED_ID, medId);
        extras.putString(SendMedicationToPatientServiceAction.ARG_QUANTITY, quantity);
        extras.putString(SendMedicationToPatientServiceAction.ARG_PHONE, patientPhoneNumber);
        executeServiceAction(appController, SEND_MED_TO_PATIENT, extras);
    }
}

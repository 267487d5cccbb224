package com.lanrono.blinkandroid.utils;

import com.lanrono.blinkandroid.cvo.network.account.OtherMedication;
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps what the checkout pages collect into what the patient profile sends (written from
 * ui/cart/pages/PatientProfilePage).
 */
public final class PharmacyMapper {

    private PharmacyMapper() {
    }

    /** A searched medication as an other medication of the profile: its med name id and name. */
    public static OtherMedication toOtherMedication(SimpleMedication medication) {
        final String id = medication.getId();
        return new OtherMedication(id == null ? null : Integer.valueOf(id), medication.getName());
    }

    /** The items of a patient info section, each of the section's own type. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toTypedList(List<Object> items) {
        final List<T> typed = new ArrayList<>();
        for (Object item : items) {
            typed.add((T) item);
        }
        return typed;
    }
}

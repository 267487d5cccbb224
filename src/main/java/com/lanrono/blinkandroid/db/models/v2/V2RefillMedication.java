/*
 * Room entity for the RefillMedication table, with one row per medNameId, describing a medication
 * the account may reorder. Besides name, description, quantity and slug, it keeps links to a cart
 * item and an order item as plain id strings, plus isPurchasable and isInCart flags. All fields
 * are set by the constructor and each one has a setter, so rows can be rebuilt or patched in
 * place. toString prints all eleven fields.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "RefillMedication")
public class V2RefillMedication {

    /**
     * medNameId is the sole key, so two refills sharing a medNameId but differing in medId or
     * accountId cannot both be stored.
     */
    @NonNull
    @PrimaryKey
    private String medNameId;

    private String accountId;

    private String medId;

    /**
     * No foreign keys are declared, so cartItemId and orderItemId are not checked against any
     * other table. isInCart is a separate flag that nothing here ties to cartItemId being set.
     */
    private String cartItemId;

    private String formattedName;

    private String formattedDescription;

    private float quantity;

    private String slug;

    private String orderItemId;

    private boolean isPurchasable;

    private boolean isInCart;

    /**
     * Parameters follow field order starting with the key; Room matches their names to columns, so
     * renaming a field means renaming its parameter too.
     */
    public V2RefillMedication(@NonNull String medNameId,
        String accountId,
        String medId,
        String cartItemId,
        String formattedName,
        String formattedDescription,
        float quantity,
        String slug,
        String orderItemId,
        boolean isPurchasable,
        boolean isInCart) {
        this.medNameId = medNameId;
        this.accountId = accountId;
        this.medId = medId;
        this.cartItemId = cartItemId;
        this.formattedName = formattedName;
        this.formattedDescription = formattedDescription;
        this.quantity = quantity;
        this.slug = slug;
        this.orderItemId = orderItemId;
        this.isPurchasable = isPurchasable;
        this.isInCart = isInCart;
    }

    @NonNull
    public String getMedNameId() {
        return medNameId;
    }

    public void setMedNameId(@NonNull String medNameId) {
        this.medNameId = medNameId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getMedId() {
        return medId;
    }

    public void setMedId(String medId) {
        this.medId = medId;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public String getFormattedName() {
        return formattedName;
    }

    public void setFormattedName(String formattedName) {
        this.formattedName = formattedName;
    }

    public String getFormattedDescription() {
        return formattedDescription;
    }

    public void setFormattedDescription(String formattedDescription) {
        this.formattedDescription = formattedDescription;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public boolean isPurchasable() {
        return isPurchasable;
    }

    public void setPurchasable(boolean purchasable) {
        isPurchasable = purchasable;
    }

    public boolean isInCart() {
        return isInCart;
    }

    public void setInCart(boolean inCart) {
        isInCart = inCart;
    }

    /**
     * Every field appears, quoted for strings and unquoted for quantity and the flags; for
     * example, a float quantity of 30 prints as quantity=30.0.
     */
    @Override
    public String toString() {
        return "V2RefillMedication{" +
                "medNameId='" + medNameId + '\'' +
                ", accountId='" + accountId + '\'' +
                ", medId='" + medId + '\'' +
                ", cartItemId='" + cartItemId + '\'' +
                ", formattedName='" + formattedName + '\'' +
                ", formattedDescription='" + formattedDescription + '\'' +
                ", quantity=" + quantity +
                ", slug='" + slug + '\'' +
                ", orderItemId='" + orderItemId + '\'' +
                ", isPurchasable=" + isPurchasable +
                ", isInCart=" + isInCart +
                '}';
    }
}

/*
 * Holds one price quote for a drug: display strings, an id, a slug, a DrugPrice and a numeric
 * quantity, each bound to a snake_case JSON key for Moshi. Every field is boxed and defaults to
 * null, so a key absent from the body stays null. equals, hashCode and toString walk all eight
 * fields in declaration order, and a new field must be added to all three to keep equal objects
 * hashing alike.
 */
package com.lanrono.blinkandroid.models;

import com.lanrono.blinkandroid.cvo.core.mdv.DrugPrice;

import com.squareup.moshi.Json;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(description = "")
public class DrugPriceQuote implements Serializable {
    /**
     * A text form of the quantity, stored separately from the numeric rawQuantity; the two are not
     * linked in this class.
     */
    @Json(name = "display_quantity")
    private String displayQuantity = null;
    @Json(name = "formatted_alternate_name")
    private String formattedAlternateName = null;
    @Json(name = "formatted_description")
    private String formattedDescription = null;
    @Json(name = "formatted_name")
    private String formattedName = null;
    @Json(name = "med_name_id")
    private String medNameId = null;
    /**
     * Nested price object. Its own equals and hashCode decide quote equality, so those methods on
     * DrugPrice must be consistent.
     */
    @Json(name = "price")
    private DrugPrice price = null;
    /**
     * A boxed Float, so a missing quantity is null rather than 0.0.
     */
    @Json(name = "raw_quantity")
    private Float rawQuantity = null;
    @Json(name = "slug")
    private String slug = null;

    /**
     * Get displayQuantity
     *
     * @return displayQuantity
     */
    @ApiModelProperty(required = true, value = "")
    public String getDisplayQuantity() {
        return displayQuantity;
    }

    public void setDisplayQuantity(String displayQuantity) {
        this.displayQuantity = displayQuantity;
    }

    /**
     * Get formattedAlternateName
     *
     * @return formattedAlternateName
     */
    @ApiModelProperty(required = true, value = "")
    public String getFormattedAlternateName() {
        return formattedAlternateName;
    }

    public void setFormattedAlternateName(String formattedAlternateName) {
        this.formattedAlternateName = formattedAlternateName;
    }

    /**
     * Get formattedDescription
     *
     * @return formattedDescription
     */
    @ApiModelProperty(required = true, value = "")
    public String getFormattedDescription() {
        return formattedDescription;
    }

    public void setFormattedDescription(String formattedDescription) {
        this.formattedDescription = formattedDescription;
    }

    /**
     * Get formattedName
     *
     * @return formattedName
     */
    @ApiModelProperty(required = true, value = "")
    public String getFormattedName() {
        return formattedName;
    }

    public void setFormattedName(String formattedName) {
        this.formattedName = formattedName;
    }

    /**
     * Get medNameId
     *
     * @return medNameId
     */
    @ApiModelProperty(required = true, value = "")
    public String getMedNameId() {
        return medNameId;
    }

    public void setMedNameId(String medNameId) {
        this.medNameId = medNameId;
    }

    /**
     * Get price
     *
     * @return price
     */
    @ApiModelProperty(required = true, value = "")
    public DrugPrice getPrice() {
        return price;
    }

    public void setPrice(DrugPrice price) {
        this.price = price;
    }

    /**
     * Get rawQuantity
     *
     * @return rawQuantity
     */
    @ApiModelProperty(required = true, value = "")
    public Float getRawQuantity() {
        return rawQuantity;
    }

    public void setRawQuantity(Float rawQuantity) {
        this.rawQuantity = rawQuantity;
    }

    /**
     * Get slug
     *
     * @return slug
     */
    @ApiModelProperty(required = true, value = "")
    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }


    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DrugPriceQuote drugPriceQuote = (DrugPriceQuote) obj;
        // Null-safe and field by field. rawQuantity uses Float.equals, which compares bit
        // patterns, so NaN equals NaN while 0.0f and -0.0f differ.
        return (this.displayQuantity == null ? drugPriceQuote.displayQuantity == null : this.displayQuantity.equals(drugPriceQuote.displayQuantity))
                && (this.formattedAlternateName == null ? drugPriceQuote.formattedAlternateName == null : this.formattedAlternateName.equals(drugPriceQuote.formattedAlternateName))
                && (this.formattedDescription == null ? drugPriceQuote.formattedDescription == null : this.formattedDescription.equals(drugPriceQuote.formattedDescription))
                && (this.formattedName == null ? drugPriceQuote.formattedName == null : this.formattedName.equals(drugPriceQuote.formattedName))
                && (this.medNameId == null ? drugPriceQuote.medNameId == null : this.medNameId.equals(drugPriceQuote.medNameId))
                && (this.price == null ? drugPriceQuote.price == null : this.price.equals(drugPriceQuote.price))
                && (this.rawQuantity == null ? drugPriceQuote.rawQuantity == null : this.rawQuantity.equals(drugPriceQuote.rawQuantity))
                && (this.slug == null ? drugPriceQuote.slug == null : this.slug.equals(drugPriceQuote.slug));
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // Starts at 17 and, for each field, multiplies by 31 and adds the field's hash, with null
        // as 0. Int overflow simply wraps. With every field null the result is 17 * 31^8 wrapped
        // to an int, which is -661954799.
        hashCode = (31 * hashCode) + (this.displayQuantity == null ? 0 : this.displayQuantity.hashCode());
        hashCode = (31 * hashCode) + (this.formattedAlternateName == null ? 0 : this.formattedAlternateName.hashCode());
        hashCode = (31 * hashCode) + (this.formattedDescription == null ? 0 : this.formattedDescription.hashCode());
        hashCode = (31 * hashCode) + (this.formattedName == null ? 0 : this.formattedName.hashCode());
        hashCode = (31 * hashCode) + (this.medNameId == null ? 0 : this.medNameId.hashCode());
        hashCode = (31 * hashCode) + (this.price == null ? 0 : this.price.hashCode());
        hashCode = (31 * hashCode) + (this.rawQuantity == null ? 0 : this.rawQuantity.hashCode());
        // slug is folded last. Reordering these lines changes hashes but keeps them consistent
        // with equals.
        return (31 * hashCode) + (this.slug == null ? 0 : this.slug.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DrugPriceQuote {\n");

        // One line per field in declaration order. rawQuantity prints in Float form, for example
        // "30.0", and missing fields print "null".
        sb.append("  displayQuantity: ").append(this.displayQuantity).append("\n");
        sb.append("  formattedAlternateName: ").append(this.formattedAlternateName).append("\n");
        sb.append("  formattedDescription: ").append(this.formattedDescription).append("\n");
        sb.append("  formattedName: ").append(this.formattedName).append("\n");
        sb.append("  medNameId: ").append(this.medNameId).append("\n");
        sb.append("  price: ").append(this.price).append("\n");
        sb.append("  rawQuantity: ").append(this.rawQuantity).append("\n");
        sb.append("  slug: ").append(this.slug).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

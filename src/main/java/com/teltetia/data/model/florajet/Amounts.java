/*
 * Holds the money figures of an order as nullable Floats. The getters convert prices to BigDecimal
 * rounded half-up to two decimals.
 */
package com.teltetia.data.model.florajet;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class Amounts {
    public Float deliveryFees;
    public Float productPrice;
    public Float stripeFees;
    public Float totalPrice;

    /**
     * Going through Float.toString uses the float's shortest decimal form. For example, 1.005f
     * gives "1.005", which rounds to 1.01. Its exact binary value, slightly below 1.005, would
     * round to 1.00. productPrice must be non-null, because unboxing null fails.
     */
    public BigDecimal getProductPrice() {
        return new BigDecimal(Float.toString(productPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getDeliveryFees() {
        return new BigDecimal(Float.toString(deliveryFees)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getTotalPrice() {
        return new BigDecimal(Float.toString(totalPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Unlike the other figures, this one is returned unrounded and may be null.
     */
    public Float getStripeFees() { return this.stripeFees; }
}

/*
 * Holds payment amounts, client secret, id and nullable creation time for parcelling.
 */
package com.teltetia.data.model.florajet;

import org.parceler.Parcel;

@Parcel
public class PaymentInformation {
    Amounts amounts;
    public String clientSecret;
    public String id;
    public Integer createdAt;

    public Amounts getAmounts() {
        return amounts;
    }
}

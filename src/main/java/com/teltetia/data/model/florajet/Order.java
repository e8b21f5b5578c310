/*
 * Holds an order's reference, sender, delivery date and message for parcelling.
 */
package com.teltetia.data.model.florajet;

import org.parceler.Parcel;

@Parcel
public class Order {
    public String ref;
    public Sender sender;
    public String deliveryDate;
    public Message message;
}

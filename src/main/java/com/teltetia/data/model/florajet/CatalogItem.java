/*
 * Describes one product in a catalog: its identifiers, text, images, availability, possible
 * delivery dates and prices. Price getters convert the primitive floats into BigDecimal values
 * rounded half-up to two decimals.
 */
package com.teltetia.data.model.florajet;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class CatalogItem {
    /**
     * A Boolean rather than a boolean, so availability can also be unknown (null).
     */
    public Boolean available;
    public int categoryId;
    public ArrayList<String> deliveryDates;
    public float deliveryFee;
    public String description;
    public int id;
    public ArrayList<String> medias;
    public String name;
    public String pictureUrl;
    public float price;
    public float pricePreTax;
    public String ref;

    /**
     * The float passes through its shortest decimal string before rounding. For example, 7.499f
     * gives "7.499", which rounds to 7.50. Because the field is primitive, this never fails on
     * null.
     */
    public BigDecimal getDeliveryFee() {
        return new BigDecimal(Float.toString(deliveryFee)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal getPrice() {
        return new BigDecimal(Float.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public ArrayList<String> getDeliveryDates() {
        return this.deliveryDates;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }
}

/*
 * Holds a sender's civility value, names, phone number and email for parcelling.
 */
package com.teltetia.data.model.florajet;

import org.parceler.Parcel;

@Parcel
public class Sender {
    public int civility;
    public String lastname;
    public String firstname;
    public String phonenumber;
    public String email;
}

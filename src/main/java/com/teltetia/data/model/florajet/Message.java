/*
 * A text message with its content and signature, where only the content has a setter.
 */
package com.teltetia.data.model.florajet;

import org.parceler.Parcel;

@Parcel
public class Message {
    public String content;
    public String signature;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Builds a Gson JsonObject through chained put calls. With a root key, every put lands in a nested
 * object under that key and toJson returns the outer wrapper; for example, new
 * JsonBuilder("user").put("id", 1) gives {"user":{"id":1}}. Without a root key, puts go straight
 * into the returned object.
 */
package com.teltetia.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonBuilder {

    private final JsonObject currentJsonObject;
    private JsonObject jsonObject;

    public JsonBuilder(String rootKey) {
        this.jsonObject = new JsonObject();
        JsonObject object = new JsonObject();
        this.jsonObject.add(rootKey, object);
        this.currentJsonObject = object;
    }

    public JsonBuilder() {
        this.currentJsonObject = new JsonObject();
        this.jsonObject = currentJsonObject;
    }

    public JsonBuilder put(String property, String value) {
        this.currentJsonObject.addProperty(property, value);
        return this;
    }

    /**
     * Converts the sequence to a String first, and null stays null.
     */
    public JsonBuilder put(String property, CharSequence value) {
        this.currentJsonObject.addProperty(property, (value == null ? null : value.toString()));
        return this;
    }

    public JsonBuilder put(String property, Number value) {
        this.currentJsonObject.addProperty(property, value);
        return this;
    }

    public JsonBuilder put(String property, JsonElement value) {
        this.currentJsonObject.add(property, value);
        return this;
    }

    public JsonBuilder put(String property, Character value) {
        this.currentJsonObject.addProperty(property, value);
        return this;
    }

    public JsonBuilder put(String property, Boolean value) {
        this.currentJsonObject.addProperty(property, value);
        return this;
    }

    /**
     * Returns the same object as toJson, not a copy, so later puts still change it.
     */
    public JsonObject getJsonObject() {
        return this.jsonObject;
    }

    public JsonObject toJson() {
        return jsonObject;
    }

}

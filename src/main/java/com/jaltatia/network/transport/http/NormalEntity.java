/*
 * Holds one plain form field as a name and a text value; the multipart client writes it as a part
 * with no Content-Type line.
 */
package com.jaltatia.network.transport.http;

public class NormalEntity {

    private String name;
    private String value;

    public NormalEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}

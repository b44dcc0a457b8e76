/*
 * Plain mutable holder that pairs an untyped buffer object with a string payload, each set and
 * read on its own.
 */
package com.prilelor.elrorio.model.webJs;

public class H5RequestMsg {
    private Object buffer;
    private String data;

    public Object getBuffer() {
        return buffer;
    }

    public String getData() {
        return data;
    }

    public void setBuffer(Object buffer) {
        this.buffer = buffer;
    }

    public void setData(String data) {
        this.data = data;
    }
}

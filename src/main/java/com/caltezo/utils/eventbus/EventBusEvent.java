package com.caltezo.utils.eventbus;

/** An app event: a code saying what happened and optional data. */
public class EventBusEvent<T> {
    private final int code;
    private T data;

    public EventBusEvent(int code) {
        this.code = code;
    }

    public EventBusEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

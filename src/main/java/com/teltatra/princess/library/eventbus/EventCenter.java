package com.teltatra.princess.library.eventbus;

/**
 * EventBus message: an int event code plus an optional payload.
 * The base pages hand every EventCenter they receive to their onEventComing hook.
 */
public class EventCenter<T> {

    private final int code;

    /**
     * Payload sent with the code (e.g. the chosen CityEntity for 100033); null when none.
     */
    private final T data;

    public EventCenter(int code) {
        this(code, null);
    }

    public EventCenter(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}

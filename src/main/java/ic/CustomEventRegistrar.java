package ic;

import hc.EventSinks;

import ma.EventHub;

import mc.EventLogger;

public final class CustomEventRegistrar {
    public final EventSinks.EventSink sink;

    /**
     * Construction registers a CustomEventListener that logs through this sink.
     */
    public CustomEventRegistrar(EventHub hub, EventLogger output) {
        sink = output;
        hub.addListener(new CustomEventListener(this));
    }
}

package ic;

import java.util.HashSet;

import hc.EventSinks;

import ma.EventHub;

import mc.EventLogger;

/**
 * Holds the logger and the allowed-type set that its ScreenEventListener checks before logging.
 */
public final class EventFilter {
    /**
     * Logger.
     */
    public final EventSinks.EventSink logger;

    /**
     * Allowed event names.
     */
    public final HashSet allowedEvents;

    public EventFilter(EventHub hub, EventLogger eventLogger) {
        logger = eventLogger;
        hub.addListener(new ScreenEventListener(this));
        allowedEvents = new HashSet();
    }
}

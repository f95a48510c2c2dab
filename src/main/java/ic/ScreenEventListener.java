package ic;

import android.os.Bundle;

import androidx.lifecycle.w0_2;

import java.util.HashSet;

import ma.EventHub;

import mc.EventLogger;

import app.measurement.EventNameTable;

public final class ScreenEventListener implements EventHub.EventListener {

    /**
     * Filter.
     */
    public final EventFilter filter;

    public ScreenEventListener(EventFilter eventFilter) {
        filter = eventFilter;
    }

    /**
     * Drops any event whose type is not in filter.allowedEvents; that set starts empty, so nothing
     * is logged until it is filled.
     */
    @Override
    public final void onEvent(long timestampInMillis, Bundle params,
                              String spmid, String eventType) {
        if (!filter.allowedEvents.contains(eventType)) {
            return;
        }
        Bundle bundle = new Bundle();
        HashSet reservedNames = ReservedEvents.eventNames;
        // Renames the type through EventNameTable and falls back to the raw type when there is no
        // mapping.
        String mappedName = w0_2.s(eventType, EventNameTable.sourceNames, EventNameTable.targetNames);
        bundle.putString("events", mappedName != null
                ? mappedName
                : eventType );
        ((EventLogger) filter.logger).log(2, bundle);
    }
}

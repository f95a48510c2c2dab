package ic;

import android.os.Bundle;

import ma.EventHub;

import mc.EventLogger;

public final class CustomEventListener implements EventHub.EventListener {

    public final CustomEventRegistrar registrar;

    public CustomEventListener(CustomEventRegistrar claimer) {
        registrar = claimer;
    }

    @Override
    public final void onEvent(long timestampInMillis, Bundle params, String spmid,
                              String eventType) {
        // Only events with an spmid and a name outside ReservedEvents are logged, with code 3,
        // carrying name, timestamp and the original params.
        if (spmid == null || ReservedEvents.eventNames.contains(eventType)) {
            return;
        }

        Bundle output = new Bundle();
        output.putString("name", eventType);
        output.putLong("timestampInMillis", timestampInMillis);
        output.putBundle("params", params);
        ((EventLogger) registrar.sink).log(3, output);
    }
}

package app.measurement;

import android.os.Bundle;

public interface MeasurementEventListener {
   /**
    * Has one abstract method, so a lambda or method reference can implement it.
    */
   void onEvent(String name, Bundle params);
}

package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What run() does depends on mode. Mode 0 expects a ServiceWrapper target and a UserAttribute
 * payload. Any other mode expects a MeasurementClient target and an AtomicReference payload that
 * receives the app instance id. A mismatch fails with ClassCastException.
 */
public final class MeasurementTask implements Runnable {
   public final int mode;
   public final Object target;
   public final Object payload;
   public final ServiceCallback callback;

   public MeasurementTask(Object target, Object payload, ServiceCallback callback, int mode) {
      this.mode = mode;
      this.target = target;
      this.payload = payload;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            // stores the user attribute, or removes it when it has no value
            ServiceWrapper wrapper = (ServiceWrapper) this.target;
            // The service is initialized before either the set or the delete call.
            wrapper.service.ensureInitialized();
            UserAttribute attribute = (UserAttribute) this.payload;
            Object value = attribute.getValue();
            ServiceCallback callback = this.callback;
            if (value == null) {
               wrapper.service.deleteUserProperty(attribute, callback);
            } else {
               wrapper.service.setUserProperty(attribute, callback);
            }
            return;
         }
         default: {
            // fetches the app instance id; the waiting thread is always woken up
            AtomicReference reference = (AtomicReference) this.payload;
            // The monitor of the reference is held so that the notify() in finally is legal. Every
            // path wakes the waiting thread, including denied consent, a missing service and a
            // RemoteException.
            synchronized (reference) {
               try {
                  MeasurementClient client = (MeasurementClient) this.target;
                  try {
                     AppStorage storage = client.context.storage;
                     AppContext.assertInitialized(storage);
                     // Without analytics storage consent, the cached and stored ids are cleared,
                     // the result is null, and the service is never asked.
                     if (!storage.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AppLogger logger = client.context.logger;
                        AppContext.assertNotNull(logger);
                        logger.debug.log("Analytics storage consent denied; will not get app instance id");
                        InstanceIdHolder holder = client.context.identityHolder;
                        AppContext.assertActive(holder);
                        holder.cachedAppInstanceId.set(null);
                        storage = client.context.storage;
                        AppContext.assertInitialized(storage);
                        storage.appInstanceId.setValue(null);
                        ((AtomicReference) this.payload).set(null);
                        return;
                     }

                     IMeasurementService service = client.service;
                     // With no service, the reference is left as it was.
                     if (service == null) {
                        AppLogger logger = client.context.logger;
                        AppContext.assertNotNull(logger);
                        logger.error.log("Failed to get app instance id");
                        return;
                     }

                     // The callback is only required on the path that actually calls the service.
                     Preconditions.checkNotNull(this.callback);
                     ((AtomicReference) this.payload).set(service.getAppInstanceId(this.callback));
                     String appInstanceId = (String) ((AtomicReference) this.payload).get();
                     // A null reply clears nothing, so any earlier cached and stored id stays in
                     // place.
                     if (appInstanceId != null) {
                        InstanceIdHolder holder = client.context.identityHolder;
                        AppContext.assertActive(holder);
                        holder.cachedAppInstanceId.set(appInstanceId);
                        AppStorage currentStorage = client.context.storage;
                        AppContext.assertInitialized(currentStorage);
                        currentStorage.appInstanceId.setValue(appInstanceId);
                     }

                     // This is reached only after the remote call returned without an exception.
                     client.onServiceCallSucceeded();
                  } catch (RemoteException e) {
                     AppLogger logger = client.context.logger;
                     AppContext.assertNotNull(logger);
                     // The exception is logged, not rethrown, and the reference keeps whatever it
                     // held before.
                     logger.error.logWithValue(e, "Failed to get app instance id");
                  }
               } finally {
                  ((AtomicReference) this.payload).notify();
               }
            }
            return;
         }
      }
   }
}

package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder proxy for IMeasurementService. Each method writes its arguments in the exact order the
 * service reads them and sends them under a fixed transaction code, so changing either breaks the
 * call.
 */
public final class MeasurementServiceProxy extends com.google.android.gms.internal.measurement.j0_2 implements IMeasurementService {
   public MeasurementServiceProxy(IBinder binder) {
      // The interface name passed up must match the name the service side expects, or the calls
      // will not reach the service.
      super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
   }

   @Override
   public final void clearStoredData(ServiceCallback callback) throws RemoteException {
      Parcel parcel1 = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(parcel1, callback);
      // Calls that return nothing go through U0. Calls that read a reply go through f, and the
      // reply parcel is recycled only after its data has been read.
      this.U0(18, parcel1);
   }

   @Override
   public final byte[] bundleEventForApp(EventParcel eventParcel, String appInstanceId) throws RemoteException {
      Parcel parcel1 = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(parcel1, eventParcel);
      parcel1.writeString(appInstanceId);
      // The reply must be read before recycle(), because a recycled parcel can be reused and its
      // contents lost.
      Parcel parcel2 = this.f(9, parcel1);
      byte[] bytes = parcel2.createByteArray();
      parcel2.recycle();
      return bytes;
   }

   @Override
   public final void sendEventBundle(Bundle bundle, ServiceCallback callback) throws RemoteException {
      Parcel parcel1 = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(parcel1, bundle);
      com.google.android.gms.internal.measurement.l0_2.c(parcel1, callback);
      this.U0(19, parcel1);
   }

   @Override
   public final void uploadUserProperty(UserAttribute userAttribute, ServiceCallback callback) throws RemoteException {
      Parcel parcel1 = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(parcel1, userAttribute);
      com.google.android.gms.internal.measurement.l0_2.c(parcel1, callback);
      this.U0(2, parcel1);
   }

   @Override
   public final void sendTimedEvent(String str, String name1, String params, long timestamp) throws RemoteException {
      Parcel obj = this.b();
      // The timestamp is written before the three strings, not in parameter order, because the
      // service reads it first.
      obj.writeLong(timestamp);
      obj.writeString(str);
      obj.writeString(name1);
      obj.writeString(params);
      this.U0(10, obj);
   }

   @Override
   public final void storeConditionalProperty(ConditionalUserProperty conditionalUserProperty, ServiceCallback callback) throws RemoteException {
      Parcel parcel1 = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(parcel1, conditionalUserProperty);
      com.google.android.gms.internal.measurement.l0_2.c(parcel1, callback);
      this.U0(12, parcel1);
   }

   @Override
   public final List getConditionalUserPropertiesForApp(String str, String str2, ServiceCallback callback) throws RemoteException {
      Parcel obj = this.b();
      obj.writeString(str);
      obj.writeString(str2);
      com.google.android.gms.internal.measurement.l0_2.c(obj, callback);
      Parcel parcel = this.f(16, obj);
      // createTypedArrayList returns null when the service wrote a null list, so callers may get
      // null here, not just an empty list.
      ArrayList result = parcel.createTypedArrayList(ConditionalUserProperty.CREATOR);
      parcel.recycle();
      return result;
   }

   @Override
   public final List getConditionalUserProperties(String ignoredId, String str, String str2) throws RemoteException {
      Parcel obj = this.b();
      // the first argument is not sent; the service receives null in its place
      obj.writeString(null);
      obj.writeString(str);
      obj.writeString(str2);
      Parcel parcel = this.f(17, obj);
      ArrayList result = parcel.createTypedArrayList(ConditionalUserProperty.CREATOR);
      parcel.recycle();
      return result;
   }

   @Override
   public final void logEventFromBundle(EventParcel eventParcel, ServiceCallback callback) throws RemoteException {
      Parcel obj = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(obj, eventParcel);
      com.google.android.gms.internal.measurement.l0_2.c(obj, callback);
      this.U0(1, obj);
   }

   @Override
   public final void startCollection(ServiceCallback callback) throws RemoteException {
      Parcel obj = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(obj, callback);
      this.U0(6, obj);
   }

   @Override
   public final List getUserProperties(String ignoredId, String str, String str2, boolean flag) throws RemoteException {
      Parcel obj = this.b();
      // the first argument is not sent; the service receives null in its place
      obj.writeString(null);
      obj.writeString(str);
      obj.writeString(str2);
      ClassLoader loader = com.google.android.gms.internal.measurement.l0_2.a;
      // The boolean goes over the wire as an int, 1 for true and 0 for false.
      obj.writeInt(flag ? 1 : 0);
      Parcel parcel = this.f(15, obj);
      ArrayList result = parcel.createTypedArrayList(UserAttribute.CREATOR);
      parcel.recycle();
      return result;
   }

   @Override
   public final List getUserPropertiesForApp(String str, String str2, boolean flag, ServiceCallback callback) throws RemoteException {
      Parcel obj = this.b();
      obj.writeString(str);
      obj.writeString(str2);
      ClassLoader loader = com.google.android.gms.internal.measurement.l0_2.a;
      obj.writeInt(flag ? 1 : 0);
      com.google.android.gms.internal.measurement.l0_2.c(obj, callback);
      Parcel parcel = this.f(14, obj);
      ArrayList result = parcel.createTypedArrayList(UserAttribute.CREATOR);
      parcel.recycle();
      return result;
   }

   @Override
   public final String getAppInstanceId(ServiceCallback callback) throws RemoteException {
      Parcel obj = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(obj, callback);
      Parcel parcel = this.f(11, obj);
      // readString may return null if the service has no id to give.
      String str = parcel.readString();
      parcel.recycle();
      return str;
   }

   @Override
   public final void unregisterListener(ServiceCallback callback) throws RemoteException {
      Parcel obj = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(obj, callback);
      this.U0(4, obj);
   }

   @Override
   public final void registerListener(ServiceCallback callback) throws RemoteException {
      Parcel obj = this.b();
      com.google.android.gms.internal.measurement.l0_2.c(obj, callback);
      this.U0(20, obj);
   }
}

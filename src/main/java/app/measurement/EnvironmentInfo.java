package app.measurement;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class EnvironmentInfo extends MeasurementManager {
   public String localeTag;
   public long lastCheckTime;
   public long timeZoneOffsetMinutes;
   public Boolean cachedFlag;
   public AccountManager accountManager;

   public EnvironmentInfo(AppContext context) {
      super(context);
   }

   @Override
   public final boolean onInitialize() {
      Calendar calendar = Calendar.getInstance();
      TimeUnit minutes = TimeUnit.MINUTES;
      // 15 and 16 are Calendar.ZONE_OFFSET and Calendar.DST_OFFSET
      int zoneOffset = calendar.get(15);
      // The offset includes daylight saving. For example, 3600000 ms zone plus 3600000 ms DST is
      // 7200000 ms, which is 120 minutes.
      this.timeZoneOffsetMinutes = minutes.convert((long) (calendar.get(16) + zoneOffset), TimeUnit.MILLISECONDS);
      Locale locale = Locale.getDefault();
      String language = locale.getLanguage();
      Locale english = Locale.ENGLISH;
      // Both parts are lower-cased with English rules, so the result does not depend on the device
      // locale. Under Turkish rules "I" would become a dotless i.
      this.localeTag = com.anythink.core.basead.a.b_2.c(language.toLowerCase(english), "-",
            locale.getCountry().toLowerCase(english));
      return false;
   }

   public final long getLastCheckTime() {
      // lastCheckTime may only be read on the worker thread.
      this.checkOnWorkerThread();
      return this.lastCheckTime;
   }

   public final long getTimeZoneOffsetMinutes() {
      this.checkInitialized();
      return this.timeZoneOffsetMinutes;
   }

   public final String getLocaleTag() {
      this.checkInitialized();
      return this.localeTag;
   }
}

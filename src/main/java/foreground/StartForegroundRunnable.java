package foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundRunnable implements Runnable {
    public final int id;
    public final Notification notification;
    public final SystemForegroundService service;
    public final int foregroundServiceType;

    public StartForegroundRunnable(SystemForegroundService service2, int id2, Notification notification2, int foregroundServiceType2) {
        this.service = service2;
        this.id = id2;
        this.notification = notification2;
        this.foregroundServiceType = foregroundServiceType2;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 29) {
            this.service.startForeground(this.id, this.notification, this.foregroundServiceType);
        } else {
            this.service.startForeground(this.id, this.notification);
        }
    }
}

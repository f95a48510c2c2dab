package foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {
    public final int id;
    public final Notification notification;
    public final SystemForegroundService service;

    public NotifyRunnable(SystemForegroundService service2, int id2, Notification notification2) {
        this.service = service2;
        this.id = id2;
        this.notification = notification2;
    }

    @Override
    public final void run() {
        this.service.w.notify(this.id, this.notification);
    }
}

package foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {
    public final int id;
    public final SystemForegroundService service;

    public CancelNotificationRunnable(SystemForegroundService service2, int id2) {
        this.service = service2;
        this.id = id2;
    }

    @Override
    public final void run() {
        this.service.w.cancel(this.id);
    }
}

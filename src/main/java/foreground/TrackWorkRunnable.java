package foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import v2.WorkSpec;
import v2.WorkSpecDao_Impl;

public final class TrackWorkRunnable implements Runnable {
    public final SystemForegroundDispatcher tracker;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public TrackWorkRunnable(SystemForegroundDispatcher tracker2, WorkDatabase workDatabase2, String workSpecId2) {
        this.tracker = tracker2;
        this.workDatabase = workDatabase2;
        this.workSpecId = workSpecId2;
    }

    @Override
    public final void run() {
        WorkSpec workSpec = ((WorkSpecDao_Impl) this.workDatabase.u()).i(this.workSpecId);
        if (workSpec != null && workSpec.b()) {
            synchronized (this.tracker.v) {
                this.tracker.y.put(this.workSpecId, workSpec);
                this.tracker.z.add(workSpec);
                this.tracker.A.b(this.tracker.z);
            }
        }
    }
}

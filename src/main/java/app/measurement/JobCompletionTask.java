package app.measurement;

import android.app.job.JobParameters;

public final class JobCompletionTask implements Runnable {
   public final JobParameters jobParams;
   public final JobService service;
   public final AppLogger logger;

   public JobCompletionTask(JobService service, AppLogger logger, JobParameters jobParams) {
      this.service = service;
      this.logger = logger;
      this.jobParams = jobParams;
   }

   @Override
   public final void run() {
      JobService service = this.service;
      service.getClass();
      this.logger.verbose.log("AppMeasurementJobService processed last upload request.");
      JobUploader uploader = (JobUploader) service.owner;
      JobParameters params = this.jobParams;
      // The job is finished with the parameters it was started with. The service's owner must be a
      // JobUploader, or the cast fails.
      uploader.finishJob(params);
   }
}

package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Fetches one URL and always reports back through notifyResult, on success, on IOException and on
 * any other throwable.
 */
public final class HttpRequestTask implements Runnable {
   public final URL url;
   public final HttpOwner owner;
   public final androidx.appcompat.app.s_2 listener;

   public HttpRequestTask(HttpOwner owner, String name, URL url, androidx.appcompat.app.s_2 listener) {
      this.owner = owner;
      // The name is only checked to be non-empty; it is not stored.
      Preconditions.checkNotEmpty(name);
      Preconditions.checkNotNull(url);
      Preconditions.checkNotNull(listener);
      this.url = url;
      this.listener = listener;
   }

   public final void notifyResult(int responseCode, IOException error, byte[] body, Map<String, List<String>> headers) {
      TaskQueue taskQueue = this.owner.context.taskQueue;
      AppContext.assertNotNull(taskQueue);
      // The result is posted as a new task instead of being handled inline, so it is processed in
      // the queue's own order.
      taskQueue.post(new HttpResponseTask(this, responseCode, error, body, headers));
   }

   @Override
   public final void run() {
      TaskQueue taskQueue = this.owner.context.taskQueue;
      AppContext.assertNotNull(taskQueue);
      // Must run on the task queue's thread.
      taskQueue.assertOnThread();
      AppContext context = this.owner.context;
      HttpURLConnection connection = null;
      Map<String, List<String>> headers = null;
      int responseCode = 0;
      byte[] body;

      try {
         URLConnection urlConnection = this.url.openConnection();
         if (!(urlConnection instanceof HttpURLConnection)) {
            throw new IOException("Failed to obtain HTTP connection");
         }

         connection = (HttpURLConnection) urlConnection;
         connection.setDefaultUseCaches(false);
         context.getClass();
         // The connect timeout is 60000 ms, which is 60 s. The read timeout below is 61000 ms,
         // which is 61 s.
         connection.setConnectTimeout(60000);
         context.getClass();
         connection.setReadTimeout(61000);
         // Redirects are not followed, so a 3xx code is reported as it is.
         connection.setInstanceFollowRedirects(false);
         connection.setDoInput(true);
         // The code and headers are read before the body. For error codes getInputStream throws,
         // so the code is still reported, with the exception and a null body.
         responseCode = connection.getResponseCode();
         headers = connection.getHeaderFields();
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         InputStream input = null;
         try {
            input = connection.getInputStream();
            byte[] buffer = new byte[1024];

            while (true) {
               int read = input.read(buffer);
               // read() returns -1 at end of stream, which ends the loop.
               if (read <= 0) {
                  break;
               }

               output.write(buffer, 0, read);
            }

            body = output.toByteArray();
         } finally {
            if (input != null) {
               input.close();
            }
         }
      } catch (IOException e) {
         if (connection != null) {
            connection.disconnect();
         }

         this.notifyResult(responseCode, e, null, headers);
         return;
      } catch (Throwable e) {
         if (connection != null) {
            connection.disconnect();
         }

         this.notifyResult(responseCode, null, null, headers);
         throw e;
      }

      connection.disconnect();
      this.notifyResult(responseCode, null, body, headers);
   }
}

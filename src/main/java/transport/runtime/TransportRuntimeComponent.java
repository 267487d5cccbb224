/*
 * Root of the runtime's dependency graph, exposing the runtime and its uploader; closing it closes
 * the uploader. Its Builder must receive the application context before build, as initialize does.
 */
package transport.runtime;

import android.content.Context;

import upload.Uploader;
import java.io.Closeable;
import java.io.IOException;

abstract class TransportRuntimeComponent implements Closeable {
   abstract TransportRuntime getTransportRuntime();

   abstract Uploader getUploader();

   @Override
   public void close() throws IOException {
      this.getUploader().close();
   }

   interface Builder {
      Builder setApplicationContext(Context context);

      TransportRuntimeComponent build();
   }
}

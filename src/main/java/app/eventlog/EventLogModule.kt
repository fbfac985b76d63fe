/*
 * Dagger module that extends the library's event log module and binds EventLogWebServiceImpl as
 * the EventLogUploader.
 */
package app.eventlog

import com.ixtafen.logging.eventlog.data.ws.EventLogWebServiceImpl
import eventlog.model.EventLogUploader
import dagger.Module
import dagger.Provides

@Module
class EventLogModule : com.ixtafen.logging.eventlog.EventLogModule() {
  @Provides
  fun asWebService(webServiceImpl: EventLogWebServiceImpl): EventLogUploader = webServiceImpl
}

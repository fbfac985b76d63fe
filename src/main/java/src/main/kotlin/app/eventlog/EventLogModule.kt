package app.eventlog

import com.ixtafen.logging.eventlog.data.ws.EventLogWebServiceImpl
import eventlog.model.EventLogUploader

class EventLogModule : com.ixtafen.logging.eventlog.EventLogModule() {
  /**
   * The web service implementation is used directly as the uploader.
   */
  fun asWebService(webServiceImpl: EventLogWebServiceImpl): EventLogUploader = webServiceImpl
}

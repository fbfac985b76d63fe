package app.eventlog2

import app.paging.DataSource
import kotlinx.coroutines.flow.Flow

/**
 *  Specifies a source of [EventLogEntity] that produces a list
 *  of [EventLogEntity] when observed.
 */
abstract class EventLogSource : DataSource<EventLogEntity> {
    /**
     *  Produces a flow of list by limiting with [limit] events.
     */
    abstract fun observeBatch(limit: Int): Flow<List<EventLogEntity>>

    /**
     * Takes one entity at a time, whereas observeBatch yields lists of at most limit entries.
     */
    abstract suspend fun upload(data: EventLogEntity)
}

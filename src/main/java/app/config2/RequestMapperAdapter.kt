package app.config2

import app.tracking.TrackingFilter

/**
 * Uses the default page and event filtering of [TrackingFilter].
 */
class RequestMapperAdapter: TrackingFilter

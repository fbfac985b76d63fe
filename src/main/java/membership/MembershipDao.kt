package membership

/** The database's member cache under the name the database module provides it by. */
typealias MembershipDao = app.cache.CacheDao

/*
 * Room database singleton that owns all event and request tables, and the DAO accessors below hand
 * out per-table queries.
 */
package mobi.renreria.sdk.internal.common.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import mobi.renreria.sdk.internal.common.AppServiceLocator

/**
 * With exportSchema set, Room writes the schema at build time. Changing any entity needs a version
 * bump and a migration, or Room fails when it opens the database.
 */
@Database(
    entities = [
        UrlGetRequest::class, ImpressionEvent::class, ClickEvent::class, AdCap::class,
        SessionStartEvent::class, SessionEvent::class, NetworkRequestEvent::class, NetworkResponseEvent::class,
        AdRequestEvent::class, AdResponseEvent::class, VideoCompletionEvent::class
    ],
    version = 1,
    exportSchema = true
)
/**
 * Each abstract DAO getter is implemented by Room's generated subclass.
 */
internal abstract class RenreriaDb: RoomDatabase()
{
    abstract fun urlGetRequestDao(): UrlGetRequestDao
    abstract fun adCapDao(): AdCapDao
    abstract fun impressionEventDao(): ImpressionEventDao
    abstract fun clickEventDao(): ClickEventDao
    abstract fun sessionStartDao(): SessionStartEventDao
    abstract fun sessionDao(): SessionEventDao
    abstract fun adRequestEventDao(): AdRequestEventDao
    abstract fun adResponseEventDao(): AdResponseEventDao
    abstract fun networkRequestEventDao(): NetworkRequestEventDao
    abstract fun networkResponseEventDao(): NetworkResponseEventDao
    abstract fun videoCompletionEventDao(): VideoCompletionEventDao

    companion object
    {
        // Built when the companion is first touched, so AppServiceLocator.appContext must already
        // be set by then. The file is opened lazily on the first query.
        val instance: RenreriaDb = Room.databaseBuilder(
            AppServiceLocator.appContext,
            RenreriaDb::class.java,
            "renreria-db"
        ).build()
    }
}

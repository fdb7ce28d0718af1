/*
 * Caches media downloaded from URLs in a directory under the app's external or internal cache,
 * naming each file by the URL's toMD5 value. fetchMedia returns an existing file at once;
 * otherwise it downloads into a temporary sibling file and renames that into place. clearCache
 * runs on its own IO scope and wipes the whole directory once its total size reaches the limit.
 * Both go through resolveCacheDirectory, whose null result turns a fetch into NotCached and a
 * cleanup into a no-op.
 */
package mobi.renreria.sdk.internal.vast

import android.content.Context
import android.os.Environment
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mobi.renreria.sdk.internal.RenreriaLogger
import mobi.renreria.sdk.internal.common.toMD5

internal class VastMediaRepositoryImpl(
    appContext: Context,
    private val httpClient: HttpClient,
) : VastMediaRepository
{
    private val context = appContext
    private val scope = CoroutineScope(Dispatchers.IO)
    private var cleanupJob: Job? = null

    override suspend fun fetchMedia(url: String): MediaFetchResult
    {
        return withContext(Dispatchers.IO) {
            // An empty URL returns NotCached before touching disk or network.
            if (url.isEmpty()) return@withContext MediaFetchResult.NotCached
            
            val directory = resolveCacheDirectory() ?: return@withContext MediaFetchResult.NotCached
            val filename = url.toMD5()
            val cacheFile = File(directory, filename)
            
            // A file's existence alone counts as a hit; its size and content are not checked.
            if (cacheFile.exists())
            {
                return@withContext MediaFetchResult.Cached(file = cacheFile)
            }
            
            // Download into a temporary file first so a partial download never looks cached
            val tempFile = File(directory, filename.withTempSuffix())
            // Removes a temporary file left by an earlier failed attempt.
            if (tempFile.exists()) tempFile.delete()
            
            var result: MediaFetchResult = MediaFetchResult.NotCached
            try
            {
                val response = httpClient.get<HttpResponse>(url)
                // Written in this coroutine, so the file is complete before it is renamed below.
                tempFile.outputStream().use { response.content.copyTo(it) }
                tempFile.renameTo(cacheFile)
                result = MediaFetchResult.Cached(file = cacheFile)
            }
            catch (e: Exception)
            {
                RenreriaLogger.error(TAG, e.toString())
            }
            finally
            {
                // After a successful rename the temporary name no longer exists, so this only
                // cleans up after failures.
                tempFile.delete()
            }
            
            result
        }
    }
    
    override fun clearCache()
    {
        // A call made while a cleanup is still running is dropped, not queued.
        if (cleanupJob != null && cleanupJob?.isActive == true) return
        cleanupJob = scope.launch {
            val directory = resolveCacheDirectory() ?: return@launch
            val totalBytes: Long = try
            {
                directory.walkTopDown()
                         .map { it.length() }
                         .sum()
            }
            catch (e: Exception)
            {
                RenreriaLogger.error(TAG, e.toString())
                return@launch
            }
            
            // Example: a total of 150 MB keeps everything, while 200 MB or more deletes the
            // directory itself, which resolveCacheDirectory recreates on its next call.
            if (totalBytes < MAX_CACHE_BYTES) return@launch
            
            try
            {
                directory.deleteRecursively()
            }
            catch (e: Exception)
            {
                RenreriaLogger.error(TAG, e.toString())
            }
        }
    }
    
    private fun resolveCacheDirectory(): File?
    {
        return try
        {
            // External cache is used only while external storage is mounted; a null root makes
            // this function return null.
            val cacheRoot: File? = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
            {
                context.externalCacheDir
            }
            else
            {
                context.cacheDir
            }
            
            cacheRoot?.let {
                val dir = File(it, CACHE_DIR_NAME)
                // The result of mkdir is ignored; the existence check covers both a directory that
                // was already present and one just created.
                dir.mkdir()
                if (dir.exists()) dir else null
            }
        }
        catch (e: Exception)
        {
            RenreriaLogger.error(TAG, e.toString())
            null
        }
    }
    
    private fun String.withTempSuffix(): String = this + TEMP_SUFFIX
    
    companion object
    {
        private const val CACHE_DIR_NAME = "mobi.renreria.cache"
        private const val TEMP_SUFFIX = "TEMP"
        
        // 200 * 1024 * 1024 = 209,715,200 bytes.
        private const val MAX_CACHE_BYTES = 200L * 1024 * 1024 // 200 mb
        
        private val TAG = VastMediaRepository::class.java.simpleName
    }
}

/*
 * Pulls reference data from the remote API into the local database, one entity type at a time, in
 * a fixed chain that runs from place categories through places, path categories, paths, path
 * places and files. Each sync method either fetches changes since the stored timestamp or follows
 * a "next" page link, inserts the page on an IO thread and then recurses for the next page or
 * hands off to synced/notSynced. Those two record the outcome, start the next entity on the UI
 * thread and notify the listener. Every request shares one CompositeDisposable, which stopSync
 * clears once the chain ends.
 */
package com.alsavo.tourism.data

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.alsavo.tourism.App
import com.alsavo.tourism.data.entities.LastUpdate
import com.alsavo.tourism.data.local.PrefHelper
import com.alsavo.tourism.data.local.database.DataBase
import com.alsavo.tourism.data.remote.RemoteApi
import com.alsavo.tourism.di.RetrofitModule
import com.alsavo.tourism.utils.NetworkUtil
import com.alsavo.tourism.utils.helper._toFullDateTime
import com.pawegio.kandroid.runOnUiThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import timber.log.Timber
import java.io.File

@dagger.Module(includes = [RetrofitModule::class])
class SyncManager(private val context: Context,
                  private val tourismApi: RemoteApi,
                  val prefHelper: PrefHelper,
                  private val db: DataBase) {

    /**
     * True from startSync until stopSync; it keeps a second startSync from starting a parallel
     * chain while one is running.
     */
    var isSyncing = false
        private set

    /**
     * Called on the UI thread after each entity finishes or fails, so one full run produces one
     * callback per entity in the chain.
     */
    var onSyncListener: OnSyncListener? = null

    /**
     * Holds every request subscription of the running chain; clear() in stopSync disposes them but
     * leaves the container usable for the next run.
     */
    protected val disposables = CompositeDisposable()

    /**
     * The chain always begins with place categories; the rest of the entities are started one
     * after another from synced/notSynced.
     */
    fun startSync() {
        if (!isSyncing) {
            isSyncing = true
            syncPlaceCategories()
        }
    }

    /**
     * Also called by the chain itself once FILES finishes, which is what lets startSync run again.
     */
    fun stopSync() {
        isSyncing = false
        disposables.clear()
    }

    /**
     * Returns false when the composite itself has been disposed; clear() does not do that, so adds
     * after stopSync still succeed.
     */
    fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    fun syncPlaces(update: LastUpdate? = null, nextPage: String? = null) {
        // Pages are chained by passing both a previous LastUpdate and a page URL; a LastUpdate
        // with no URL means there is nothing left to fetch.
        if (update != null && nextPage == null) return
        val entity = Entities.PLACES
        // notSynced always returns true, so when offline this moves the chain on to the next
        // entity without any request.
        if (isNetworkDisconnected() && notSynced(entity)) return
        // On the first call the start point is the stored timestamp for this table, or start of
        // day two years ago if none is stored; on page calls it is the LastUpdate passed in, which
        // is not used because the request follows the URL.
        val lastUpdate: LastUpdate = update ?: db.lastUpdateDao().getLastUpdate(entity.table)
        ?: LastUpdate(entity.table, getFirstUpdatedAt())
        // Taken before the request, so a change made on the server while this page loads falls
        // after the stored mark and is fetched again next time.
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        val observable = nextPage?.let { tourismApi.getPlacesByUrl(nextPage) }
                ?: tourismApi.getPlaces(lastUpdate.updatedAt)
        // The insert runs inside map so it happens on the IO thread set by subscribeOn; no
        // observeOn is applied, so the subscribe callbacks also run there.
        val disposable = observable
                .map { response ->
                    db.placeDao().insert(response.body()!!.data)
                    response
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    val nextPage = response.body()?.links?.next
                    // Three outcomes: success with no next link stores the new timestamp, success
                    // with a link fetches the next page, and an unsuccessful response goes to
                    // notSynced without a throwable.
                    if (response.isSuccessful) if (nextPage.isNullOrEmpty()) {
                        synced(entity, newUpdate.updatedAt)
                    } else syncPlaces(newUpdate, nextPage) else notSynced(entity)
                }) {
                    // Errors thrown by the request or by the insert reach this handler and are
                    // passed on to notSynced.
                    notSynced(entity, it)
                }
        // Each page adds its own subscription, so stopSync can cancel whichever page is in flight.
        addDisposable(disposable)
    }

    fun syncPlaceCategories(update: LastUpdate? = null, nextPage: String? = null) {
        // Same paging and hand-off as syncPlaces, for place categories; this is the entry point
        // used by startSync.
        if (update != null && nextPage == null) return
        val entity = Entities.PLACE_CATEGORIES
        if (isNetworkDisconnected() && notSynced(entity)) return
        val lastUpdate: LastUpdate = update ?: db.lastUpdateDao().getLastUpdate(entity.table)
        ?: LastUpdate(entity.table, getFirstUpdatedAt())
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        val observable = nextPage?.let { tourismApi.getPlaceCategoriesByUrl(nextPage) }
                ?: tourismApi.getPlaceCategories(lastUpdate.updatedAt)
        val disposable = observable
                .map {
                    db.placeCategoryDao().insert(it.body()!!.data)
                    it
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    val nextPage = response.body()?.links?.next
                    if (response.isSuccessful) if (nextPage.isNullOrEmpty()) {
                        synced(entity, newUpdate.updatedAt)
                    } else
                        syncPlaceCategories(newUpdate, nextPage)
                    else notSynced(entity)
                }) {
                    notSynced(entity, it)
                }
        addDisposable(disposable)
    }

    fun syncPathCategories(update: LastUpdate? = null, nextPage: String? = null) {
        // Same pattern for path categories; it is started after places.
        if (update != null && nextPage == null) return
        val entity = Entities.PATH_CATEGORIES
        if (isNetworkDisconnected() && notSynced(entity)) return
        val lastUpdate: LastUpdate = update ?: db.lastUpdateDao().getLastUpdate(entity.table)
        ?: LastUpdate(entity.table, getFirstUpdatedAt())
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        val observable = nextPage?.let { tourismApi.getPathCategoriesByUrl(nextPage) }
                ?: tourismApi.getPathCategories(lastUpdate.updatedAt)
        val disposable = observable
                .map {
                    db.pathCategoryDao().insert(it.body()!!.data)
                    it
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    val nextPage = response.body()?.links?.next
                    if (response.isSuccessful) if (nextPage.isNullOrEmpty()) {
                        synced(entity, newUpdate.updatedAt)
                    } else
                        syncPathCategories(newUpdate, nextPage)
                    else notSynced(entity)
                }) {
                    notSynced(entity, it)
                }
        addDisposable(disposable)
    }

    fun syncFiles(update: LastUpdate? = null, nextPage: String? = null) {
        // Same pattern for files, the last entity; its completion ends the run through stopSync.
        if (update != null && nextPage == null) return
        val entity = Entities.FILES
        if (isNetworkDisconnected() && notSynced(entity)) return
        val lastUpdate: LastUpdate = update ?: db.lastUpdateDao().getLastUpdate(entity.table)
        ?: LastUpdate(entity.table, getFirstUpdatedAt())
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        val observable = nextPage?.let { tourismApi.getFilesByUrl(nextPage) }
                ?: tourismApi.getFiles(lastUpdate.updatedAt)
        val disposable = observable
                .map { response ->
                    db.fileDao().insert(response.body()!!.data)
                    response
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    val nextPage = response.body()?.links?.next
                    if (response.isSuccessful) if (nextPage.isNullOrEmpty()) {
                        synced(entity, newUpdate.updatedAt)
                    } else syncFiles(newUpdate, nextPage) else notSynced(entity)
                }) {
                    notSynced(entity, it)
                }
        addDisposable(disposable)

    }

    fun syncPathPlaces(update: LastUpdate? = null, nextPage: String? = null) {
        // Same pattern for path places, started after paths.
        if (update != null && nextPage == null) return
        val entity = Entities.PATH_PLACES
        if (isNetworkDisconnected() && notSynced(entity)) return
        val lastUpdate: LastUpdate = update ?: db.lastUpdateDao().getLastUpdate(entity.table)
        ?: LastUpdate(entity.table, getFirstUpdatedAt())
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        val observable = nextPage?.let { tourismApi.getPathPlacesByUrl(nextPage) }
                ?: tourismApi.getPathPlaces(lastUpdate.updatedAt)
        val disposable = observable
                .map { response ->
                    db.pathPlaceDao().insert(response.body()!!.data)
                    response
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    val nextPage = response.body()?.links?.next
                    if (response.isSuccessful) if (nextPage.isNullOrEmpty()) {
                        synced(entity, newUpdate.updatedAt)
                    } else syncPathPlaces(newUpdate, nextPage) else notSynced(entity)
                }) {
                    notSynced(entity, it)
                }
        addDisposable(disposable)

    }

    fun syncPaths(update: LastUpdate? = null, nextPage: String? = null) {
        // Same pattern for paths; success also queues the path file downloads.
        if (update != null && nextPage == null) return
        val entity = Entities.PATHS
        if (isNetworkDisconnected() && notSynced(entity)) return
        val lastUpdate: LastUpdate = update ?: db.lastUpdateDao().getLastUpdate(entity.table)
        ?: LastUpdate(entity.table, getFirstUpdatedAt())
        val newUpdate = LastUpdate(entity.table, getUpdatedAt())
        val observable = nextPage?.let { tourismApi.getPathsByUrl(nextPage) }
                ?: tourismApi.getPaths(lastUpdate.updatedAt)
        val disposable = observable
                .map { response ->
                    db.pathDao().insert(response.body()!!.data)
                    response
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    val nextPage = response.body()?.links?.next
                    if (response.isSuccessful) if (nextPage.isNullOrEmpty()) {
                        synced(entity, newUpdate.updatedAt)
                    } else syncPaths(newUpdate, nextPage) else notSynced(entity)
                }) {
                    notSynced(entity, it)
                }
        addDisposable(disposable)

    }

    /**
     * Queues a system download for every stored path whose file name is set and whose target is
     * not yet on disk; it only enqueues and does not wait for the downloads.
     */
    fun syncPathFiles() {
        val paths = db.pathDao().getAll()
        val downloadManager = App.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        for (path in paths) {
            val name = path.fileName
            if (name != null) {
                val fileStorage = App.fileStorage
                if (fileStorage != null) {
                    val file = File(fileStorage, name)
                    // The name comes from stored data, so a name such as "../x" that resolves
                    // outside the storage directory is skipped.
                    if (!isInsideDirectory(File(fileStorage.toString()), file)) continue
                    // An existing file is never downloaded again, even if the path record has
                    // changed.
                    if (file.exists()) continue
                    val uri = Uri.parse(path.path)
                    val request = DownloadManager.Request(uri)
                    request.setTitle(name)
                    request.setDescription("Downloading")
                    request.setDestinationUri(file._toUri())
                    downloadManager.enqueue(request)
                }
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val directoryPath = directory.canonicalPath
        val filePath = file.canonicalPath
        // The separator suffix stops a sibling sharing the prefix from matching: with directory
        // /data/files, /data/files2/a fails because it does not start with "/data/files/".
        val prefix = if (directoryPath.endsWith(File.separator)) directoryPath else directoryPath + File.separator
        return filePath.startsWith(prefix)
    }

    /**
     * Fallback start for a table that was never synced: at 15:30 on any day it gives 00:00 of that
     * same calendar day two years earlier.
     */
    private fun getFirstUpdatedAt() = DateTime.now().withTimeAtStartOfDay().minusYears(2)._toFullDateTime()
    private fun getUpdatedAt() = DateTime.now()._toFullDateTime()

    private fun isNetworkDisconnected() = NetworkUtil.isNetworkDisconnected(context)

    /**
     * Runs on the IO thread from the subscribe callback, so the timestamp is written before the
     * next entity starts reading it.
     */
    fun synced(entity: Entities, updatedAt: String) {
        db.lastUpdateDao().insert(LastUpdate(entity.table, updatedAt))
        Timber.i("synced: {${entity.table}}")
        // Posting to the UI thread starts the next entity's request from there rather than from
        // inside the finished subscription.
        runOnUiThread {
            // Continue the sync chain with the next entity
            when (entity) {
                Entities.PLACE_CATEGORIES -> syncPlaces()
                Entities.PLACES -> syncPathCategories()
                Entities.PATH_CATEGORIES -> syncPaths()
                // Downloads are queued only after a successful paths sync, before path places are
                // fetched.
                Entities.PATHS -> {
                    syncPathFiles()
                    syncPathPlaces()
                }
                Entities.PATH_PLACES -> syncFiles()
                // FILES is the last link, so finishing it resets isSyncing and clears the
                // subscriptions.
                Entities.FILES -> stopSync()
                // PATH_FILES is never passed in by the methods here, so it has no successor.
                Entities.PATH_FILES -> {}
            }
            onSyncListener?.onSynced(entity, updatedAt)
        }
    }

    /**
     * Follows the same order as synced, so one failed entity does not stop the rest; its stored
     * timestamp stays the same, so the next run asks again from the same point.
     */
    fun notSynced(entity: Entities, throwable: Throwable? = null): Boolean {
        Timber.e("not synced: {${entity.table}}")
        Timber.e(throwable)
        runOnUiThread {
            when (entity) {
                Entities.PLACE_CATEGORIES -> syncPlaces()
                Entities.PLACES -> syncPathCategories()
                Entities.PATH_CATEGORIES -> syncPaths()
                // Unlike synced, a failed paths sync does not queue file downloads.
                Entities.PATHS -> syncPathPlaces()
                Entities.PATH_PLACES -> syncFiles()
                Entities.FILES -> stopSync()
                Entities.PATH_FILES -> {}
            }
            onSyncListener?.onNotSynced(entity, throwable)
        }
        // Always true, so callers can write "offline && notSynced(...)" and return in one
        // expression.
        return true
    }
}

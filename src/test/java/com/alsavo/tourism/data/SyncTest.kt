/*
 * Exercises SyncManager through the instance SettingsFragmentPresenter hands out, reading its
 * private db field to inspect stored rows and LastUpdate records, and the shadow DownloadManager
 * to see queued KML downloads. Each test either lets SplashActivity start the sync or calls
 * runSync, which installs a recording listener and idles the main looper until isSyncing turns
 * false. A new ApiServer is started per test instance and its base URL set as the app's API
 * property. The tests cover paging, the since filter, a failing entity, offline mode and file
 * queueing.
 */
package com.alsavo.tourism.data

import android.Manifest
import android.app.DownloadManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.widget.ProgressBar
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.data.entities.LastUpdate
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.local.database.DataBase
import com.alsavo.tourism.idleUntil
import com.alsavo.tourism.startApi
import com.alsavo.tourism.view.menu.MenuActivity
import com.alsavo.tourism.view.settings.SettingsFragmentPresenter
import com.alsavo.tourism.view.splash.SplashActivity
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val api = startApi()
    private val app = RuntimeEnvironment.getApplication()
    private val sync = SettingsFragmentPresenter().syncManager
    /**
     * Reflection on the private field gives the same DataBase the sync writes to, so assertions
     * see its results directly.
     */
    private val db = SyncManager::class.java.getDeclaredField("db").run { isAccessible = true; get(sync) } as DataBase
    private val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
    /**
     * Filled in listener call order, which the tests compare against whole lists.
     */
    private val synced = mutableListOf<Entities>()
    private val notSynced = mutableListOf<Entities>()

    @After
    fun tearDown() = api.stop()

    /** Runs the sync chain as the splash screen starts it, recording what the listener hears. */
    private fun runSync() {
        sync.onSyncListener = object : OnSyncListener {
            override fun onSynced(entity: Entities, updatedAt: String) { synced += entity }
            override fun onNotSynced(entity: Entities, throwable: Throwable?) { notSynced += entity }
        }
        sync.startSync()
        // Fails the test if the sync has not ended within idleUntil's default 20 seconds.
        assertTrue(idleUntil { !sync.isSyncing })
    }

    private fun startSplash(): SplashActivity {
        // With all four permissions already granted, the first started activity is expected to be
        // MenuActivity rather than a permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(idleUntil { splash.isFinishing })
        assertEquals(MenuActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        return splash
    }

    /**
     * Null when no LastUpdate row exists for the entity's table, as after an offline run.
     */
    private fun lastUpdate(entity: Entities) = db.lastUpdateDao().getLastUpdate(entity.table)?.updatedAt

    @Test
    fun firstSyncFromTheSplashFillsTheDatabaseQueuesPathFilesAndOpensTheMenu() {
        val splash = startSplash()

        // Six entities report through the listener (see the paging test), and the bar ends at 6.
        assertEquals(6, splash.findViewById<ProgressBar>(R.id.pbMain).progress)
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(listOf("pc-1", "pc-2"), db.placeCategoryDao().getAll().map { it.id }.sorted())
        assertEquals(5, db.placeDao().getAll().size)
        assertEquals(listOf("pathc-1", "pathc-2"), db.pathCategoryDao().getAll().map { it.id }.sorted())
        assertEquals(listOf("path-1", "path-2", "path-3"), db.pathDao().getAll().map { it.id }.sorted())
        assertEquals(listOf("place-1", "place-3"), db.pathPlaceDao().getPlacesByPathId("path-2").map { it.id }.sorted())
        assertEquals(14, db.fileDao().getAll().size)
        // PATH_FILES is left out: only the other entities are expected to store a LastUpdate.
        Entities.values().filter { it != Entities.PATH_FILES }.forEach { assertTrue(it.table, lastUpdate(it) != null) }

        // Each path's KML file is queued from the stand-in into the app's file storage.
        assertEquals(3, downloads.requestCount)
        // URIs and destinations are compared as sets, so the order the three paths were queued in
        // does not matter.
        val queued = (0L..2L).map { shadowOf(downloads.getRequest(it)) }
        assertEquals((1..3).map { Uri.parse("${api.baseUrl()}files/route$it.kml") }.toSet(), queued.map { it.uri }.toSet())
        assertEquals((1..3).map { Uri.fromFile(File(App.fileStorage, "route$it.kml")) }.toSet(), queued.map { it.destination }.toSet())
    }

    @Test
    fun pagesAreFollowedThroughTheNextLink() {
        // One record per page makes every entity span several pages; the totals below match the
        // single-page run.
        api.setPageSize(1)
        runSync()

        // Each entity is reported once however many pages it took, in this fixed order.
        assertEquals(listOf(Entities.PLACE_CATEGORIES, Entities.PLACES, Entities.PATH_CATEGORIES, Entities.PATHS,
                Entities.PATH_PLACES, Entities.FILES), synced)
        assertEquals(5, db.placeDao().getAll().size)
        assertEquals(3, db.pathDao().getAll().size)
        assertEquals(6, listOf("path-1", "path-2", "path-3").sumOf { db.pathPlaceDao().getPlacesByPathId(it).size })
        assertEquals(14, db.fileDao().getAll().size)
    }

    @Test
    fun syncAsksOnlyForRecordsChangedAfterTheStoredLastUpdate() {
        // Only place-5 is newer than this stored moment, so it is the one place fetched; place
        // categories, with no stored record, still come in full.
        db.lastUpdateDao().insert(LastUpdate(Entities.PLACES.table, "2026-12-01T00:00:00.000+02:00"))
        val start = DateTime.now()
        runSync()

        assertEquals(listOf("place-5"), db.placeDao().getAll().map { it.id })
        assertEquals(2, db.placeCategoryDao().getAll().size)
        // Every entity, single-page ones too, stores the moment taken before its request...
        Entities.values().filter { it != Entities.PATH_FILES }
                .forEach { assertFalse(it.table, DateTime.parse(lastUpdate(it)).isBefore(start)) }
        // ...so a second sync asks for nothing that came with the first.
        db.placeCategoryDao().deleteAll(); db.pathDao().deleteAll(); db.fileDao().deleteAll()
        // The LastUpdate values now postdate every record served, so the cleared tables stay
        // empty.
        runSync()
        assertEquals(0, db.placeCategoryDao().getAll().size + db.pathDao().getAll().size + db.fileDao().getAll().size)
    }

    @Test
    fun anUnsuccessfulResponseMovesOnToTheNextEntity() {
        // The stand-in answers 422 to a since-value it can't read.
        db.lastUpdateDao().insert(LastUpdate(Entities.PLACES.table, "not-a-date"))
        runSync()

        // The failure touches only PLACES: the other five entities still sync in order, while
        // PLACES keeps its old LastUpdate and stores no places.
        assertEquals(listOf(Entities.PLACES), notSynced)
        assertEquals(listOf(Entities.PLACE_CATEGORIES, Entities.PATH_CATEGORIES, Entities.PATHS, Entities.PATH_PLACES,
                Entities.FILES), synced)
        assertEquals(0, db.placeDao().getAll().size)
        assertEquals("not-a-date", lastUpdate(Entities.PLACES))
        assertEquals(2, db.pathCategoryDao().getAll().size)
        assertEquals(14, db.fileDao().getAll().size)
    }

    @Test
    fun offlineTheSyncIsSkippedWithAToastAndTheMenuOpens() {
        // A disconnected active network makes the splash skip the sync and show the could-not-sync
        // toast before opening the menu.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        startSplash()
        assertEquals(app.getString(R.string.m_could_not_sync), ShadowToast.getTextOfLatestToast())

        // SyncManager skips each entity in turn without asking the API.
        runSync()
        // Each entity is reported as not synced in order, and none stores rows, a LastUpdate or a
        // download.
        assertEquals(listOf(Entities.PLACE_CATEGORIES, Entities.PLACES, Entities.PATH_CATEGORIES, Entities.PATHS,
                Entities.PATH_PLACES, Entities.FILES), notSynced)
        assertEquals(0, db.placeCategoryDao().getAll().size + db.pathDao().getAll().size + db.fileDao().getAll().size)
        assertNull(lastUpdate(Entities.PLACE_CATEGORIES))
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun pathFilesAreQueuedOnceAndOnlyIntoTheFileStorage() {
        // A path in category pathc-1 whose id doubles as its title; the file URL is the only other
        // field that varies.
        fun path(id: String, url: String) = Path(id, "pathc-1", id, null, null, null, null, null, 1000, 0, url,
                "2026-11-05T11:00:00.000+02:00", null)
        // The second URL ends in a parent-directory segment; only one request is expected, with
        // its destination inside App.fileStorage.
        db.pathDao().insert(listOf(path("a", "${api.baseUrl()}files/route1.kml"), path("b", "${api.baseUrl()}files/..")))

        sync.syncPathFiles()
        assertEquals(1, downloads.requestCount)
        assertEquals(Uri.fromFile(File(App.fileStorage, "route1.kml")), shadowOf(downloads.getRequest(0)).destination)

        // Once the download is there, it is not queued again.
        File(App.fileStorage, "route1.kml").apply { parentFile!!.mkdirs() }.writeText("<kml/>")
        // route1.kml now exists in fileStorage, so a second pass queues nothing new.
        sync.syncPathFiles()
        assertEquals(1, downloads.requestCount)
    }
}

/*
 * Robolectric tests for the path and place detail screens, covering texts, photos and the photo
 * viewer, map overlays and camera, the places list, saving a route, and dial and site intents.
 * Each test seeds data with synced(), opens an activity for an entity looked up by id in
 * appDataManager(), and switches bottom-bar tabs through the tab helper. It then reads views, map
 * overlays, started intents, dialogs and toasts. Glide's request model and DataManager's private
 * db field are reached by reflection. A new API is started per test instance and stopped in
 * tearDown, and its base URL prefixes every expected photo URL.
 */
package com.alsavo.tourism.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.ImageAdapter
import com.alsavo.tourism.appDataManager
import com.alsavo.tourism.data.DataManager
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.data.local.database.DataBase
import com.alsavo.tourism.idleUntil
import com.alsavo.tourism.layOut
import com.alsavo.tourism.rows
import com.alsavo.tourism.startApi
import com.alsavo.tourism.synced
import com.alsavo.tourism.texts
import com.alsavo.tourism.view.path.detail.PathMenuActivity
import com.alsavo.tourism.view.place.detail.PlaceActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PathAndPlaceScreensTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own API, which
     * tearDown stops.
     */
    private val api = startApi()
    /**
     * Expected photo URLs are this prefix plus a file name, e.g. files + "path1-1.png".
     */
    private val files = api.baseUrl() + "files/"

    @After
    fun tearDown() = api.stop()

    /**
     * first throws NoSuchElementException when no path has the id, so a test must call synced()
     * before opening a screen; setup() drives the activity through create, start and resume before
     * idleUntil runs.
     */
    private fun openPath(id: String) = Robolectric.buildActivity(PathMenuActivity::class.java,
            PathMenuActivity.getIntent(App.context, appDataManager().getPaths().first { it.id == id })).setup().get().also { idleUntil { true } }

    /**
     * Same lookup as openPath, over the places list, with the same need for synced() first.
     */
    private fun openPlace(id: String) = Robolectric.buildActivity(PlaceActivity::class.java,
            PlaceActivity.getIntent(App.context, appDataManager().getPlaces().first { it.id == id })).setup().get().also { idleUntil { true } }

    /**
     * Setting selectedItemId goes through the bottom bar's selection handling as a tap would; the
     * helper returns the receiver so a tab switch can be chained with a read.
     */
    private fun <A : Activity> A.tab(id: Int) = also { findViewById<BottomNavigationView>(R.id.bottombar).selectedItemId = id; idleUntil { true } }
    /**
     * The whole window is laid out first, and then the texts under flContainer are collected, so
     * texts of views elsewhere in the screen are not included.
     */
    private fun Activity.shown() = findViewById<View>(R.id.flContainer).let { layOut(it.rootView); texts(it) }
    /**
     * The cast fails with ClassCastException if the strip is given any adapter other than
     * ImageAdapter.
     */
    private fun Activity.photos() = (findViewById<RecyclerView>(R.id.rvImages).adapter as ImageAdapter).getItems()
    /**
     * Gives null when Glide was never asked to load into the header, as the last test expects for
     * a place without photos.
     */
    private fun Activity.header() = glideUrl(findViewById(R.id.ivHeader))
    /** Taps a photo of the strip; gives the pages of the full-screen viewer it opens. */
    private fun Activity.openPhoto(index: Int): RecyclerView {
        // getChildAt counts the strip's attached child views, so index refers to a laid-out item.
        findViewById<RecyclerView>(R.id.rvImages).getChildAt(index).performClick()
        idleUntil { true }
        // The viewer is read as the newest dialog, and its content's first child is cast to the
        // paging RecyclerView.
        return ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
    }
    /**
     * Reads the menu item's visibility flag, which the save flow is expected to turn off once a
     * route is saved.
     */
    private fun Activity.actionShown() = findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.miAction).isVisible
    private fun Activity.overlays() = findViewById<MapView>(R.id.map).overlays
    /**
     * Both coordinates must differ by less than 1e-3 degrees; e.g. a centre of 49.8419 against
     * 49.841915 passes.
     */
    private fun near(a: GeoPoint, b: GeoPoint) = Math.abs(a.latitude - b.latitude) < 1e-3 && Math.abs(a.longitude - b.longitude) < 1e-3

    /** The URL Glide was asked to load into the view. */
    private fun glideUrl(view: ImageView): Any? = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.let { request ->
        request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    /** The phone's dialer and browser, for the intents the place screen sends. */
    private fun installDialerAndBrowser(vararg intents: Intent) = intents.forEach {
        // Registers an activity for each given intent so the package manager resolves it; intents
        // without such an entry resolve to nothing, which the site test relies on.
        shadowOf(App.context.packageManager).addResolveInfoForIntent(it, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "app"; name = "App" } })
    }

    @Test
    fun pathScreenShowsDetailMapAndPlacesAndSavesTheRoute() {
        val data = synced()
        val screen = openPath("path-1")
        assertEquals("Old Town walk", screen.supportActionBar!!.title)
        // The list is in view order under flContainer, title first and description last.
        assertEquals(listOf("Old Town walk", "From the Opera to the Arsenal", "1.1 km", "~ km",
                "Along Svobody Avenue to Rynok Square and on to the old Arsenal."), screen.shown())
        assertEquals(listOf(files + "path1-1.png", files + "path1-2.png"), screen.photos())
        // The header shows the first photo of the strip.
        assertEquals(files + "path1-1.png", screen.header())

        // The second photo opens the viewer there, with both photos to page through.
        val pages = screen.openPhoto(1)
        // Opening at index 1 still loads both photos, and the first laid-out page is the tapped
        // photo, path1-2.
        assertEquals(2, pages.adapter!!.itemCount)
        assertEquals(files + "path1-2.png", glideUrl(pages.getChildAt(0) as ImageView))
        // The viewer is dismissed so the later dialog lookups see the save dialog, not this one.
        ShadowDialog.getLatestDialog().dismiss()

        // The route from the KML the stand-in serves, its ends, the path's places, and the camera on it.
        val map = screen.tab(R.id.itMap).overlays()
        // The route polyline is the first overlay, added before any marker.
        val route = (map[0] as Polyline).actualPoints
        assertEquals(10, route.size)
        // Overlays after the route are the start and finish markers, then the path's places in
        // this order.
        assertEquals(listOf("Start", "Finish", "Rynok Square", "Coffee house on the square", "Opera House"), map.drop(1).map { (it as Marker).title })
        // Start and finish sit exactly on the route's first and last points.
        assertEquals(listOf(route.first(), route.last()), map.subList(1, 3).map { (it as Marker).position })
        val camera = screen.findViewById<MapView>(R.id.map)
        // A path's camera is zoomed past 14, unlike a single place, which gets 12.
        assertTrue(camera.zoomLevelDouble > 14)
        assertTrue(near(GeoPoint(49.841915, 24.030485), camera.mapCenter as GeoPoint))

        val places = screen.tab(R.id.itPlaces).findViewById<RecyclerView>(R.id.rvItems)
        // Each row reads title | subtitle | distance.
        assertEquals(listOf("Rynok Square | The heart of the Old Town | 0.7 km", "Coffee house on the square | Coffee roasted on site | 0.7 km",
                "Opera House | Lviv National Opera | 0.7 km"), rows(places))
        places.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PlaceActivity::class.java.name, opened.component!!.className)
        // The place goes to PlaceActivity as a serializable extra under ARG_PLACE_ENTITY.
        assertEquals("place-1", (opened.getSerializableExtra("ARG_PLACE_ENTITY") as Place).id)

        assertTrue(screen.actionShown())
        shadowOf(screen).clickMenuItem(R.id.miAction)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        idleUntil { true }
        assertEquals(screen.getString(R.string.m_route_saved), ShadowToast.getTextOfLatestToast())
        // The task is stored under the path id, and after that the action item is hidden.
        assertEquals("path-1", data.getTaskByPathId("path-1")!!.pathId)
        assertFalse(screen.actionShown())
    }

    @Test
    fun placeScreenShowsDetailDialsBrowsesAndMapsThePlace() {
        synced()
        // Only these two intents resolve, so each tap below must produce exactly this dial or view
        // intent.
        installDialerAndBrowser(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+380 32 235 0001")),
                Intent(Intent.ACTION_VIEW, Uri.parse("https://opera.example")))
        val screen = openPlace("place-2")
        assertEquals("Opera House", screen.supportActionBar!!.title)
        assertEquals(listOf("Opera House", "Lviv National Opera", "+380 32 235 0001", "https://opera.example",
                "A grand theatre of 1900 at the end of Svobody Avenue."), screen.shown())
        assertEquals(listOf(files + "place2-1.png"), screen.photos())
        assertEquals(files + "place2-1.png", screen.header())
        assertEquals(files + "place2-1.png", glideUrl(screen.openPhoto(0).getChildAt(0) as ImageView))
        ShadowDialog.getLatestDialog().dismiss()

        screen.findViewById<View>(R.id.llPhonesSection).performClick()
        // Intent has no value equality, so both intents are compared through their toUri(0) forms.
        assertEquals(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+380 32 235 0001")).toUri(0), shadowOf(screen).nextStartedActivity.toUri(0))
        screen.findViewById<View>(R.id.tvSite).performClick()
        assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse("https://opera.example")).toUri(0), shadowOf(screen).nextStartedActivity.toUri(0))

        val place = GeoPoint(49.84408, 24.02627)
        val marker = screen.tab(R.id.itMap).overlays().single() as Marker
        assertEquals("Opera House" to place, marker.title to marker.position)
        val camera = screen.findViewById<MapView>(R.id.map)
        assertTrue(near(place, camera.mapCenter as GeoPoint))
        // A single place is centred on its marker at zoom 12.0 exactly.
        assertEquals(12.0, camera.zoomLevelDouble, 0.0)
    }

    @Test
    fun actionIsHiddenOnceSavedAndACancelledDialogOpensAgain() {
        // A path that already has a saved task opens with the action hidden.
        synced().saveTask(Task("path-2", "Мій маршрут"))
        assertFalse(openPath("path-2").actionShown())

        val screen = openPath("path-3")
        assertTrue(screen.actionShown())
        shadowOf(screen).clickMenuItem(R.id.miAction)
        // Cancelling the dialog, rather than choosing an item, saves nothing, so the action still
        // works and a second tap shows the dialog again.
        ShadowDialog.getLatestDialog().cancel()
        idleUntil { true }
        shadowOf(screen).clickMenuItem(R.id.miAction)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun downloadedKmlFileIsPreferredToTheUrl() {
        synced()
        // The storage directory may not exist yet, so it is created before the file is written.
        App.fileStorage!!.mkdirs()
        // KML coordinates are longitude,latitude,altitude, so "24.0316,49.8419,0" must come out as
        // GeoPoint(49.8419, 24.0316, 0.0).
        File(App.fileStorage, "route2.kml").writeText("<kml><Document><Folder><Placemark><LineString><coordinates>" +
                "24.0316,49.8419,0 24.0350,49.8450,0 24.0392,49.8484,0</coordinates></LineString></Placemark></Folder></Document></kml>")
        // path-2's route is expected to be read from route2.kml in local storage; these three
        // points differ from what the API serves.
        val map = openPath("path-2").tab(R.id.itMap).overlays()
        assertEquals(listOf(GeoPoint(49.8419, 24.0316, 0.0), GeoPoint(49.8450, 24.0350, 0.0), GeoPoint(49.8484, 24.0392, 0.0)),
                (map[0] as Polyline).actualPoints)
    }

    @Test
    fun placeWithoutPhoneOrSiteOffersNeitherAndASiteNothingOpensShowsNotFound() {
        synced()
        // A dialer that would answer a call made without a number.
        installDialerAndBrowser(Intent(Intent.ACTION_DIAL, Uri.parse("tel:null")))
        val screen = openPlace("place-1")
        // Only the phones label appears, with no number or site text.
        assertEquals(listOf("Rynok Square", "The heart of the Old Town", screen.getString(R.string.tv_phones),
                "The central square of Lviv with the City Hall and rows of historic townhouses."), screen.shown())
        screen.findViewById<View>(R.id.llPhonesSection).performClick()
        screen.findViewById<View>(R.id.tvSite).performClick()
        // Neither tap starts anything, even with a resolver for a tel:null dial intent present.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertNull(ShadowToast.getLatestToast())

        openPlace("place-3").findViewById<View>(R.id.tvSite).performClick()
        // place-3 has a site but no activity resolves a view intent for it here, so the screen
        // shows the not-found toast instead of starting one.
        assertEquals(screen.getString(R.string.m_could_not_find_page), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun photosFollowTheirOrderAndTheFirstIsTheHeader() {
        // The private db field is read by reflection so the stored file rows can be edited
        // directly.
        val db = DataManager::class.java.getDeclaredField("db").apply { isAccessible = true }.get(synced()) as DataBase
        // 3 - order swaps orders 1 and 2: path1-1 goes from 1 to 2 and path1-2 from 2 to 1, so the
        // strip and header must follow the new order.
        db.fileDao().getByPathId("path-1").forEach { db.fileDao().update(it.copy(order = 3 - it.order)) }
        openPath("path-1").run {
            assertEquals(listOf(files + "path1-2.png", files + "path1-1.png"), photos())
            assertEquals(files + "path1-2.png", header())
        }
        // With every file of place-3 deleted, the strip is hidden and nothing is loaded into the
        // header.
        db.fileDao().getByPlaceId("place-3").forEach { db.fileDao().delete(it) }
        openPlace("place-3").run {
            assertEquals(View.GONE, findViewById<View>(R.id.rvImages).visibility)
            assertNull(header())
        }
    }
}

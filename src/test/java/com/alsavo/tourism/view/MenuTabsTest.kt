/*
 * Drives MenuActivity's three bottom tabs, Catalog, Objects and My routes, mostly against a
 * database filled by synced() from the ApiServer. The helpers work on what a user sees: rows and
 * row lay the window out at 1080x1920 so the RecyclerView binds its visible children, tap clicks a
 * row found by text prefix, and expect polls the main looper until the shown rows match. Tests
 * cover expanding and collapsing categories, opening details, search, the empty view and
 * pull-to-refresh, the double back press, the download toggle, a route's stored start point and
 * locale-dependent texts.
 */
package com.alsavo.tourism.view

import android.os.Looper
import android.view.View
import android.widget.ToggleButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alsavo.tourism.synced
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.*
import com.alsavo.tourism.utils.constants.RestConstants
import com.alsavo.tourism.view.menu.MenuActivity
import com.alsavo.tourism.view.path.detail.PathMenuActivity
import com.alsavo.tourism.view.paths._formatLength
import com.alsavo.tourism.view.paths._toDistanceString
import com.alsavo.tourism.view.place.detail.PlaceActivity
import com.alsavo.tourism.view.task.detail.TaskMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuTabsTest {
    private val api = startApi()
    /**
     * Rows read as title | subtitle, and paths add length, then distance; the distance stays "~
     * km" until a start point is stored (see
     * theMenuStoresTheFirstPointOfADownloadedRouteAsItsStart).
     */
    private val walking = "Walking routes | Routes to walk through the city"
    private val cycling = "Cycling routes | Routes to ride by bike"
    private val oldTown = "Old Town walk | From the Opera to the Arsenal | 1.1 km | ~ km"
    private val castle = "Up to the High Castle | A climb with a view | 1.1 km | ~ km"

    @After
    fun tearDown() = api.stop()


    private fun open(): MenuActivity {
        bindLocalService()
        // One idle pass lets the menu's first load post its rows.
        return Robolectric.buildActivity(MenuActivity::class.java).setup().get().also { idleUntil { true } }
    }

    private fun MenuActivity.list() = findViewById<RecyclerView>(R.id.rvItems)

    private fun MenuActivity.expect(vararg shown: String) {
        // Polls up to 20 seconds; the assertion after it reports the last mismatch if the rows
        // never matched.
        idleUntil { rows(list()) == shown.toList() }
        assertEquals(shown.toList(), rows(list()))
    }

    private fun MenuActivity.row(text: String): View {
        layOut(list().rootView)
        // Picks the first bound row with a text starting with the prefix; first throws if no row
        // matches, such as one inside a collapsed category.
        return (0 until list().childCount).map { list().getChildAt(it) }.first { texts(it).any { t -> t.startsWith(text) } }
    }

    private fun MenuActivity.tap(text: String) = row(text).performClick().also { idleUntil { true } }

    private fun MenuActivity.tab(id: Int) {
        // Setting selectedItemId goes through the same selection listener as a tap on the bar.
        findViewById<BottomNavigationView>(R.id.bottombar).selectedItemId = id
        idleUntil { true }
    }

    /**
     * submit is false, so filtering happens on the text change alone.
     */
    private fun MenuActivity.search(query: String) =
            (findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView).setQuery(query, false)

    /**
     * SwipeRefreshLayout has no public call that fires its listener, so the private mListener is
     * read by reflection and onRefresh is called as a pull gesture would.
     */
    private fun MenuActivity.pull() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(findViewById(R.id.srlItems)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * Pops the next started intent, so each call sees a newer start.
     */
    private fun MenuActivity.opened() = shadowOf(this).nextStartedActivity.component!!.className

    @Test
    fun catalogShowsCategoriesWithTheirPathsAndOpensAPath() {
        // Filled before the menu opens, so the first load reads the rows.
        synced()
        val menu = open()
        assertEquals("Catalog", menu.supportActionBar!!.title)
        menu.expect(walking, cycling)
        menu.tap("Walking routes")
        // Expanding inserts the category's paths right below it; collapsing removes them again.
        menu.expect(walking, oldTown, castle, cycling)
        menu.tap("Walking routes")
        menu.expect(walking, cycling)
        menu.tap("Cycling routes")
        // The bike ride only appears once Cycling routes is expanded.
        menu.tap("Bike ride")
        assertEquals(PathMenuActivity::class.java.name, menu.opened())
    }

    @Test
    fun objectsShowCategoriesWithTheirPlacesAndOpenAPlace() {
        synced()
        val menu = open()
        menu.tab(R.id.itPlaces)
        assertEquals("Objects", menu.supportActionBar!!.title)
        val sights = "Sights | Landmarks and monuments of Lviv"
        val coffee = "Coffee and food | Where to have a coffee and a meal"
        menu.expect(sights, coffee)
        menu.tap("Sights")
        // Place distances count from App.geoPoint, the default point here, and Potocki Palace
        // rounds to 0.0 km.
        menu.expect(sights, "Rynok Square | The heart of the Old Town | 0.7 km", "Opera House | Lviv National Opera | 0.7 km",
                "High Castle | The best view of the city | 1.6 km", "Potocki Palace | A palace of the 19th century | 0.0 km", coffee)
        menu.tap("Sights")
        menu.expect(sights, coffee)
        menu.tap("Coffee and food")
        menu.tap("Coffee house")
        assertEquals(PlaceActivity::class.java.name, menu.opened())
    }

    @Test
    fun myRoutesShowSavedRoutesUnderTheirCategoriesAndOpenATask() {
        synced()
        // Only saved tasks show under My routes: path-2 under walking, path-3 under cycling.
        appDataManager().saveTask(Task("path-2", "Up to the High Castle"))
        appDataManager().saveTask(Task("path-3", "Bike ride to Stryiskyi Park"))
        val menu = open()
        menu.tab(R.id.itTasks)
        assertEquals("My routes", menu.supportActionBar!!.title)
        menu.expect(walking, cycling)
        menu.tap("Cycling routes")
        // A task row adds a download toggle and its percentage.
        menu.expect(walking, cycling, "Bike ride to Stryiskyi Park | 1.7 km | ~ km | Download | 0%")
        menu.tap("Cycling routes")
        menu.expect(walking, cycling)
        menu.tap("Walking routes")
        menu.tap("Up to the High Castle")
        assertEquals(TaskMenuActivity::class.java.name, menu.opened())
    }

    @Test
    fun searchFiltersByTitleOrSubtitleAndAnEmptyQueryRestoresAll() {
        synced()
        val menu = open()
        // Every category is still collapsed: the match shows all the same.
        menu.search("castle")
        // The match shows alone, without its category row.
        menu.expect(castle)
        menu.search("")
        menu.expect(walking, cycling)
        menu.tap("Walking routes")
        // Matching ignores case: upper-case ARSENAL finds the subtitle.
        menu.search("ARSENAL")
        menu.expect(oldTown)
        menu.search("")
        menu.expect(walking, oldTown, castle, cycling)
        menu.tab(R.id.itPlaces)
        menu.tap("Sights")
        // Snapshot of the expanded Sights list, expected back once the query is cleared.
        val places = rows(menu.list()).toTypedArray()
        menu.search("palace")
        menu.expect("Potocki Palace | A palace of the 19th century | 0.0 km")
        menu.search("")
        menu.expect(*places)
    }

    @Test
    fun anEmptyDatabaseShowsTheEmptyViewUntilARefreshBringsRows() {
        // No sync here, so every table is empty.
        val menu = open()
        for (tab in listOf(R.id.itPlaces, R.id.itTasks, R.id.itPaths)) {
            menu.tab(tab)
            assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.clEmpty).visibility)
            assertEquals(View.GONE, menu.list().visibility)
        }
        synced()
        // A pull reloads from the now-filled database and ends the refreshing spinner.
        menu.pull()
        menu.expect(walking, cycling)
        assertEquals(View.GONE, menu.findViewById<View>(R.id.clEmpty).visibility)
        assertFalse(menu.findViewById<SwipeRefreshLayout>(R.id.srlItems).isRefreshing)
    }

    @Test
    fun backOnceWarnsAndBackTwiceInARowClosesTheApp() {
        val menu = open()
        menu.onBackPressed()
        assertEquals("Press Back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(menu.isFinishing)
        // After a tab change the next press does not close the menu; the press after it does.
        menu.tab(R.id.itPlaces)
        menu.onBackPressed()
        assertFalse(menu.isFinishing)
        menu.onBackPressed()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun theMenuStoresTheFirstPointOfADownloadedRouteAsItsStart() {
        synced()
        // Copies route1.kml from the server straight into fileStorage, as a finished download
        // would leave it.
        File(App.fileStorage, "route1.kml").writeBytes(URL(api.baseUrl() + "files/route1.kml").readBytes())
        val menu = open()
        val path = appDataManager().getPath("path-1")!!
        // Path-1 now holds its KML's first point, while path-2, with no file, stays at 0,0.
        assertEquals(listOf(49.84408, 24.02627), listOf(path.lat, path.lng))
        assertEquals(listOf(0.0, 0.0), appDataManager().getPath("path-2")!!.run { listOf(lat, lng) })
        // No location service here: distances count from the default point.
        assertEquals(RestConstants.DEFAULT_GEOPOINT, App.geoPoint)
        // The Catalog read its paths before the menu's first load stored the start; a pull reads it.
        menu.pull()
        menu.tap("Walking routes")
        // With a start point, Old Town walk's distance turns from "~ km" to 0.7 km; the castle
        // route keeps "~ km".
        menu.expect(walking, oldTown.replace("~ km", "0.7 km"), castle, cycling)
    }

    @Test
    fun theDownloadToggleSavesThePathWhenDoneAndStopsWhenTurnedOff() {
        synced()
        appDataManager().saveTask(Task("path-1", "Old Town walk"))
        val menu = open()
        menu.tab(R.id.itTasks)
        menu.tap("Walking routes")
        // Looked up again on every use, since the list may rebind the row to a new view.
        val toggle = { menu.row("Old Town walk").findViewById<ToggleButton>(R.id.tbDownload) }
        // idleFor moves the main looper's clock forward, running the posts due within that time.
        val later = { seconds: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)) }
        toggle().performClick()
        later(1)
        toggle().performClick()
        // Turned off after one second, the download is expected to stay at 0 and the row to offer
        // Download again.
        later(15)
        assertEquals(0, appDataManager().getPath("path-1")!!.download)
        assertTrue(rows(menu.list())[1].contains("| Download |"))
        toggle().performClick()
        later(15)
        // Left on for 15 seconds, the download reaches 100, and both tabs mark the path
        // Downloaded.
        assertEquals(100, appDataManager().getPath("path-1")!!.download)
        menu.expect(walking, "Old Town walk | 1.1 km | ~ km | Downloaded")
        menu.tab(R.id.itPaths)
        menu.tap("Walking routes")
        assertTrue(idleUntil { rows(menu.list()).contains("$oldTown | Downloaded") })
    }

    @Test
    fun aRowHandedToAnotherRouteLeavesTheRunningDownloadAlone() {
        synced()
        appDataManager().saveTask(Task("path-1", "Old Town walk"))
        appDataManager().saveTask(Task("path-3", "Bike ride to Stryiskyi Park"))
        val menu = open()
        menu.tab(R.id.itTasks)
        menu.tap("Walking routes")
        menu.tap("Cycling routes")
        // Starts path-1's download while both categories are expanded.
        menu.row("Old Town walk").findViewById<ToggleButton>(R.id.tbDownload).performClick()
        // Collapsing its category hands the downloading row to the bike ride.
        menu.tap("Walking routes")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu.expect(walking, cycling, "Bike ride to Stryiskyi Park | 1.7 km | ~ km | Download | 0%")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The reused row now shows the bike ride at 0%, yet path-1's download finishes and
        // path-3's stays at 0.
        assertEquals(100, appDataManager().getPath("path-1")!!.download)
        assertEquals(0, appDataManager().getPath("path-3")!!.download)
    }

    @Test
    @Config(qualifiers = "uk")
    fun textsAndUnitsAreUkrainianOnAUkrainianDevice() {
        synced()
        val menu = open()
        assertEquals("Каталог", menu.supportActionBar!!.title)
        menu.tap("Пішохідні маршрути")
        menu.expect("Пішохідні маршрути | Маршрути для прогулянок містом",
                "Прогулянка Старим містом | Від Опери до Арсеналу | 1,1 км | ~ км",
                "Підйом на Високий Замок | Підйом із краєвидом | 1,1 км | ~ км", "Веломаршрути | Маршрути для велосипеда")
        menu.tab(R.id.itPlaces)
        menu.tap("Кава та їжа")
        // The expanded Coffee and food category ends with this place row.
        assertEquals("Кав’ярня на площі | Кава, обсмажена на місці | 0,7 км", rows(menu.list()).last())
    }

    @Test
    fun distancesAndLengthsFollowTheDeviceLanguage() {
        val context = RuntimeEnvironment.getApplication()
        // 1234 m shows as 1.2 km and 2350 m rounds up to 2.4 km, with one decimal; null gives "~
        // km" from both functions.
        val shown = { listOf(1234._toDistanceString(context), null._toDistanceString(context), 2350._formatLength(context), null._formatLength(context)) }
        assertEquals(listOf("1.2 km", "~ km", "2.4 km", "~ km"), shown())
        // setQualifiers switches the locale within the test; the same numbers then use a comma,
        // and Russian also its own unit.
        RuntimeEnvironment.setQualifiers("ru")
        assertEquals(listOf("1,2 км", "~ км", "2,4 км", "~ км"), shown())
        RuntimeEnvironment.setQualifiers("de")
        assertEquals(listOf("1,2 km", "~ km", "2,4 km", "~ km"), shown())
    }
}

/*
 * Robolectric tests for the settings tab of MenuActivity and for the feedback screen. fill opens
 * FeedbackActivity, checks its title, and sets the type spinner and both text fields. Each
 * feedback test then taps Send and checks what the API recorded through api.feedbacks(), together
 * with toasts, dialogs and whether the screen is finishing. Connectivity is switched through the
 * shadow ConnectivityManager to test the offline retry path. A new API is started per test
 * instance and stopped in tearDown.
 */
package com.alsavo.tourism.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.alsavo.tourism.R
import com.alsavo.tourism.bindLocalService
import com.alsavo.tourism.idleUntil
import com.alsavo.tourism.startApi
import com.alsavo.tourism.view.feedback.FeedbackActivity
import com.alsavo.tourism.view.menu.MenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsAndFeedbackTest {
    /**
     * JUnit builds a new instance for each test, so api.feedbacks() starts empty in every test.
     */
    private val api = startApi()

    @After
    fun tearDown() = api.stop()

    @Test
    fun settingsTabShowsTheVersionAndOpensFeedbackAndSharing() {
        // The local service is bound before MenuActivity is built.
        bindLocalService()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.findViewById<BottomNavigationView>(R.id.bottombar).selectedItemId = R.id.itSettings
        // The settings content appears only after the tab switch is handled, so the test waits
        // until tvVersion exists.
        idleUntil { menu.findViewById<TextView>(R.id.tvVersion) != null }
        assertEquals("Settings", menu.supportActionBar!!.title)
        assertEquals("Version 1.66, released 16:47 13.08.2020", menu.findViewById<TextView>(R.id.tvVersion).text.toString())

        // Activities started during setup are cleared, so the next read sees only the launch
        // caused by the feedback tap.
        shadowOf(menu).clearNextStartedActivities()
        menu.findViewById<TextView>(R.id.tvFeedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)

        menu.findViewById<TextView>(R.id.tvShare).performClick()
        // Sharing starts a chooser titled "Share" that wraps an ACTION_SEND intent carrying the
        // action_share text.
        val chooser = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(menu.getString(R.string.action_share), share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())
    }

    @Test
    fun aSentFeedbackReachesTheApiAndClosesTheScreen() {
        // Spinner position 1 is posted as type "Error", next to the reply address and the message.
        val screen = fill(type = 1, replyTo = "ann@example.org", message = "The map of the old town is great")
        screen.findViewById<Button>(R.id.btnSend).performClick()
        // idleUntil returns whether its condition came true, so the assert fails if the screen
        // never finishes.
        assertTrue(idleUntil { screen.isFinishing })
        // Each recorded feedback is a map with the keys type, reply_to and message.
        assertEquals(listOf(mapOf("type" to "Error", "reply_to" to "ann@example.org", "message" to "The map of the old town is great")),
                api.feedbacks())
        assertEquals(screen.getString(R.string.m_feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineAsksToRepeatAndSendsOnlyWhenRepeatedOnline() {
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A null active network makes the device count as offline, so Send shows the disconnected
        // alert instead of posting.
        network.setActiveNetworkInfo(null)
        val screen = fill(type = 0, replyTo = "", message = "Please add more cycling routes")
        screen.findViewById<Button>(R.id.btnSend).performClick()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(screen.getString(R.string.m_disconnected), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The condition never holds, so this waits out the whole limit to give an unwanted post
        // time to arrive.
        idleUntil(1000) { false } // time for a post that should not happen
        assertTrue(api.feedbacks().isEmpty())
        assertFalse(screen.isFinishing)

        // With a connected Wi-Fi network set, the alert's positive button retries, and this time
        // the feedback is posted once.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals("Please add more cycling routes", api.feedbacks().single()["message"])
    }

    @Test
    fun aRefusedFeedbackKeepsTheScreenAndItsText() {
        // A message of a single space is expected to be refused, so the not-sent toast appears and
        // nothing is recorded.
        val screen = fill(type = 2, replyTo = "bob@example.org", message = " ")
        screen.findViewById<Button>(R.id.btnSend).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.m_feedback_not_sent) })
        assertFalse(screen.isFinishing)
        // After the refusal no dialog is left open, and the entered reply address is kept.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("bob@example.org", screen.findViewById<EditText>(R.id.etReplyTo).text.toString())
        assertTrue(api.feedbacks().isEmpty())

        // The toolbar's back arrow closes the screen.
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(screen.isFinishing)
    }

    /**
     * Asserts the title before filling, so every feedback test also checks that the screen opened.
     */
    private fun fill(type: Int, replyTo: String, message: String): FeedbackActivity {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        assertEquals("Feedback", screen.supportActionBar!!.title)
        // The spinner position is the feedback type index that the posted type string is chosen
        // from.
        screen.findViewById<Spinner>(R.id.spType).setSelection(type)
        screen.findViewById<EditText>(R.id.etReplyTo).setText(replyTo)
        screen.findViewById<EditText>(R.id.etMessage).setText(message)
        return screen
    }
}

/*
 * Shows the distance and time recorded for one Task and lets the user reset them, share them as
 * text, and start or stop tracking. The fragment does no logic of its own. Button clicks go to
 * TaskStatisticsFragmentPresenter, which calls back into the show…, set…State and shareStatistics
 * methods here. argLoad passes the Task from the fragment arguments to the presenter, and that
 * call is what fills every field. A Long extension at the end turns milliseconds into a
 * days/hours/minutes string with unit labels that depend on the language.
 */
package com.alsavo.tourism.view.task.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alsavo.tourism.R
import com.alsavo.tourism.adapters.BaseAdapter
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.base.TrackingActivity
import com.alsavo.tourism.data.entities.Task
import com.alsavo.tourism.view.paths._isUkrainianOrRussian
import com.alsavo.tourism.view.paths._toDistanceString

import moxy.presenter.InjectPresenter
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder

class TaskStatisticsFragment : BaseFragment(), TaskStatisticsFragmentView,
    BaseAdapter.OnItemClickListener<String> {


    /**
     * TaskStatisticsFragment$$PresentersBinder.bind assigns this. Reading it before that binding
     * throws, because it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: TaskStatisticsFragmentPresenter

    override val layoutId = R.layout.fragment_task_statistics

    /**
     * Throws unless the fragment was created through newInstance, which stores the Task under
     * ARG_TASK.
     */
    private val taskArg: Task by lazy { arguments!!.getSerializable(ARG_TASK) as Task }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both handlers act on the presenter's taskArg, so they need argLoad to have run
        // presenter.load first.
        view.findViewById<Button>(R.id.btnResetStatistics).setOnClickListener { presenter.resetStatistics() }
        view.findViewById<Button>(R.id.btnShare).setOnClickListener { presenter.shareStatistics() }
    }

    /**
     * Used when the tracked task is this one. Each state method replaces the click listener, so
     * the button always runs the action that matches its label.
     */
    override fun setTrackingState() {
        view!!.findViewById<Button>(R.id.btnTracking).setText(R.string.btn_stop_stacking)
        view!!.findViewById<Button>(R.id.btnTracking).setOnClickListener { presenter.finishTracking() }
        view!!.findViewById<Button>(R.id.btnTracking).visibility = View.VISIBLE
    }

    override fun setCanTrackingState() {
        view!!.findViewById<Button>(R.id.btnTracking).setText(R.string.btn_start_tracking)
        view!!.findViewById<Button>(R.id.btnTracking).setOnClickListener { presenter.startTracking() }
        view!!.findViewById<Button>(R.id.btnTracking).visibility = View.VISIBLE
    }

    /**
     * Another task is being tracked. INVISIBLE keeps the button's space in the layout, so the
     * other views do not shift.
     */
    override fun setOtherTrackingState() {
        view!!.findViewById<Button>(R.id.btnTracking).visibility = View.INVISIBLE
    }

    /**
     * Does nothing when the host activity is not a TrackingActivity.
     */
    override fun startTrackingService() {
        (activity as? TrackingActivity)?.startTracking()
    }

    override fun stopTrackingService() {
        (activity as? TrackingActivity)?.stopTracking()
    }



    /**
     * This is the only call that gives the presenter its Task.
     */
    override fun argLoad() {
        super.argLoad()
        presenter.load(taskArg)
    }

    override fun show(task: Task) {

    }

    override fun showDistanceTraveled(meters: Int) {
        // Returns silently when the fragment is detached, because the distance string needs a
        // Context.
        val context = context ?: return
        view!!.findViewById<TextView>(R.id.tvDistanceTraveled).text =
            meters._toDistanceString(context)
    }

    override fun showTimeTraveled(millis: Long) {
        val context = context ?: return
        view!!.findViewById<TextView>(R.id.tvTimeTraveled).text =
            millis._toElapsed(context)
    }

    /**
     * Builds a plain-text ACTION_SEND intent and opens a chooser so the user picks the target app.
     * The text comes from R.string.action_share_statistics, filled with the title, the elapsed
     * time and the distance in that order. It is then parsed as HTML, so any markup in that
     * resource becomes styled text.
     */
    override fun shareStatistics(title: String, timeTraveled: Long, distanceTraveled: Int) {
        val context = context ?: return
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

        val content = getString(
            R.string.action_share_statistics, title, timeTraveled._toElapsed(context),
            distanceTraveled._toDistanceString(context)
        )

        shareIntent.putExtra(
            Intent.EXTRA_TEXT, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(content)
            else
                Html.fromHtml(content)
        )

        startActivity(Intent.createChooser(shareIntent, getString(R.string.t_share)))

    }

    override fun onItemPhotoClick(item: String, position: Int) {
    }

    companion object {

        const val TAG = "TaskStatisticsFragment"

        /**
         * Bundle key shared by newInstance, which writes it, and taskArg, which reads it.
         */
        const val ARG_TASK = "ARG_TASK"

        /**
         * This is the only way to supply the Task that taskArg reads.
         */
        fun newInstance(task: Task): TaskStatisticsFragment {
            return TaskStatisticsFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_TASK, task) }
            }
        }
    }

}

/**
 * Builds the Period from now to now plus the duration, using PeriodType.dayTime. That type has no
 * years or months, so long durations pile up in days. The formatter prints only days, hours and
 * minutes, so seconds and milliseconds are dropped.
 */
fun Long._toElapsed(context: Context): String {
    val daysHours = PeriodFormatterBuilder()
        .appendDays()
        .appendSuffix("d")
        .appendSeparator(" ")
        .appendHours()
        .appendSuffix("h")
        .appendSeparator(" ")
        .appendMinutes()
        .appendSuffix("m")
        .appendSeparator(" ")
        .printZeroNever()
        .toFormatter()

    val start = DateTime.now()
    val end = DateTime(start.millis + this)
    val period = Period(start, end, PeriodType.dayTime())

    val value = daysHours.print(period)

    // Each suffix letter becomes a spaced unit label. No replacement contains d, h or m, so a
    // later replace never rewrites text written by an earlier one. For example, "1d 2h 30m"
    // becomes "1 d 2 h 30 m", or "1 д 2 г 30 х" in Ukrainian or Russian.
    return if (context._isUkrainianOrRussian()) {
        value
            .replace("d", " д")
            .replace("h", " г")
            .replace("m", " х")
    } else {

        value
            .replace("d", " d")
            .replace("h", " h")
            .replace("m", " m")

    }

}

/*
 * Shows the feedback form and hands the selected type, reply address and message to the presenter
 * when Send is tapped.
 */
package com.alsavo.tourism.view.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*
import moxy.presenter.InjectPresenter

class FeedbackActivity : BaseActivity(), FeedbackActivityView {

    override val layoutId = R.layout.activity_feedback

    /**
     * Set by Moxy through the activity's presenters binder, which creates a new
     * FeedbackActivityPresenter.
     */
    @InjectPresenter
    lateinit var presenter: FeedbackActivityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(toolbar)
        btnSend.setOnClickListener {
            // The values are read when the button is clicked; the spinner's selected item is
            // turned into text with toString.
            presenter.send(spType.selectedItem.toString(), etReplyTo.text.toString(), etMessage.text.toString())
        }
    }

    override fun initToolbar(toolbar: Toolbar) {
        super.initToolbar(toolbar)
        supportActionBar?.setTitle(R.string.t_feedback)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation arrow only finishes this activity.
        toolbar.setNavigationOnClickListener { finish() }
    }

    companion object {
        /**
         * Takes no extras, so the form always opens empty.
         */
        fun getIntent(context: Context) = Intent(context, FeedbackActivity::class.java)
    }
}

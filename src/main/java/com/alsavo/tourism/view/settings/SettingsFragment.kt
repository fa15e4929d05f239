/*
 * Fills the settings screen once its view exists, with a Moxy-injected presenter that adds nothing
 * of its own: the version line is formatted from build constants, and two click listeners either
 * start the feedback activity or call shareApp.
 */
package com.alsavo.tourism.view.settings

import android.os.Bundle
import android.view.View
import com.alsavo.tourism.BuildConfig
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BaseFragment
import com.alsavo.tourism.view.feedback.FeedbackActivity
import kotlinx.android.synthetic.main.fragment_settings.*
import moxy.presenter.InjectPresenter

/**
 * Shows the app's version and release date, and opens feedback or sharing of the app.
 */
class SettingsFragment : BaseFragment(), SettingsFragmentView {

    @InjectPresenter
    lateinit var presenter: SettingsFragmentPresenter

    override val layoutId = R.layout.fragment_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tv_version is a format string whose two arguments are the version name and the release
        // date, in that order.
        tvVersion.text = getString(R.string.tv_version, BuildConfig.VERSION_NAME, BuildConfig.DATE_RELEASE)
        tvFeedback.setOnClickListener { startActivity(FeedbackActivity.getIntent(requireContext())) }
        tvShare.setOnClickListener { shareApp() }
    }

    companion object {
        /**
         * Fragments made here always start with an empty, non-null arguments Bundle.
         */
        fun newInstance() = SettingsFragment().apply { arguments = Bundle() }
    }
}

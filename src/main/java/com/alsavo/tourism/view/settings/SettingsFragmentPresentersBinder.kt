package com.alsavo.tourism.view.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SettingsFragment$$PresentersBinder` : moxy.PresenterBinder<SettingsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SettingsFragment>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<SettingsFragment>("presenter", null, SettingsFragmentPresenter::class.java) {
        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast relies on providePresenter always creating a SettingsFragmentPresenter.
            target.presenter = presenter as SettingsFragmentPresenter
        }

        // A new SettingsFragmentPresenter is built whenever one has to be provided.
        override fun providePresenter(delegateTag: SettingsFragment): MvpPresenter<*> = SettingsFragmentPresenter()
    }
}

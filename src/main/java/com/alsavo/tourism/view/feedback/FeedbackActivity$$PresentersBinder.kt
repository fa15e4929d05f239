package com.alsavo.tourism.view.feedback

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FeedbackActivity$$PresentersBinder` : moxy.PresenterBinder<FeedbackActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FeedbackActivity>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<FeedbackActivity>("presenter", null, FeedbackActivityPresenter::class.java) {
        override fun bind(target: FeedbackActivity, presenter: MvpPresenter<*>) {
            // The cast relies on providePresenter always creating a FeedbackActivityPresenter.
            target.presenter = presenter as FeedbackActivityPresenter
        }

        // A new FeedbackActivityPresenter is built whenever one has to be provided.
        override fun providePresenter(delegateTag: FeedbackActivity): MvpPresenter<*> = FeedbackActivityPresenter()
    }
}

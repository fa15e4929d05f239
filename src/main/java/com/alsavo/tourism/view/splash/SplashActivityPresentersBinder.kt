/*
 * Lets Moxy fill in the activity's presenter field. The returned list holds one binder, whose
 * providePresenter creates a new SplashActivityPresenter and whose bind assigns it to
 * target.presenter.
 */
package com.alsavo.tourism.view.splash

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Генерированный класс для вставки полей пресентеров во вью
 */
@SuppressWarnings("ALL")
class `SplashActivity$$PresentersBinder` : moxy.PresenterBinder<SplashActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SplashActivity>> {
        val presenters = ArrayList<PresenterField<in SplashActivity>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    /**
     * The name "presenter" matches the field that bind assigns to.
     */
    inner class PresenterBinder : PresenterField<SplashActivity>("presenter", null, SplashActivityPresenter::class.java) {
        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy passes the presenter that providePresenter created.
            target.presenter = presenter as SplashActivityPresenter
        }

        override fun providePresenter(delegateTag: SplashActivity): MvpPresenter<*> {
            return SplashActivityPresenter()
        }
    }
}

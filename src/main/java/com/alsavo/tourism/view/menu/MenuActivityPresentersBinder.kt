/*
 * Connects MenuActivity's presenter property to Moxy. It lists a single presenter field.
 * providePresenter builds a new MenuPresenter, and bind casts the result back and assigns it to
 * the activity.
 */
package com.alsavo.tourism.view.menu

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `MenuActivity$$PresentersBinder` : moxy.PresenterBinder<MenuActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MenuActivity>> =
        mutableListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<MenuActivity>("presenter", null, MenuPresenter::class.java) {
        override fun bind(target: MenuActivity, presenter: MvpPresenter<*>?) {
            target.presenter = presenter as MenuPresenter
        }

        override fun providePresenter(delegateTag: MenuActivity): MvpPresenter<*> = MenuPresenter()
    }
}

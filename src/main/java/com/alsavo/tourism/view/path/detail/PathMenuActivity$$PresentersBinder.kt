/*
 * Tells the Moxy library how to fill PathMenuActivity's presenter field. It reports one field,
 * named "presenter", whose presenter is always a new PathMenuActivityPresenter, and bind casts
 * that presenter and assigns it to the activity.
 */
package com.alsavo.tourism.view.path.detail

class `PathMenuActivity$$PresentersBinder` : moxy.PresenterBinder<PathMenuActivity>() {
  @kotlin.Suppress("RemoveRedundantQualifierName")
  override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in PathMenuActivity>> {
    val presenterFields = java.util.ArrayList<moxy.presenter.PresenterField<in PathMenuActivity>>(1)
    presenterFields.add(PresenterBinder())
    return presenterFields
  }


  inner class PresenterBinder : moxy.presenter.PresenterField<PathMenuActivity>("presenter", null, PathMenuActivityPresenter::class.java) {

    override fun bind(target: PathMenuActivity, presenter: moxy.MvpPresenter<*>) {
      // The cast throws if a presenter of another type is passed in.
      target.presenter = presenter as PathMenuActivityPresenter
    }


    override fun providePresenter(delegated: PathMenuActivity): moxy.MvpPresenter<*> {
      return PathMenuActivityPresenter()
    }
  }
}

/*
 * Pushes the place to the view first, then looks up its files by id through dataManager, turns
 * them into URLs for the photo strip, and uses the first URL as the header image.
 */
package com.alsavo.tourism.view.place.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Place
import com.alsavo.tourism.view.path.detail._toUrls
import moxy.InjectViewState

@InjectViewState
class PlaceDetailFragmentPresenter : BasePresenter<PlaceDetailFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(place: Place) {
        viewState.show(place)

        val urls = dataManager.getFilesByPlaceId(place.id)._toUrls()
        viewState.showPhotos(urls)

        // When the place has no files, showHeader is never called.
        urls.firstOrNull()?.let {
            viewState.showHeader(it)
        }
    }
}

/*
 * Builds the flat list for the places screen from dataManager, in which each category is followed
 * by its places. It also fills in a missing category image url once and saves it.
 */
package com.alsavo.tourism.view.places

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter

import moxy.InjectViewState

@InjectViewState
class PlacesFragmentPresenter : BasePresenter<PlacesFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    override fun firstLoad() {
        super.firstLoad()
        // Loads straight away the first time the presenter starts.
        load()
    }

    fun load() {
        viewState.stopLoading()
        val categories = dataManager.getPlaceCategories()
        val items = ArrayList<Any>()
        categories.forEach {
            // The url comes from the file stored for the category and is saved, so later loads
            // skip the lookup. If no file is found the url stays null and the lookup runs again on
            // the next load.
            if (it.url == null) {
                it.url = dataManager.getFileByCategoryId(it.id)?.url
                dataManager.savePlaceCategory(it)
            }
            // Categories without places are left out together with their header, so categories A
            // (2 places) and B (none) give [A, a1, a2].
            val placesOfCategory = dataManager.getPlaces().filter { place -> place.categoryId == it.id }
            if (placesOfCategory.isNotEmpty()) {
                items.add(it)
                items.addAll(placesOfCategory)
            }
        }
        viewState.show(items)
    }
}

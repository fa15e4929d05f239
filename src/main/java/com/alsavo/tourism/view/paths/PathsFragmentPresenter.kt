/*
 * Builds the list for the paths screen, placing each category from dataManager directly before its
 * paths. A category with no url takes the url of its category file and is saved back. firstLoad
 * runs load once, and the fragment calls load again on refresh. Results reach the view as show,
 * then stopLoading.
 */
package com.alsavo.tourism.view.paths

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class PathsFragmentPresenter : BasePresenter<PathsFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    override fun firstLoad() {
        super.firstLoad()
        load()
    }


    fun load() {
        val categories = dataManager.getPathCategories()
        val list = mutableListOf<Any>()
        categories.forEach { category ->

            if (category.url == null) {
                // If no file is found the url stays null, so the lookup and save repeat on the
                // next load.
                category.url = dataManager.getFileByCategoryId(category.id)?.url
                dataManager.savePathCategory(category)

            }
            list += category
            val paths = dataManager.getPathsByCategoryId(category.id)
            if (paths.isNotEmpty()) list.addAll(paths)
        }

        viewState.show(list)
        viewState.stopLoading()
    }
}

/*
 * Fills a PathDetailFragmentView: load shows the path at once, then shows its files' URLs as
 * photos and uses the first URL as the header.
 */
package com.alsavo.tourism.view.path.detail

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.File
import com.alsavo.tourism.data.entities.Path
import moxy.InjectViewState

@InjectViewState
class PathDetailFragmentPresenter : BasePresenter<PathDetailFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    fun load(path: Path) {
        viewState.show(path)

        // With no files, showPhotos gets an empty list and showHeader is never called.
        dataManager.getFilesByPathId(path.id)._toUrls().also {
            viewState.showPhotos(it.toMutableList())

            it.firstOrNull()?.let {
                viewState.showHeader(it)
            }
        }

    }

}

/**
 * Maps each file to its url and keeps the order; an empty input returns emptyList().
 */
fun List<File>._toUrls(): List<String> {
    val result = arrayListOf<String>()
    if (isEmpty()) return emptyList()
    forEach { result.add(it.url) }
    return result
}

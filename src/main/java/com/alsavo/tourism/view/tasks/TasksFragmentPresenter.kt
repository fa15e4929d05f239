/*
 * Builds the flat list that the view shows. It loads all categories and tasks, then attaches each
 * task's path by pathId. Each category that has tasks is added, followed by those tasks. It then
 * pushes the list to the view and stops the loading indicator.
 */
package com.alsavo.tourism.view.tasks

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.entities.Path

import moxy.InjectViewState

@InjectViewState
class TasksFragmentPresenter : BasePresenter<TasksFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    override fun firstLoad() {
        super.firstLoad()
        load()
    }

    fun load() {
        val categoriesList = dataManager.getPathCategories()

        val list = ArrayList<Any>()

        val tasks = dataManager.getTasks()
        tasks.forEach { it.path = dataManager.getPath(it.pathId) }

        for (category in categoriesList) {
            // A missing url is filled from the category's file and saved. If no file is found it
            // stays null, and the lookup runs again on the next load.
            if (category.url == null) {
                category.url = dataManager.getFileByCategoryId(category.id)?.url
                dataManager.savePathCategory(category)
            }
            val categoryTasks = tasks.filter { it.path?.categoryId == category.id }
            // Example: categories 1 and 2, with tasks t1 and t2 in category 1, give [category 1,
            // t1, t2]. Category 2 is dropped because it has no tasks.
            if (!categoryTasks.isEmpty()) {
                list.add(category)
                list.addAll(categoryTasks)
            }
        }

        viewState.show(list)
        viewState.stopLoading()
    }

    fun savePath(path: Path) {
        dataManager.savePath(path)
    }
}

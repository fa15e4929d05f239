/*
 * Presenter whose only work is passing itself to App.appComponent for injection.
 */
package com.alsavo.tourism.view.settings

import com.alsavo.tourism.App
import com.alsavo.tourism.base.BasePresenter
import moxy.InjectViewState

@InjectViewState
class SettingsFragmentPresenter : BasePresenter<SettingsFragmentView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }
}

/*
 * Runs the splash screen's data sync. On first attach, it asks the view to check permissions. When
 * the view calls load, it goes straight to the menu if the network is down. Otherwise it starts
 * the sync manager and listens for a result for each entity. Each success moves the progress on,
 * and the FILES entity or any failure opens the menu and stops the sync.
 */
package com.alsavo.tourism.view.splash

import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BasePresenter
import com.alsavo.tourism.data.Entities
import com.alsavo.tourism.data.OnSyncListener
import com.alsavo.tourism.utils.NetworkUtil
import moxy.InjectViewState

@InjectViewState
class SplashActivityPresenter : BasePresenter<SplashActivityView>() {
    override fun inject() {
        App.appComponent.inject(this)
    }

    override fun firstLoad() {
        super.firstLoad()
        viewState.checkStoragePermissions()
    }

    fun load() {
        // With no network, it shows a toast and opens the menu instead of syncing.
        if (NetworkUtil.isNetworkDisconnected(App.context)) {
            viewState.toast(R.string.m_could_not_sync)
            viewState.gotoMainActivity()
            return
        }

        syncManager.startSync()
        syncManager.onSyncListener = object : OnSyncListener {
            override fun onSynced(entity: Entities, updatedAt: String) {
                super.onSynced(entity, updatedAt)
                viewState.addMainProgress()
                // The FILES entity counts as the last step, so the menu opens only after it is
                // synced.
                if (entity == Entities.FILES) {
                    viewState.gotoMainActivity()
                    syncManager.stopSync()
                }
            }

            // Any entity that fails ends the whole sync and opens the menu after a toast.
            override fun onNotSynced(entity: Entities, throwable: Throwable?) {
                super.onNotSynced(entity, throwable)
                viewState.toast(R.string.m_could_not_sync)
                viewState.gotoMainActivity()
                syncManager.stopSync()
            }
        }
    }
}

/*
 * Base Moxy presenter that injects its shared managers at construction and collects Rx
 * subscriptions. It cancels those subscriptions whenever a view is destroyed, and it reports
 * errors and lost connectivity through the view state.
 */
package com.alsavo.tourism.base

import android.content.Context
import com.alsavo.tourism.data.DataManager
import com.alsavo.tourism.data.SyncManager
import com.alsavo.tourism.utils.ConnectivityUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.MvpPresenter
import timber.log.Timber

abstract class BasePresenter<I : BaseMvpView> : MvpPresenter<I>() {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var baseContext: Context

    @Inject
    lateinit var syncManager: SyncManager

    init {
        // Runs during construction, so the injected fields are set before Moxy calls
        // onFirstViewAttach.
        this.inject()
    }

    abstract fun inject()

    private val compositeDisposable = CompositeDisposable()

    override fun destroyView(view: I) {
        super.destroyView(view)
        // clear disposes the current subscriptions but keeps the composite usable, so later add
        // calls still work.
        compositeDisposable.clear()
    }

    fun add(disposable: Disposable): Boolean {
        return this.compositeDisposable.add(disposable)
    }

    fun onError(throwable: Throwable, msg: Int) {
        viewState.stopLoading()
        viewState.toast(msg)
        Timber.e(throwable)
    }


    fun onError(throwable: Throwable) {
        viewState.stopLoading()
        Timber.e(throwable)
    }

    fun onError(throwable: Throwable, msg: String) {
        viewState.stopLoading()
        viewState.toast(msg)
        Timber.e(throwable)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        firstLoad()
    }

    open fun firstLoad() {
        viewState.argLoad()
    }

    open fun onThrowable(throwable: Throwable) {
        viewState.stopLoading()
        Timber.e(throwable)
    }

    /**
     * Returns true after asking the view to show the disconnected alert with unit passed along, so
     * the caller should skip its request; returns false when online.
     */
    fun catchDisconnected(unit: () -> Unit): Boolean {

        if (ConnectivityUtil.isDisconnected(baseContext)) {
            viewState.alertDisconnected(unit)
            return true
        } else {
            return false
        }
    }
}

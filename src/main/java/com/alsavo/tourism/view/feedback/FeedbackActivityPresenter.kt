/*
 * Posts the feedback form's type, reply-to and message through dataManager on an IO thread and
 * handles the reply on the main thread. A successful response shows a sent toast and closes the
 * screen. A stream error goes to onError with the same not-sent message.
 */
package com.alsavo.tourism.view.feedback

import com.alsavo.tourism.App
import com.alsavo.tourism.R
import com.alsavo.tourism.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class FeedbackActivityPresenter : BasePresenter<FeedbackActivityView>() {

    override fun inject() {
        App.appComponent.inject(this)
    }

    /**
     * Offline, the Repeat alert is shown and nothing is sent. A refused post leaves the screen as
     * it is, so the typed text stays.
     */
    fun send(type: String, replyTo: String, message: String) {
        // When catchDisconnected returns true, the method stops here. The lambda it receives
        // repeats this call with the same three arguments.
        if (catchDisconnected { send(type, replyTo, message) }) return
        viewState.startLoading()
        // The subscription is handed to add, which BasePresenter provides.
        add(dataManager.saveFeedback(type, replyTo, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    viewState.stopLoading()
                    // An unsuccessful response still arrives through the success callback, so it
                    // is handled here and not in onError.
                    if (response.isSuccessful) {
                        viewState.toast(R.string.m_feedback_sent)
                        viewState.finishActivity()
                    } else {
                        viewState.toast(R.string.m_feedback_not_sent)
                    }
                }) { onError(it, R.string.m_feedback_not_sent) })
    }
}

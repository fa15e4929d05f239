/*
 * Buffers and forwards presenter calls to the place-detail view through Moxy's view state. Each
 * override wraps its arguments in a matching inner command, records it in the command queue,
 * passes the call to every attached view, and then reports it as applied. With
 * OneExecutionStateStrategy, a command made while no view is attached stays queued. Moxy replays
 * it through the command's apply when a view attaches, and drops it after that single run. The
 * queue is shared by every method, so replay follows the order of the calls.
 */
package com.alsavo.tourism.view.place.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.tourism.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Stands between the presenter and the real views: the presenter calls this object, and Moxy holds
 * the attached views in views and the queued commands in viewCommands. All twenty overrides follow
 * the same four-step shape, so any added view method needs both an override here and a command
 * class below.
 */
class `PlaceDetailFragmentView$$State` : MvpViewState<PlaceDetailFragmentView>(), PlaceDetailFragmentView {

    /**
     * The activity and uri are stored in the command, so if no view is attached they stay held
     * until a view attaches and the command is replayed.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        // Queuing must come first. If the early return below ran before this call, a call made
        // with no view would be lost instead of replayed later.
        viewCommands.beforeApply(command)
        // Example: show(place) with no view attached queues ShowCommand and returns here. On
        // attach, Moxy calls ShowCommand.apply on the new view, and the strategy then removes it.
        if (hasNotView()) {
            return
        }
        // Every attached view gets the call directly, so two attached views each receive it once.
        for (it in views) {
            it.gotoShowImage(activity, uri)
        }
        // Under OneExecutionStateStrategy this removes the command that was just delivered, so a
        // view attaching later does not see it again.
        viewCommands.afterApply(command)
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.argLoad()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Three alertDisconnected overloads use separate command classes: 2 for a resource id, 1 for a
     * message, and the plain one for an action only. Replay calls the same overload that was first
     * invoked.
     */
    override fun alertDisconnected(resId: Int, action: () -> Unit) {
        val command = AlertDisconnected2Command(resId, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.alertDisconnected(resId, action)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(msg: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(msg, action)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.alertDisconnected(msg, action)
        }
        viewCommands.afterApply(command)
    }

    override fun alertError(action: () -> Unit) {
        val command = AlertErrorCommand(action)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.alertError(action)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(action: () -> Unit) {
        val command = AlertDisconnectedCommand(action)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.alertDisconnected(action)
        }
        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.initBottomBar()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example of queue order: startLoading then stopLoading while detached leaves both commands
     * queued. On attach, the view shows and then hides the loading state, in call order.
     */
    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.stopLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.startLoading()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The resource-id overload uses ErrorLoad1Command and the String overload uses
     * ErrorLoadCommand. Both carry the tag "errorLoad".
     */
    override fun errorLoad(resId: Int) {
        val command = ErrorLoad1Command(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.errorLoad(resId)
        }
        viewCommands.afterApply(command)
    }

    override fun errorLoad(message: String) {
        val command = ErrorLoadCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.errorLoad(message)
        }
        viewCommands.afterApply(command)
    }

    override fun toastScreenIsDisabled() {
        val command = ToastScreenIsDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.toastScreenIsDisabled()
        }
        viewCommands.afterApply(command)
    }

    override fun toastIsDisabled() {
        val command = ToastIsDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.toastIsDisabled()
        }
        viewCommands.afterApply(command)
    }

    override fun toastIsDevelop() {
        val command = ToastIsDevelopCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.toastIsDevelop()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Follows the same split as errorLoad: Toast1Command carries the resource id and ToastCommand
     * carries the text.
     */
    override fun toast(resId: Int) {
        val command = Toast1Command(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.toast(resId)
        }
        viewCommands.afterApply(command)
    }

    override fun toast(message: String) {
        val command = ToastCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.toast(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The start function is passed on untouched together with theme and language. The view decides
     * how to call it, so this class never invokes it.
     */
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.startSignInActivity(start, theme, language)
        }
        viewCommands.afterApply(command)
    }

    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.finishActivityWithCode(code)
        }
        viewCommands.afterApply(command)
    }

    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.finishActivity()
        }
        viewCommands.afterApply(command)
    }

    override fun showHeader(url: String) {
        val command = ShowHeaderCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.showHeader(url)
        }
        viewCommands.afterApply(command)
    }

    override fun showPhotos(photos: List<String>) {
        val command = ShowPhotosCommand(photos)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.showPhotos(photos)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The Place is held by reference in ShowCommand, so a replay delivers that same object to the
     * view.
     */
    override fun show(place: Place) {
        val command = ShowCommand(place)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (it in views) {
            it.show(place)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Every command class below is an inner class, so each instance also keeps a reference to this
     * view-state object.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) :
        ViewCommand<PlaceDetailFragmentView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        /**
         * Moxy calls apply only during replay to a newly attached view. The live path goes through
         * the loop in the matching override instead.
         */
        override fun apply(view: PlaceDetailFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }

    inner class ArgLoadCommand :
        ViewCommand<PlaceDetailFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.argLoad()
        }
    }

    /**
     * The tag is the method name, so overloads share "alertDisconnected". Only the command class
     * and its fields tell the three apart.
     */
    inner class AlertDisconnected2Command(val id: Int, val unit: () -> Unit) :
        ViewCommand<PlaceDetailFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.alertDisconnected(id, unit)
        }
    }

    inner class AlertDisconnected1Command(val msg: String, val unit: () -> Unit) :
        ViewCommand<PlaceDetailFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.alertDisconnected(msg, unit)
        }
    }

    inner class AlertErrorCommand(val unit: () -> Unit) :
        ViewCommand<PlaceDetailFragmentView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.alertError(unit)
        }
    }

    inner class AlertDisconnectedCommand(val unit: () -> Unit) :
        ViewCommand<PlaceDetailFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.alertDisconnected(unit)
        }
    }

    inner class InitBottomBarCommand :
        ViewCommand<PlaceDetailFragmentView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.initBottomBar()
        }
    }

    inner class StopLoadingCommand :
        ViewCommand<PlaceDetailFragmentView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand :
        ViewCommand<PlaceDetailFragmentView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.startLoading()
        }
    }

    /**
     * Field id holds the resource id given to errorLoad(resId) and is passed back unchanged on
     * replay.
     */
    inner class ErrorLoad1Command(val id: Int) :
        ViewCommand<PlaceDetailFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class ErrorLoadCommand(val string: String) :
        ViewCommand<PlaceDetailFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.errorLoad(string)
        }
    }

    inner class ToastScreenIsDisabledCommand :
        ViewCommand<PlaceDetailFragmentView>("toastScreenIsDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.toastScreenIsDisabled()
        }
    }

    inner class ToastIsDisabledCommand :
        ViewCommand<PlaceDetailFragmentView>("toastIsDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.toastIsDisabled()
        }
    }

    inner class ToastIsDevelopCommand :
        ViewCommand<PlaceDetailFragmentView>("toastIsDevelop", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.toastIsDevelop()
        }
    }

    inner class Toast1Command(val id: Int) :
        ViewCommand<PlaceDetailFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.toast(id)
        }
    }

    inner class ToastCommand(val string: String) :
        ViewCommand<PlaceDetailFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Keeps all three sign-in arguments, so a replayed command calls startSignInActivity with
     * exactly what the presenter supplied.
     */
    inner class StartSignInActivityCommand(
        val start: (AppCompatActivity, Int, String) -> Unit,
        val theme: Int,
        val language: String
    ) : ViewCommand<PlaceDetailFragmentView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    /**
     * The result code is stored as given, so a replay finishes the activity with that same code.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) :
        ViewCommand<PlaceDetailFragmentView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class FinishActivityCommand :
        ViewCommand<PlaceDetailFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.finishActivity()
        }
    }

    inner class ShowHeaderCommand(val url: String) :
        ViewCommand<PlaceDetailFragmentView>("showHeader", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.showHeader(url)
        }
    }

    inner class ShowPhotosCommand(val photos: List<String>) :
        ViewCommand<PlaceDetailFragmentView>("showPhotos", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.showPhotos(photos)
        }
    }

    /**
     * The field placeEntity is the Place given to show(place), and apply hands it back to the
     * view.
     */
    inner class ShowCommand(val placeEntity: Place) :
        ViewCommand<PlaceDetailFragmentView>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceDetailFragmentView) {
            view.show(placeEntity)
        }
    }
 }

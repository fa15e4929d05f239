/*
 * Buffers and forwards every PlaceMapFragmentView call made by a presenter, so calls made while no
 * view is attached are not lost. Each method wraps its arguments in a matching ViewCommand,
 * registers it with the inherited command queue, passes the call to every attached view, and then
 * tells the queue the command ran. All commands use OneExecutionStateStrategy: a command queued
 * while detached is replayed when a view attaches, then dropped. The inner command classes hold
 * the arguments and re-issue the call through apply during that replay.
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
 * Acts as the view seen by the presenter: the inherited views set holds the attached views, and
 * viewCommands holds commands still waiting to be delivered. Only showPlace is declared by
 * PlaceMapFragmentView itself; the other overrides come from BaseMvpView.
 */
class `PlaceMapFragmentView$$State` : MvpViewState<PlaceMapFragmentView>(), PlaceMapFragmentView {
    /**
     * Each forwarding method follows the same four steps; this one keeps the FragmentActivity and
     * Uri inside the command until it is applied.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        // Queue first, before checking for views, so the call is recorded even when nothing is
        // attached; under OneExecutionStateStrategy this adds the command to the pending list.
        viewCommands.beforeApply(command)

        // With no attached view the method stops here and skips afterApply, leaving the command
        // pending until a view attaches.
        if (hasNotView()) {
            return
        }

        // Every attached view receives the call; with two attached views, both get the same
        // activity and uri.
        views.forEach { it.gotoShowImage(activity, uri) }

        // Under OneExecutionStateStrategy this removes the command from the queue, so a view
        // attaching later does not see it again.
        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so its command carries nothing but the call itself.
     */
    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.argLoad() }

        viewCommands.afterApply(command)
    }

    /**
     * Each of the three alertDisconnected overloads gets its own command class, so a replay calls
     * the overload matching the arguments given: Int resource id here, String message or action
     * alone in the others.
     */
    override fun alertDisconnected(resId: Int, action: () -> Unit) {
        val command = AlertDisconnected2Command(resId, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.alertDisconnected(resId, action) }

        viewCommands.afterApply(command)
    }

    /**
     * The action lambda is stored as is and handed to each view unchanged.
     */
    override fun alertDisconnected(message: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(message, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.alertDisconnected(message, action) }

        viewCommands.afterApply(command)
    }

    /**
     * Holds only the action lambda, passed unchanged to alertError on each view.
     */
    override fun alertError(action: () -> Unit) {
        val command = AlertErrorCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.alertError(action) }

        viewCommands.afterApply(command)
    }

    /**
     * Action-only variant, kept apart from the other two by AlertDisconnectedCommand.
     */
    override fun alertDisconnected(action: () -> Unit) {
        val command = AlertDisconnectedCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.alertDisconnected(action) }

        viewCommands.afterApply(command)
    }

    /**
     * An initBottomBar call made while detached runs once a view attaches.
     */
    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.initBottomBar() }

        viewCommands.afterApply(command)
    }

    /**
     * If startLoading and then stopLoading are both called while detached, both stay queued and
     * are replayed in that order, so the view ends with stopLoading applied last.
     */
    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.stopLoading() }

        viewCommands.afterApply(command)
    }

    /**
     * Neither loading command cancels the other in the queue; each is removed only after it is
     * applied.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.startLoading() }

        viewCommands.afterApply(command)
    }

    /**
     * Int variant of errorLoad, wrapped in ErrorLoad1Command; the String variant below uses
     * ErrorLoadCommand.
     */
    override fun errorLoad(resId: Int) {
        val command = ErrorLoad1Command(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorLoad(resId) }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(message: String) {
        val command = ErrorLoadCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.errorLoad(message) }

        viewCommands.afterApply(command)
    }

    /**
     * The three argument-free toast-style calls each map to their own argument-free command class.
     */
    override fun toastScreenIsDisabled() {
        val command = ToastScreenIsDisabledCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.toastScreenIsDisabled() }

        viewCommands.afterApply(command)
    }

    override fun toastIsDisabled() {
        val command = ToastIsDisabledCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.toastIsDisabled() }

        viewCommands.afterApply(command)
    }

    override fun toastIsDevelop() {
        val command = ToastIsDevelopCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.toastIsDevelop() }

        viewCommands.afterApply(command)
    }

    /**
     * toast overloads split like errorLoad: Int goes to Toast1Command, String to ToastCommand.
     */
    override fun toast(resId: Int) {
        val command = Toast1Command(resId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.toast(resId) }

        viewCommands.afterApply(command)
    }

    override fun toast(message: String) {
        val command = ToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.toast(message) }

        viewCommands.afterApply(command)
    }

    /**
     * The start lambda is not called here; it is stored with theme and language and passed to each
     * view, which decides when to invoke it.
     */
    override fun startSignInActivity(start: (activity: AppCompatActivity, requestCode: Int, themeId: String) -> Unit, theme: Int, language: String) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.startSignInActivity(start, theme, language) }

        viewCommands.afterApply(command)
    }

    /**
     * The code is stored in the command so a delayed replay passes the same value.
     */
    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.finishActivityWithCode(code) }

        viewCommands.afterApply(command)
    }

    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.finishActivity() }

        viewCommands.afterApply(command)
    }

    /**
     * The Place reference is held in the command until a view applies it.
     */
    override fun showPlace(place: Place) {
        val command = ShowPlaceCommand(place)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showPlace(place) }

        viewCommands.afterApply(command)
    }

    /**
     * Command classes are inner, so each keeps a reference to this state object; apply re-issues
     * the stored call on the given view.
     */
    inner class GotoShowImageCommand(
        val activity: FragmentActivity,
        val uri: Uri) : ViewCommand<PlaceMapFragmentView>("gotoShowImage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }

    /**
     * apply is what the queue runs when replaying a pending command onto a newly attached view.
     */
    inner class ArgLoadCommand : ViewCommand<PlaceMapFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.argLoad()
        }
    }

    /**
     * Shares the tag alertDisconnected with the other two overload commands;
     * OneExecutionStateStrategy adds and removes the exact command instance, so the shared tag
     * does not merge them.
     */
    inner class AlertDisconnected2Command(
        val id: Int,
        val unit: () -> Unit) : ViewCommand<PlaceMapFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.alertDisconnected(id, unit)
        }
    }

    inner class AlertDisconnected1Command(
        val msg: String,
        val unit: () -> Unit) : ViewCommand<PlaceMapFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.alertDisconnected(msg, unit)
        }
    }

    inner class AlertErrorCommand(
        val unit: () -> Unit) : ViewCommand<PlaceMapFragmentView>("alertError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.alertError(unit)
        }
    }

    inner class AlertDisconnectedCommand(
        val unit: () -> Unit) : ViewCommand<PlaceMapFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.alertDisconnected(unit)
        }
    }

    inner class InitBottomBarCommand : ViewCommand<PlaceMapFragmentView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.initBottomBar()
        }
    }

    inner class StopLoadingCommand : ViewCommand<PlaceMapFragmentView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand : ViewCommand<PlaceMapFragmentView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.startLoading()
        }
    }

    /**
     * Stores the Int as id and passes it back to the Int overload of errorLoad.
     */
    inner class ErrorLoad1Command(
        val id: Int) : ViewCommand<PlaceMapFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class ErrorLoadCommand(
        val string: String) : ViewCommand<PlaceMapFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.errorLoad(string)
        }
    }

    inner class ToastScreenIsDisabledCommand : ViewCommand<PlaceMapFragmentView>("toastScreenIsDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.toastScreenIsDisabled()
        }
    }

    inner class ToastIsDisabledCommand : ViewCommand<PlaceMapFragmentView>("toastIsDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.toastIsDisabled()
        }
    }

    inner class ToastIsDevelopCommand : ViewCommand<PlaceMapFragmentView>("toastIsDevelop", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.toastIsDevelop()
        }
    }

    /**
     * Same shape as ErrorLoad1Command, with the tag toast.
     */
    inner class Toast1Command(
        val id: Int) : ViewCommand<PlaceMapFragmentView>("toast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.toast(id)
        }
    }

    inner class ToastCommand(
        val string: String) : ViewCommand<PlaceMapFragmentView>("toast", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Keeps all three startSignInActivity arguments, including the function-typed start, until
     * replay.
     */
    inner class StartSignInActivityCommand(
        val start: (activity: AppCompatActivity, requestCode: Int, themeId: String) -> Unit,
        val theme: Int,
        val language: String) : ViewCommand<PlaceMapFragmentView>("startSignInActivity", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class FinishActivityWithCodeCommand(
        val code: Int) : ViewCommand<PlaceMapFragmentView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class FinishActivityCommand : ViewCommand<PlaceMapFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PlaceMapFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * After it is applied once, afterApply removes it, so a later reattach does not show the place
     * again.
     */
    inner class ShowPlaceCommand(
        val place: Place) : ViewCommand<PlaceMapFragmentView>("showPlace", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceMapFragmentView) {
            view.showPlace(place)
        }
    }
}

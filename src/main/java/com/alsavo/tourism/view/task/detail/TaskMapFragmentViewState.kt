/*
 * Implements the map view for Moxy by turning each call into a command object and forwarding the
 * call to every attached view. Each override builds its command and passes it to
 * viewCommands.beforeApply. If no view is attached it returns at that point; otherwise it calls
 * the same method on each view and then passes the command to afterApply. Under the one-execution
 * strategy, beforeApply queues the command and afterApply removes it. A call made while the screen
 * is detached therefore waits in the queue and is replayed once when a view attaches. The inner
 * command classes keep the call's arguments so that replay repeats the call exactly.
 */
package com.alsavo.tourism.view.task.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.tourism.data.entities.Curve
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Beyond the three map calls, the overridden methods come from BaseMvpView, which
 * TaskMapFragmentView extends, so every call on the contract goes through this queue.
 */
class `TaskMapFragmentView$$State` : MvpViewState<TaskMapFragmentView>(), TaskMapFragmentView {
    override fun showTask(curve: Curve) {
        val command = ShowTaskCommand(curve)
        // This must come before the view check, because it is what queues the command; a call made
        // with no view attached is kept for later instead of lost.
        viewCommands.beforeApply(command)

        // Example: showTask(curve) made while the fragment is detached leaves ShowTaskCommand
        // queued and returns here; when a view attaches, the queue calls showTask(curve) on it
        // once.
        if (hasNotView())
            return

        // Every attached view gets the call directly here, and the command object is not applied
        // in this path.
        for (view in views) {
            view.showTask(curve)
        }

        // This runs only after a live delivery and removes the queued command, so a later attach
        // does not show the same task again.
        viewCommands.afterApply(command)
    }

    override fun showPlaces(places: List<Place>) {
        // The command stores the list it is given without copying it; an empty list is queued and
        // forwarded like any other.
        val command = ShowPlacesCommand(places)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showPlaces(places)
        }

        viewCommands.afterApply(command)
    }

    override fun showPath(path: Path) {
        // The path follows the same queue-then-deliver sequence as showTask.
        val command = ShowPathCommand(path)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.showPath(path)
        }

        viewCommands.afterApply(command)
    }

    override fun finishActivity() {
        // A finish requested while no view is attached stays queued and runs on the next view that
        // attaches.
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.finishActivity()
        }

        viewCommands.afterApply(command)
    }

    override fun finishActivityWithCode(resultCode: Int) {
        // The result code is passed through unchanged, both to live views and into the queued
        // command for replay.
        val command = FinishActivityWithCodeCommand(resultCode)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.finishActivityWithCode(resultCode)
        }

        viewCommands.afterApply(command)
    }

    override fun startSignInActivity(
        start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit,
        theme: Int,
        language: String
    ) {
        // The launcher lambda is stored together with theme and language, so a replay invokes
        // startSignInActivity with the same three values.
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.startSignInActivity(start, theme, language)
        }

        viewCommands.afterApply(command)
    }

    override fun toast(message: String) {
        // The String and Int toast overloads get separate command classes, ToastCommand and
        // Toast1Command, because a replay must call the matching overload.
        val command = ToastCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.toast(message)
        }

        viewCommands.afterApply(command)
    }

    override fun toast(message: Int) {
        // This is the Int overload; its value travels in Toast1Command.id.
        val command = Toast1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.toast(message)
        }

        viewCommands.afterApply(command)
    }

    override fun toastIsDevelop() {
        val command = ToastIsDevelopCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.toastIsDevelop()
        }

        viewCommands.afterApply(command)
    }

    override fun toastIsDisabled() {
        val command = ToastIsDisabledCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.toastIsDisabled()
        }

        viewCommands.afterApply(command)
    }

    override fun toastScreenIsDisabled() {
        val command = ToastScreenIsDisabledCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.toastScreenIsDisabled()
        }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(message: String) {
        // Like toast, errorLoad has one command class per overload, so a queued error replays with
        // the same kind of argument.
        val command = ErrorLoadCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.errorLoad(message)
        }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(message: Int) {
        val command = ErrorLoad1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.errorLoad(message)
        }

        viewCommands.afterApply(command)
    }

    override fun startLoading() {
        // Start and stop loading are separate commands, so if both are issued while detached, the
        // replay runs them in the order they were called.
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.startLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.stopLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.initBottomBar()
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(action: () -> Unit) {
        // The action lambda is held by the queued command until a view receives it.
        val command = AlertDisconnectedCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.alertDisconnected(action)
        }

        viewCommands.afterApply(command)
    }

    override fun alertError(action: () -> Unit) {
        val command = AlertErrorCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.alertError(action)
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(message: String, action: () -> Unit) {
        // This is the String-message overload, recorded as AlertDisconnected1Command so that the
        // replay picks the same overload.
        val command = AlertDisconnected1Command(message, action)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.alertDisconnected(message, action)
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(message: Int, action: () -> Unit) {
        // This is the Int-message overload, recorded as AlertDisconnected2Command.
        val command = AlertDisconnected2Command(message, action)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.alertDisconnected(message, action)
        }

        viewCommands.afterApply(command)
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.argLoad()
        }

        viewCommands.afterApply(command)
    }

    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        // While the command waits in the queue it keeps a reference to the passed activity and
        // uri.
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        for (view in views) {
            view.gotoShowImage(activity, uri)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the activity and uri until apply repeats gotoShowImage on the view that attaches.
     */
    inner class GotoShowImageCommand(
        val activity: FragmentActivity,
        val uri: Uri
    ) : ViewCommand<TaskMapFragmentView>(
        "gotoShowImage",
        OneExecutionStateStrategy::class.java
    ) {

        /**
         * Moxy calls apply when it replays the queued command on a newly attached view.
         */
        override fun apply(view: TaskMapFragmentView) {
            view.gotoShowImage(activity, uri)
        }

    }

    /**
     * Has no arguments, so a replay calls argLoad exactly as a live delivery would.
     */
    inner class ArgLoadCommand : ViewCommand<TaskMapFragmentView>(
        "argLoad",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.argLoad()
        }

    }

    /**
     * Int-message variant of alertDisconnected. Its tag matches the other two overloads, but the
     * one-execution strategy adds and removes each instance separately, so none replaces another.
     */
    inner class AlertDisconnected2Command(
        val id: Int,
        val unit: () -> Unit
    ) : ViewCommand<TaskMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.alertDisconnected(id, unit)
        }

    }

    /**
     * String-message variant that shares the alertDisconnected tag with the other two variants.
     */
    inner class AlertDisconnected1Command(
        val msg: String,
        val unit: () -> Unit
    ) : ViewCommand<TaskMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.alertDisconnected(msg, unit)
        }

    }

    /**
     * Keeps the error dialog's action so the replayed alert runs the same lambda.
     */
    inner class AlertErrorCommand(
        val unit: () -> Unit
    ) : ViewCommand<TaskMapFragmentView>(
        "alertError",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.alertError(unit)
        }

    }

    /**
     * This is the variant without a message; it passes only the action on replay.
     */
    inner class AlertDisconnectedCommand(
        val unit: () -> Unit
    ) : ViewCommand<TaskMapFragmentView>(
        "alertDisconnected",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.alertDisconnected(unit)
        }

    }

    /**
     * Replays initBottomBar with no arguments.
     */
    inner class InitBottomBarCommand : ViewCommand<TaskMapFragmentView>(
        "initBottomBar",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.initBottomBar()
        }

    }

    /**
     * Paired with StartLoadingCommand. Each is queued on its own, so an unmatched start replays
     * without a stop.
     */
    inner class StopLoadingCommand : ViewCommand<TaskMapFragmentView>(
        "stopLoading",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.stopLoading()
        }

    }

    inner class StartLoadingCommand : ViewCommand<TaskMapFragmentView>(
        "startLoading",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.startLoading()
        }

    }

    /**
     * Int form of errorLoad; it shares the errorLoad tag with ErrorLoadCommand.
     */
    inner class ErrorLoad1Command(
        val id: Int
    ) : ViewCommand<TaskMapFragmentView>(
        "errorLoad",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.errorLoad(id)
        }

    }

    /**
     * String form of errorLoad; apply hands the stored string back to the matching overload.
     */
    inner class ErrorLoadCommand(
        val string: String
    ) : ViewCommand<TaskMapFragmentView>(
        "errorLoad",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.errorLoad(string)
        }

    }

    /**
     * Each of the three toast-style notices without arguments has its own command and tag.
     */
    inner class ToastScreenIsDisabledCommand : ViewCommand<TaskMapFragmentView>(
        "toastScreenIsDisabled",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.toastScreenIsDisabled()
        }

    }

    inner class ToastIsDisabledCommand : ViewCommand<TaskMapFragmentView>(
        "toastIsDisabled",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.toastIsDisabled()
        }

    }

    inner class ToastIsDevelopCommand : ViewCommand<TaskMapFragmentView>(
        "toastIsDevelop",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.toastIsDevelop()
        }

    }

    /**
     * Int form of toast; it shares the toast tag with ToastCommand.
     */
    inner class Toast1Command(
        val id: Int
    ) : ViewCommand<TaskMapFragmentView>(
        "toast",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.toast(id)
        }

    }

    inner class ToastCommand(
        val string: String
    ) : ViewCommand<TaskMapFragmentView>(
        "toast",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.toast(string)
        }

    }

    /**
     * Holds the sign-in launcher with its theme and language until a view can run it.
     */
    inner class StartSignInActivityCommand(
        val start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit,
        val theme: Int,
        val language: String
    ) : ViewCommand<TaskMapFragmentView>(
        "startSignInActivity",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.startSignInActivity(start, theme, language)
        }

    }

    /**
     * Keeps the result code so that a delayed finish reports the same value.
     */
    inner class FinishActivityWithCodeCommand(
        val code: Int
    ) : ViewCommand<TaskMapFragmentView>(
        "finishActivityWithCode",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.finishActivityWithCode(code)
        }

    }

    /**
     * Replays finishActivity on the first view to attach after a detached call.
     */
    inner class FinishActivityCommand : ViewCommand<TaskMapFragmentView>(
        "finishActivity",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.finishActivity()
        }

    }

    /**
     * Carries the Path for a delayed showPath.
     */
    inner class ShowPathCommand(
        val path: Path
    ) : ViewCommand<TaskMapFragmentView>(
        "showPath",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.showPath(path)
        }

    }

    /**
     * Carries the list of places exactly as passed to showPlaces.
     */
    inner class ShowPlacesCommand(
        val places: List<Place>
    ) : ViewCommand<TaskMapFragmentView>(
        "showPlaces",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TaskMapFragmentView) {
            view.showPlaces(places)
        }

    }

    /**
     * Carries the Curve given to showTask, so the replay shows the same task.
     */
    inner class ShowTaskCommand(
        val curve: Curve
    ) : ViewCommand<TaskMapFragmentView>(
        "showTask",
        OneExecutionStateStrategy::class.java
    ) {

        /**
         * Repeats showTask on the attaching view, after which afterApply removes the command from
         * the queue.
         */
        override fun apply(view: TaskMapFragmentView) {
            view.showTask(curve)
        }

    }

}

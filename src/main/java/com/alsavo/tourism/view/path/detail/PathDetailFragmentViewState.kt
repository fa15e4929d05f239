/*
 * Relays every call on the path detail view contract to all attached views, and keeps a command
 * queue that Moxy uses to catch up views that attach later. Each public method wraps its arguments
 * in a matching inner command and hands it to viewCommands.beforeApply. It then forwards the call
 * to each view in views and finally calls viewCommands.afterApply. All commands use
 * OneExecutionStateStrategy, so a command stays queued until it has been applied once and is then
 * dropped. When no view is attached, the method returns early and the command stays queued, and
 * its apply method later replays it on the view that attaches.
 */
package com.alsavo.tourism.view.path.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.tourism.data.entities.Path
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy finds the view state by this exact class name
class `PathDetailFragmentView$$State` :
    MvpViewState<PathDetailFragmentView>(), PathDetailFragmentView {

    /**
     * Wraps the path so that ShowCommand.apply can replay it if no view receives it now.
     */
    override fun show(pathEntity: Path) {
        val command = ShowCommand(pathEntity)
        // Must run before the early return: queueing the command first is what lets a view that is
        // not yet attached still get this call later.
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped, so the one-execution command is not
        // removed and waits in the queue.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the same Path instance; with two views attached, each gets the
        // call once.
        for (it in views) {
            it.show(pathEntity)
        }

        // Only here, after delivery, does the one-execution strategy drop the command; without
        // this step show would be replayed again on the next attach.
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps a reference to this same list object, so any change made to the list
     * before a replay is what the view receives then.
     */
    override fun showPhotos(photos: MutableList<String>) {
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
     * Same queue-then-forward sequence as show; ShowHeaderCommand holds the header string until it
     * has been delivered.
     */
    override fun showHeader(header: String) {
        val command = ShowHeaderCommand(header)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showHeader(header)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Takes no arguments, so a queued FinishActivityCommand replays identically on whichever view
     * attaches next.
     */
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

    /**
     * The result code is kept as FinishActivityWithCodeCommand.code; for example, a code of 5
     * passed while no view is attached reaches the next attached view as 5.
     */
    override fun finishActivityWithCode(resultCode: Int) {
        val command = FinishActivityWithCodeCommand(resultCode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.finishActivityWithCode(resultCode)
        }

        viewCommands.afterApply(command)
    }

    /**
     * All three arguments, the start lambda included, are captured in the command, so a replay
     * calls the view with exactly what was passed here.
     */
    override fun startSignInActivity(
        start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit,
        theme: Int,
        language: String
    ) {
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

    /**
     * The String overload uses ToastCommand and the Int overload uses Toast1Command; both carry
     * the tag toast, so only the command class tells them apart.
     */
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
     * The Int message travels in Toast1Command.id and is passed back through the Int overload on
     * replay.
     */
    override fun toast(message: Int) {
        val command = Toast1Command(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.toast(message)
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

    /**
     * Each call queues its own command object, so two calls made while no view is attached lead to
     * two deliveries when a view attaches.
     */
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

    /**
     * As with toast, the String and Int overloads use ErrorLoadCommand and ErrorLoad1Command,
     * which share the tag errorLoad.
     */
    override fun errorLoad(error: String) {
        val command = ErrorLoadCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.errorLoad(error)
        }

        viewCommands.afterApply(command)
    }

    override fun errorLoad(error: Int) {
        val command = ErrorLoad1Command(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.errorLoad(error)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Loading calls replay in call order: if startLoading and then stopLoading run while no view
     * is attached, an attaching view gets startLoading first, then stopLoading.
     */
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

    /**
     * Queued like the other calls, so a view attached after this call still receives initBottomBar
     * through replay.
     */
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
     * The action lambda is stored in AlertDisconnectedCommand and handed to each view unchanged;
     * when it runs is up to the view.
     */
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

    /**
     * The three alertDisconnected overloads map to AlertDisconnectedCommand,
     * AlertDisconnected1Command and AlertDisconnected2Command, all tagged alertDisconnected.
     */
    override fun alertDisconnected(message: String, action: () -> Unit) {
        val command = AlertDisconnected1Command(message, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.alertDisconnected(message, action)
        }

        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(message: Int, action: () -> Unit) {
        val command = AlertDisconnected2Command(message, action)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.alertDisconnected(message, action)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries no data; it is queued and forwarded like the other argument-free calls.
     */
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
     * The activity is captured at call time, so a replay to a later view passes this same activity
     * and uri, not one taken from the new view.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.gotoShowImage(activity, uri)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The first ViewCommand argument is the command's tag and the second is the strategy that
     * decides how the queue keeps and drops it.
     */
    inner class ShowHeaderCommand(val header: String) :
        ViewCommand<PathDetailFragmentView>(
            "showHeader",
            OneExecutionStateStrategy::class.java
        ) {

        /**
         * Moxy calls this when replaying the queued command to an attaching view; direct calls
         * above bypass it.
         */
        override fun apply(view: PathDetailFragmentView) {
            view.showHeader(header)
        }
    }

    inner class ShowPhotosCommand(val photos: MutableList<String>) :
        ViewCommand<PathDetailFragmentView>(
            "showPhotos",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.showPhotos(photos)
        }
    }

    /**
     * Holds the Path given to show until it has reached a view once.
     */
    inner class ShowCommand(val pathEntity: Path) :
        ViewCommand<PathDetailFragmentView>(
            "show",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.show(pathEntity)
        }
    }

    inner class FinishActivityCommand :
        ViewCommand<PathDetailFragmentView>(
            "finishActivity",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * code holds the resultCode argument of finishActivityWithCode.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) :
        ViewCommand<PathDetailFragmentView>(
            "finishActivityWithCode",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * Stores the launcher lambda together with its theme and language, so the deferred call
     * matches the original one.
     */
    inner class StartSignInActivityCommand(
        val start: (activity: AppCompatActivity, theme: Int, language: String) -> Unit,
        val theme: Int,
        val language: String
    ) :
        ViewCommand<PathDetailFragmentView>(
            "startSignInActivity",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class ToastCommand(val string: String) :
        ViewCommand<PathDetailFragmentView>(
            "toast",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Int counterpart of ToastCommand; id is the Int message argument.
     */
    inner class Toast1Command(val id: Int) :
        ViewCommand<PathDetailFragmentView>(
            "toast",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.toast(id)
        }
    }


    inner class ToastIsDevelopCommand :
        ViewCommand<PathDetailFragmentView>(
            "toastIsDevelop",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.toastIsDevelop()
        }
    }

    inner class ToastIsDisabledCommand :
        ViewCommand<PathDetailFragmentView>(
            "toastIsDisabled",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.toastIsDisabled()
        }
    }

    /**
     * Like the two commands above, it has no fields; apply only calls the matching method on the
     * view.
     */
    inner class ToastScreenIsDisabledCommand :
        ViewCommand<PathDetailFragmentView>(
            "toastScreenIsDisabled",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.toastScreenIsDisabled()
        }
    }

    inner class ErrorLoadCommand(val string: String) :
        ViewCommand<PathDetailFragmentView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.errorLoad(string)
        }
    }

    /**
     * Int counterpart of ErrorLoadCommand; id is the Int error argument.
     */
    inner class ErrorLoad1Command(val id: Int) :
        ViewCommand<PathDetailFragmentView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.errorLoad(id)
        }
    }

    inner class StartLoadingCommand :
        ViewCommand<PathDetailFragmentView>(
            "startLoading",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.startLoading()
        }
    }

    /**
     * Queued after any earlier StartLoadingCommand, which keeps the start-then-stop order on
     * replay.
     */
    inner class StopLoadingCommand :
        ViewCommand<PathDetailFragmentView>(
            "stopLoading",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.stopLoading()
        }
    }

    inner class InitBottomBarCommand :
        ViewCommand<PathDetailFragmentView>(
            "initBottomBar",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * unit is the action lambda; apply hands it to the view without calling it.
     */
    inner class AlertDisconnectedCommand(val unit: () -> Unit) :
        ViewCommand<PathDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.alertDisconnected(unit)
        }
    }

    inner class AlertErrorCommand(val unit: () -> Unit) :
        ViewCommand<PathDetailFragmentView>(
            "alertError",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.alertError(unit)
        }
    }

    inner class AlertDisconnected1Command(val msg: String, val unit: () -> Unit) :
        ViewCommand<PathDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.alertDisconnected(msg, unit)
        }
    }

    /**
     * id is the Int message of the third alertDisconnected overload, passed back together with its
     * action.
     */
    inner class AlertDisconnected2Command(val id: Int, val unit: () -> Unit) :
        ViewCommand<PathDetailFragmentView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.alertDisconnected(id, unit)
        }
    }

    inner class ArgLoadCommand :
        ViewCommand<PathDetailFragmentView>(
            "argLoad",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(view: PathDetailFragmentView) {
            view.argLoad()
        }
    }

    /**
     * Holds the activity and uri until delivered; apply passes both to the view as they were
     * given.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) :
        ViewCommand<PathDetailFragmentView>(
            "gotoShowImage",
            OneExecutionStateStrategy::class.java
        ) {

        /**
         * Replays gotoShowImage with the captured values rather than anything taken from the
         * receiving view.
         */
        override fun apply(view: PathDetailFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }
}

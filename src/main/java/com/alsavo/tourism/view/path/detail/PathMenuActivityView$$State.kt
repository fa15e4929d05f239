/*
 * Records and forwards every call made on PathMenuActivityView to the attached views through
 * Moxy's view-state command queue. Each interface method builds a matching ViewCommand, registers
 * it with viewCommands.beforeApply, calls the same method on every attached view, and then calls
 * viewCommands.afterApply. Every command uses OneExecutionStateStrategy, so a call made while no
 * view is attached stays queued and is replayed once to the next view that attaches. A call that
 * reaches a view is dropped from the queue after it runs. Calls therefore reach views in the order
 * they were made, whether delivered at once or replayed.
 */
package com.alsavo.tourism.view.path.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.tourism.data.entities.Path
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself so the presenter can hold this object as its view; the view
 * set and the viewCommands queue it uses come from MvpViewState.
 */
class `PathMenuActivityView$$State` : MvpViewState<PathMenuActivityView>(), PathMenuActivityView {
    /**
     * Stored form of a showBottomBar call; Moxy calls apply on it when it replays the queue into a
     * view that attaches later.
     */
    inner class ShowBottomBarCommand : ViewCommand<PathMenuActivityView>(
            "showBottomBar",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.showBottomBar()
        }
    }

    override fun showBottomBar() {
        val command = ShowBottomBarCommand()
        // The command is queued before the view check so the call survives when no view is
        // attached; with this strategy beforeApply simply appends it.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here and leaves the command queued; skipping
        // afterApply is what keeps it for replay.
        if (hasNotView()) return

        // Every attached view gets the call, so with two views the bottom bar is shown on both.
        views.forEach {
            it.showBottomBar()
        }

        // Under OneExecutionStateStrategy this removes the command again, so a view that attaches
        // later does not show the bottom bar a second time.
        viewCommands.afterApply(command)
    }

    inner class HideBottombarCommand : ViewCommand<PathMenuActivityView>(
            "hideBottombar",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.hideBottombar()
        }
    }

    override fun hideBottombar() {
        val command = HideBottombarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.hideBottombar()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the title until it is applied; a title set while detached is shown to the next view
     * and then discarded.
     */
    inner class SetTitleCommand(val title: String) : ViewCommand<PathMenuActivityView>(
            "setTitle",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.setTitle(title)
        }
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setTitle(title)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the Path passed to show under the name pathEntity, matching the parameter name in
     * PathMenuActivityView, and passes it back unchanged in apply.
     */
    inner class ShowCommand(val pathEntity: Path) : ViewCommand<PathMenuActivityView>(
            "show",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.show(pathEntity)
        }
    }

    /**
     * Each call queues its own command, so showing two paths while detached replays both, the
     * second after the first.
     */
    override fun show(path: Path) {
        val command = ShowCommand(path)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.show(path)
        }

        viewCommands.afterApply(command)
    }

    inner class FinishActivityCommand : ViewCommand<PathMenuActivityView>(
            "finishActivity",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.finishActivity()
        }
    }

    /**
     * As with the other calls, a finish requested while no view is attached is queued and runs as
     * soon as a view attaches.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.finishActivity()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries the integer code given to finishActivityWithCode unchanged to the view; what the
     * code means is decided by the view.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<PathMenuActivityView>(
            "finishActivityWithCode",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.finishActivityWithCode(code)
        }
    }

    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.finishActivityWithCode(code)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the start callback, theme and language together so a queued sign-in request replays
     * with the same arguments; the callback object stays referenced while the command is queued.
     */
    inner class StartSignInActivityCommand(
            val start: (activity: AppCompatActivity, code: Int, userMessage: String) -> Unit,
            val theme: Int,
            val language: String
    ) : ViewCommand<PathMenuActivityView>(
            "startSignInActivity",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    override fun startSignInActivity(
            start: (activity: AppCompatActivity, code: Int, userMessage: String) -> Unit,
            theme: Int,
            language: String
    ) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)

        // A sign-in request made while detached waits here, so the view's startSignInActivity runs
        // only after a view attaches.
        if (hasNotView()) return

        views.forEach {
            it.startSignInActivity(start, theme, language)
        }

        viewCommands.afterApply(command)
    }

    inner class ToastCommand(val string: String) : ViewCommand<PathMenuActivityView>(
            "toast",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.toast(string)
        }
    }

    override fun toast(string: String) {
        val command = ToastCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.toast(string)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Command for the Int overload of toast; it shares the tag toast with ToastCommand and is told
     * apart only by its class and the apply call it makes.
     */
    inner class Toast1Command(val id : Int) : ViewCommand<PathMenuActivityView>(
            "toast",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.toast(id)
        }
    }

    override fun toast(id: Int) {
        val command = Toast1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.toast(id)
        }

        viewCommands.afterApply(command)
    }

    inner class ToastIsDevelopCommand : ViewCommand<PathMenuActivityView>(
            "toastIsDevelop",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.toastIsDevelop()
        }
    }

    /**
     * The command takes no arguments, yet queued duplicates are still kept separately, and each
     * one replays.
     */
    override fun toastIsDevelop() {
        val command = ToastIsDevelopCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.toastIsDevelop()
        }

        viewCommands.afterApply(command)
    }

    inner class ToastIsDisabledCommand : ViewCommand<PathMenuActivityView>(
            "toastIsDisabled",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.toastIsDisabled()
        }
    }

    override fun toastIsDisabled() {
        val command = ToastIsDisabledCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.toastIsDisabled()
        }

        viewCommands.afterApply(command)
    }

    inner class ToastScreenIsDisabledCommand : ViewCommand<PathMenuActivityView>(
            "toastScreenIsDisabled",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.toastScreenIsDisabled()
        }
    }

    override fun toastScreenIsDisabled() {
        val command = ToastScreenIsDisabledCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.toastScreenIsDisabled()
        }

        viewCommands.afterApply(command)
    }

    inner class ErrorLoadCommand(val string: String) : ViewCommand<PathMenuActivityView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.errorLoad(string)
        }
    }

    override fun errorLoad(string: String) {
        val command = ErrorLoadCommand(string)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.errorLoad(string)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Int overload of errorLoad, sharing the errorLoad tag with ErrorLoadCommand; both overloads
     * are queued independently, so an error reported twice while detached is delivered twice on
     * attach.
     */
    inner class ErrorLoad1Command(val id: Int) : ViewCommand<PathMenuActivityView>(
            "errorLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.errorLoad(id)
        }
    }

    override fun errorLoad(id: Int) {
        val command = ErrorLoad1Command(id)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.errorLoad(id)
        }

        viewCommands.afterApply(command)
    }

    inner class StartLoadingCommand : ViewCommand<PathMenuActivityView>(
            "startLoading",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.startLoading()
        }
    }

    /**
     * startLoading and stopLoading are separate one-shot commands, so if both are called while
     * detached they replay in call order, start before stop.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.startLoading()
        }

        viewCommands.afterApply(command)
    }

    inner class StopLoadingCommand : ViewCommand<PathMenuActivityView>(
            "stopLoading",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.stopLoading()
        }
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.stopLoading()
        }

        viewCommands.afterApply(command)
    }

    inner class InitBottomBarCommand : ViewCommand<PathMenuActivityView>(
            "initBottomBar",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.initBottomBar()
        }
    }

    /**
     * This call is one-shot as well: a view that attaches after it was already delivered does not
     * get initBottomBar again.
     */
    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.initBottomBar()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the callback to hand to the view's alert; the lambda is passed through untouched and
     * is never invoked here.
     */
    inner class AlertDisconnectedCommand(val unit: () -> Unit) : ViewCommand<PathMenuActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.alertDisconnected(unit)
        }
    }

    override fun alertDisconnected(unit: () -> Unit) {
        val command = AlertDisconnectedCommand(unit)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.alertDisconnected(unit)
        }

        viewCommands.afterApply(command)
    }

    inner class AlertErrorCommand(val unit: () -> Unit) : ViewCommand<PathMenuActivityView>(
            "alertError",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.alertError(unit)
        }
    }

    /**
     * Queues the same way as alertDisconnected: the callback waits inside the command if no view
     * is attached.
     */
    override fun alertError(unit: () -> Unit) {
        val command = AlertErrorCommand(unit)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.alertError(unit)
        }

        viewCommands.afterApply(command)
    }

    /**
     * This overload carries a message string, and AlertDisconnected2Command carries an Int
     * instead; all three disconnected variants share the alertDisconnected tag.
     */
    inner class AlertDisconnected1Command(val msg: String, val unit: () -> Unit) : ViewCommand<PathMenuActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.alertDisconnected(msg, unit)
        }
    }

    override fun alertDisconnected(msg: String, unit: () -> Unit) {
        val command = AlertDisconnected1Command(msg, unit)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.alertDisconnected(msg, unit)
        }

        viewCommands.afterApply(command)
    }

    inner class AlertDisconnected2Command(val id: Int, val unit: () -> Unit) : ViewCommand<PathMenuActivityView>(
            "alertDisconnected",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.alertDisconnected(id, unit)
        }
    }

    /**
     * The id is passed through as given, whether 0 or any other Int; this state does not check it.
     */
    override fun alertDisconnected(id: Int, unit: () -> Unit) {
        val command = AlertDisconnected2Command(id, unit)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.alertDisconnected(id, unit)
        }

        viewCommands.afterApply(command)
    }

    inner class ArgLoadCommand : ViewCommand<PathMenuActivityView>(
            "argLoad",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.argLoad()
        }
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.argLoad()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps a FragmentActivity reference inside the command, so an image request queued while no
     * view is attached holds that activity until the command is replayed and removed.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) : ViewCommand<PathMenuActivityView>(
            "gotoShowImage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PathMenuActivityView) {
            view.gotoShowImage(activity, uri)
        }
    }

    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // The activity passed in is forwarded as given and is not replaced with the attached
        // view's own activity.
        views.forEach {
            it.gotoShowImage(activity, uri)
        }

        viewCommands.afterApply(command)
    }

}

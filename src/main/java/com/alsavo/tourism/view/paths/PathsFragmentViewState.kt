/*
 * Relays each call made on the paths view to the attached views, and keeps a command queue for
 * Moxy so that calls made while no view is attached are not lost. Each override follows the same
 * steps. It wraps its arguments in a matching inner ViewCommand, hands that command to
 * viewCommands.beforeApply, and stops if no view is attached. Otherwise it calls the same method
 * on every attached view and then passes the command to afterApply. Every command uses
 * OneExecutionStateStrategy, so a call that has already reached the views is not replayed later.
 */
package com.alsavo.tourism.view.paths

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The presenter talks to this object as its PathsFragmentView; views and viewCommands are
 * inherited from MvpViewState, which replays still-queued commands through their apply methods
 * when a view attaches.
 */
class `PathsFragmentView$$State`: MvpViewState<PathsFragmentView>(), PathsFragmentView {

    /**
     * For example, show(listOf(a, b)) with two attached views calls show on both views with that
     * same list and then drops the command. With no view attached, the command stays queued, and
     * the next view to attach receives show(listOf(a, b)) once.
     */
    override fun show(lst: List<*>) {
        val command = ShowCommand(lst)
        // Queueing must happen before the view check, because the early return below would
        // otherwise lose a call made while the screen is detached.
        this.viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays in viewCommands until a view
        // attaches and MvpViewState replays it.
        if (hasNotView()) return
        for (it in this.views) {
            it.show(lst)
        }
        // Under OneExecutionStateStrategy, afterApply removes the command that was just delivered,
        // so re-attaching a view does not show the list again.
        this.viewCommands.afterApply(command)
    }

    /**
     * Holds the list reference passed to show and hands that same reference to the view in apply,
     * keeping the element type as List<*> throughout.
     */
    inner class ShowCommand(val list: List<*>): ViewCommand<PathsFragmentView>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.show(list)
        }
    }

    /**
     * Same queue-then-deliver steps as show, with no arguments to store; a finish requested while
     * detached is performed by the next attached view.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.finishActivity()
        }
        this.viewCommands.afterApply(command)
    }

    inner class FinishActivityCommand: ViewCommand<PathsFragmentView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * The result code is captured in the command, so a delayed delivery still finishes with the
     * value given at call time.
     */
    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.finishActivityWithCode(code)
        }
        this.viewCommands.afterApply(command)
    }

    inner class FinishActivityWithCodeCommand(val code: Int): ViewCommand<PathsFragmentView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * The start function, theme and language are only passed through; this class never invokes
     * start itself, so running it is up to each view's implementation.
     */
    override fun startSignInActivity(
        start: (AppCompatActivity, Int, String) -> Unit,
        theme: Int,
        language: String
    ) {
        val command = StartSignInActivityCommand(start, theme, language)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.startSignInActivity(start, theme, language)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Stores the launcher function together with its theme and language, so a replay after
     * re-attachment uses exactly the values from the original call.
     */
    inner class StartSignInActivityCommand(val start: (AppCompatActivity, Int, String) -> Unit, val theme: Int, val language:String): ViewCommand<PathsFragmentView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    override fun toast(msg: String) {
        val command = ToastCommand(msg)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.toast(msg)
        }
        this.viewCommands.afterApply(command)
    }

    inner class ToastCommand(val msg: String): ViewCommand<PathsFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.toast(msg)
        }
    }

    /**
     * Overload of toast taking an Int rather than a String; it needs its own command class so the
     * stored argument keeps its type, even though the tag string "toast" is shared.
     */
    override fun toast(res: Int) {
        val command = Toast1Command(res)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.toast(res)
        }
        this.viewCommands.afterApply(command)
    }

    /**
     * Replays the Int overload; apply resolves to toast(Int) because res is an Int.
     */
    inner class Toast1Command(val res: Int): ViewCommand<PathsFragmentView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.toast(res)
        }
    }

    /**
     * No arguments, so its command only records that the call happened.
     */
    override fun toastIsDevelop() {
        val command = ToastIsDevelopCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.toastIsDevelop()
        }
        this.viewCommands.afterApply(command)
    }

    inner class ToastIsDevelopCommand: ViewCommand<PathsFragmentView>("toastIsDevelop", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.toastIsDevelop()
        }
    }

    /**
     * Same steps as toastIsDevelop; a call made while detached is shown by the next attached view.
     */
    override fun toastIsDisabled() {
        val command = ToastIsDisabledCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.toastIsDisabled()
        }
        this.viewCommands.afterApply(command)
    }

    inner class ToastIsDisabledCommand: ViewCommand<PathsFragmentView>("toastIsDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.toastIsDisabled()
        }
    }

    /**
     * Same steps again; each call queues its own command instance, so two calls while detached
     * replay twice.
     */
    override fun toastScreenIsDisabled() {
        val command = ToastScreenIsDisabledCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.toastScreenIsDisabled()
        }
        this.viewCommands.afterApply(command)
    }

    inner class ToastScreenIsDisabledCommand: ViewCommand<PathsFragmentView>("toastScreenIsDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.toastScreenIsDisabled()
        }
    }

    /**
     * The message is captured so that a delayed error display shows the text from the call.
     */
    override fun errorLoad(msg: String) {
        val command = ErrorLoadCommand(msg)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.errorLoad(msg)
        }
        this.viewCommands.afterApply(command)
    }

    inner class ErrorLoadCommand(val msg: String): ViewCommand<PathsFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.errorLoad(msg)
        }
    }

    /**
     * Int overload of errorLoad; like the toast overloads, it shares the "errorLoad" tag but uses
     * a separate command class to hold the Int.
     */
    override fun errorLoad(res: Int) {
        val command = ErrorLoad1Command(res)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.errorLoad(res)
        }
        this.viewCommands.afterApply(command)
    }

    inner class ErrorLoad1Command(val res: Int): ViewCommand<PathsFragmentView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.errorLoad(res)
        }
    }

    /**
     * startLoading and stopLoading queue separate commands, so if both arrive while detached, both
     * are replayed in the order they were queued.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.startLoading()
        }
        this.viewCommands.afterApply(command)
    }

    inner class StartLoadingCommand: ViewCommand<PathsFragmentView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.startLoading()
        }
    }

    /**
     * Pairs with startLoading; nothing here checks that a start preceded it.
     */
    override fun stopLoading() {
        val command = StopLoadingCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.stopLoading()
        }
        this.viewCommands.afterApply(command)
    }

    inner class StopLoadingCommand: ViewCommand<PathsFragmentView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.stopLoading()
        }
    }

    /**
     * Carries no state; each call becomes one delivery to each attached view.
     */
    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.initBottomBar()
        }
        this.viewCommands.afterApply(command)
    }

    inner class InitBottomBarCommand: ViewCommand<PathsFragmentView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * The callback lambda is stored in the command and handed to the view unchanged; whether and
     * when it runs is decided by the view.
     */
    override fun alertDisconnected(unit: () -> Unit) {
        val command = AlertDisconnectedCommand(unit)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.alertDisconnected(unit)
        }
        this.viewCommands.afterApply(command)
    }

    inner class AlertDisconnectedCommand(val unit: () -> Unit): ViewCommand<PathsFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.alertDisconnected(unit)
        }
    }

    /**
     * Same steps as alertDisconnected, passing the callback through without invoking it.
     */
    override fun alertError(unit: () -> Unit) {
        val command = AlertErrorCommand(unit)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.alertError(unit)
        }
        this.viewCommands.afterApply(command)
    }

    inner class AlertErrorCommand(val unit: () -> Unit): ViewCommand<PathsFragmentView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.alertError(unit)
        }
    }

    /**
     * String overload of alertDisconnected; its numbered command class keeps the message and
     * callback together for replay.
     */
    override fun alertDisconnected(msg: String, unit: () -> Unit) {
        val command = AlertDisconnected1Command(msg, unit)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.alertDisconnected(msg, unit)
        }
        this.viewCommands.afterApply(command)
    }

    inner class AlertDisconnected1Command(val msg: String, val unit: () -> Unit): ViewCommand<PathsFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.alertDisconnected(msg, unit)
        }
    }

    /**
     * Int overload of alertDisconnected, stored in its own command class because its first
     * argument is an Int rather than a String.
     */
    override fun alertDisconnected(res: Int, unit: () -> Unit) {
        val command = AlertDisconnected2Command(res, unit)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.alertDisconnected(res, unit)
        }
        this.viewCommands.afterApply(command)
    }

    inner class AlertDisconnected2Command(val res: Int, val unit: () -> Unit): ViewCommand<PathsFragmentView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.alertDisconnected(res, unit)
        }
    }

    /**
     * No arguments; queued and delivered like the other parameterless calls.
     */
    override fun argLoad() {
        val command = ArgLoadCommand()
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.argLoad()
        }
        this.viewCommands.afterApply(command)
    }

    inner class ArgLoadCommand: ViewCommand<PathsFragmentView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.argLoad()
        }
    }

    /**
     * The command keeps the activity and uri references until it has been delivered, so a replay
     * after re-attachment receives the activity given in the original call.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        this.viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (it in this.views) {
            it.gotoShowImage(activity, uri)
        }
        this.viewCommands.afterApply(command)
    }

    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri): ViewCommand<PathsFragmentView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathsFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }
}

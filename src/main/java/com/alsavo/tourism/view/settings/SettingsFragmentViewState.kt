/*
 * Turns each SettingsFragmentView call into a ViewCommand so Moxy can deliver it at once and still
 * reach a view that attaches later. Every override takes the same steps in the same order: build
 * the command from the call's arguments, give it to viewCommands, return early if nothing is
 * attached, otherwise invoke the method on each view and then tell viewCommands the command was
 * applied. Each inner command class stores one call's arguments and repeats that call in apply.
 */
package com.alsavo.tourism.view.settings

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this in place of SettingsFragmentView. Each call becomes a command that is forwarded
 * to every attached view and, under OneExecutionStateStrategy, kept only until a view receives it.
 */
class `SettingsFragmentView$$State` : MvpViewState<SettingsFragmentView>(), SettingsFragmentView {
    /**
     * With OneExecutionStateStrategy, beforeApply appends the command to the queue and afterApply
     * removes it. The command therefore stays queued only between those two calls, or until the
     * next attach if the early return below is taken.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        // This has to come before the attach check, or a call made while detached would be dropped
        // instead of replayed on the next attach.
        viewCommands.beforeApply(command)
        // Leaving before afterApply keeps the command in the queue, and Moxy replays it through
        // FinishActivityCommand.apply when a view attaches.
        if (hasNotView()) return
        for (view in views) {
            // A null entry in views is passed over by the safe call.
            view?.finishActivity()
        }
        // This is reached only after every attached view was called, so a view attaching later
        // will not get finishActivity again.
        viewCommands.afterApply(command)
    }

    override fun finishActivityWithCode(code: Int) {
        // The code is stored in the command so a replay calls finishActivityWithCode with the same
        // value given here.
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.finishActivityWithCode(code)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The launcher lambda, theme and language are kept together, and a replay invokes the same
     * lambda object with the same theme and language.
     */
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.startSignInActivity(start, theme, language)
        }
        viewCommands.afterApply(command)
    }

    override fun toast(string: String) {
        val command = ToastCommand(string)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.toast(string)
        }
        viewCommands.afterApply(command)
    }

    override fun toast(resId: Int) {
        // Toast1Command uses the same tag, toast, as ToastCommand. The strategy removes only the
        // delivered instance, so a queued string toast and a queued resource toast both survive
        // and replay in call order.
        val command = Toast1Command(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.toast(resId)
        }
        viewCommands.afterApply(command)
    }

    override fun toastIsDevelop() {
        val command = ToastIsDevelopCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.toastIsDevelop()
        }
        viewCommands.afterApply(command)
    }

    override fun toastIsDisabled() {
        val command = ToastIsDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.toastIsDisabled()
        }
        viewCommands.afterApply(command)
    }

    override fun toastScreenIsDisabled() {
        val command = ToastScreenIsDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.toastScreenIsDisabled()
        }
        viewCommands.afterApply(command)
    }

    override fun errorLoad(string: String) {
        val command = ErrorLoadCommand(string)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.errorLoad(string)
        }
        viewCommands.afterApply(command)
    }

    override fun errorLoad(resId: Int) {
        // As with toast, the String and Int overloads get separate command classes under one
        // errorLoad tag.
        val command = ErrorLoad1Command(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.errorLoad(resId)
        }
        viewCommands.afterApply(command)
    }

    override fun startLoading() {
        // startLoading and stopLoading are separate commands. If both are called while detached,
        // the attaching view receives them in the order they were called, so a start followed by a
        // stop still ends with stopLoading applied last.
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.startLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.stopLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.initBottomBar()
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(unit: () -> Unit) {
        // The callback is held by the command until it is delivered, and the replay passes the
        // same function object.
        val command = AlertDisconnectedCommand(unit)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.alertDisconnected(unit)
        }
        viewCommands.afterApply(command)
    }

    override fun alertError(unit: () -> Unit) {
        val command = AlertErrorCommand(unit)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.alertError(unit)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(msg: String, unit: () -> Unit) {
        // alertDisconnected has three overloads: callback only, message text, and resource id.
        // Each gets its own command class, but all three share the alertDisconnected tag.
        val command = AlertDisconnected1Command(msg, unit)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.alertDisconnected(msg, unit)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(id: Int, unit: () -> Unit) {
        val command = AlertDisconnected2Command(id, unit)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.alertDisconnected(id, unit)
        }
        viewCommands.afterApply(command)
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.argLoad()
        }
        viewCommands.afterApply(command)
    }

    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        // The activity passed in is stored in the command, so a queued command keeps a reference
        // to it until a view receives it.
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.gotoShowImage(activity, uri)
        }
        viewCommands.afterApply(command)
    }

    /**
     * apply runs when Moxy replays the queue to an attaching view; the live path in finishActivity
     * calls the views directly.
     */
    inner class FinishActivityCommand : ViewCommand<SettingsFragmentView>("finishActivity",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.finishActivity()
        }
    }

    /**
     * code is a val, so the replayed value cannot change after the call was recorded.
     */
    inner class FinishActivityWithCodeCommand(
        val code: Int
    ) : ViewCommand<SettingsFragmentView>("finishActivityWithCode",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    /**
     * The fields mirror the startSignInActivity parameters one to one.
     */
    inner class StartSignInActivityCommand(
        val start: (AppCompatActivity, Int, String) -> Unit,
        val theme: Int,
        val language: String
    ) : ViewCommand<SettingsFragmentView>("startSignInActivity",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class ToastCommand(
        val string: String
    ) : ViewCommand<SettingsFragmentView>("toast",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.toast(string)
        }
    }

    /**
     * Differs from ToastCommand only in carrying a resource id instead of text.
     */
    inner class Toast1Command(
        val resId: Int
    ) : ViewCommand<SettingsFragmentView>("toast",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.toast(resId)
        }
    }

    inner class ToastIsDevelopCommand : ViewCommand<SettingsFragmentView>("toastIsDevelop",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.toastIsDevelop()
        }
    }

    inner class ToastIsDisabledCommand : ViewCommand<SettingsFragmentView>("toastIsDisabled",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.toastIsDisabled()
        }
    }

    inner class ToastScreenIsDisabledCommand : ViewCommand<SettingsFragmentView>("toastScreenIsDisabled",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.toastScreenIsDisabled()
        }
    }

    inner class ErrorLoadCommand(
        val string: String
    ) : ViewCommand<SettingsFragmentView>("errorLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.errorLoad(string)
        }
    }

    inner class ErrorLoad1Command(
        val resId: Int
    ) : ViewCommand<SettingsFragmentView>("errorLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.errorLoad(resId)
        }
    }

    inner class StartLoadingCommand : ViewCommand<SettingsFragmentView>("startLoading",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.startLoading()
        }
    }

    inner class StopLoadingCommand : ViewCommand<SettingsFragmentView>("stopLoading",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.stopLoading()
        }
    }

    inner class InitBottomBarCommand : ViewCommand<SettingsFragmentView>("initBottomBar",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * unit is the callback handed to alertDisconnected; it is not run here, only passed on.
     */
    inner class AlertDisconnectedCommand(
        val unit: () -> Unit
    ) : ViewCommand<SettingsFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.alertDisconnected(unit)
        }
    }

    inner class AlertErrorCommand(
        val unit: () -> Unit
    ) : ViewCommand<SettingsFragmentView>("alertError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.alertError(unit)
        }
    }

    inner class AlertDisconnected1Command(
        val msg: String,
        val unit: () -> Unit
    ) : ViewCommand<SettingsFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.alertDisconnected(msg, unit)
        }
    }

    /**
     * id is passed through unchanged as the first argument of the Int overload.
     */
    inner class AlertDisconnected2Command(
        val id: Int,
        val unit: () -> Unit
    ) : ViewCommand<SettingsFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.alertDisconnected(id, unit)
        }
    }

    inner class ArgLoadCommand : ViewCommand<SettingsFragmentView>("argLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.argLoad()
        }
    }

    /**
     * Replays gotoShowImage with the activity captured at call time, not the activity of the view
     * being replayed to.
     */
    inner class GotoShowImageCommand(
        val activity: FragmentActivity,
        val uri: Uri
    ) : ViewCommand<SettingsFragmentView>("gotoShowImage",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: SettingsFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }
}

/*
 * Sits between presenters and any attached PathMapFragmentView. Each method records its call as a
 * command object and stops if no view is attached; otherwise it calls the same method on every
 * attached view and then tells viewCommands the call was applied. The nested command classes hold
 * the call's arguments and re-issue the call through apply when a view attaches later. Only
 * showPath and showPlaces are declared by PathMapFragmentView itself. The other methods come from
 * BaseMvpView and follow the same steps.
 */
package com.alsavo.tourism.view.path.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.tourism.data.entities.Path
import com.alsavo.tourism.data.entities.Place
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Presenters call this in place of PathMapFragmentView. Each call becomes a command that is forwarded
 * to every attached view and, under OneExecutionStateStrategy, kept only until a view receives it.
 */
class `PathMapFragmentView$$State` : MvpViewState<PathMapFragmentView>(), PathMapFragmentView {
    /**
     * The path is queued before the view check, so a path sent while the fragment is detached
     * still reaches it on the next attach.
     */
    override fun showPath(path: Path) {
        val command = ShowPathCommand(path)
        // This must come before the view check, because it is what records the command for a later
        // replay when nothing is attached.
        viewCommands.beforeApply(command)
        // With no view attached the method returns here, so afterApply is skipped and the command
        // stays in the queue.
        if (hasNotView()) return
        // Each attached view gets the call directly; the command's apply is not used on this path.
        for (view in views) {
            // The safe call skips a null entry in the view collection.
            view?.showPath(path)
        }
        // This runs once after all views, not once per view. Under this strategy it drops the
        // queued command, so it will not replay to a later attach.
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the list by reference, not a copy. If the caller changes the list before a
     * replay, the view sees the changed contents.
     */
    override fun showPlaces(places: MutableList<Place>) {
        val command = ShowPlacesCommand(places)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.showPlaces(places)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A finish requested while detached is not lost: it reaches the view as soon as one attaches.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.finishActivity()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The code is captured in the command, so a replay finishes with the same code as the original
     * call.
     */
    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.finishActivityWithCode(code)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The start function, theme and language are stored unchanged and passed to the view. This
     * class never invokes start itself.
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

    /**
     * This is the text overload of toast and is recorded as ToastCommand; the resource overload
     * becomes Toast1Command.
     */
    override fun toast(string: String) {
        val command = ToastCommand(string)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.toast(string)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Two toasts called while detached queue two commands, and both reach the view on attach in
     * the order they were called.
     */
    override fun toast(resId: Int) {
        val command = Toast1Command(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.toast(resId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The call carries no data, but each call still creates a new command. Three calls while
     * detached therefore replay three times.
     */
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

    /**
     * This follows the same steps as toastIsDisabled and keeps its own command class.
     */
    override fun toastScreenIsDisabled() {
        val command = ToastScreenIsDisabledCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.toastScreenIsDisabled()
        }
        viewCommands.afterApply(command)
    }

    /**
     * This is the text overload; the resource id overload below uses ErrorLoad1Command.
     */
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
        val command = ErrorLoad1Command(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.errorLoad(resId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * If startLoading and then stopLoading are called while detached, both are replayed in that
     * order on attach, so the view ends with loading stopped.
     */
    override fun startLoading() {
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

    /**
     * The lambda is only stored and passed on; whether and when it runs is up to the view.
     */
    override fun alertDisconnected(unit: () -> Unit) {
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

    /**
     * This overload takes a message string as well as the lambda, and both are kept in the
     * command.
     */
    override fun alertDisconnected(msg: String, unit: () -> Unit) {
        val command = AlertDisconnected1Command(msg, unit)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.alertDisconnected(msg, unit)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload takes an int id with the lambda. Its command is AlertDisconnected2Command,
     * distinct from the other two alertDisconnected commands.
     */
    override fun alertDisconnected(id: Int, unit: () -> Unit) {
        val command = AlertDisconnected2Command(id, unit)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.alertDisconnected(id, unit)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The call has no arguments; it is queued and delivered like every other call.
     */
    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.argLoad()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the activity and uri references until a view receives it.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.gotoShowImage(activity, uri)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Because it is an inner class, each command also holds a reference to this state object.
     */
    inner class ShowPathCommand(
        val path: Path
    ) : ViewCommand<PathMapFragmentView>("showPath",
            OneExecutionStateStrategy::class.java) {
        /**
         * apply is the replay path. It runs when a queued command is delivered to a view that
         * attached after the call was made.
         */
        override fun apply(view: PathMapFragmentView) {
            view.showPath(path)
        }
    }

    inner class ShowPlacesCommand(
        val places: MutableList<Place>
    ) : ViewCommand<PathMapFragmentView>("showPlaces",
            OneExecutionStateStrategy::class.java) {
        /**
         * The view receives the same list object that was stored when showPlaces was called.
         */
        override fun apply(view: PathMapFragmentView) {
            view.showPlaces(places)
        }
    }

    inner class FinishActivityCommand : ViewCommand<PathMapFragmentView>("finishActivity",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.finishActivity()
        }
    }

    inner class FinishActivityWithCodeCommand(
        val code: Int
    ) : ViewCommand<PathMapFragmentView>("finishActivityWithCode",
            OneExecutionStateStrategy::class.java) {
        /**
         * On replay the view gets the code that was captured when the command was built.
         */
        override fun apply(view: PathMapFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class StartSignInActivityCommand(
        val start: (AppCompatActivity, Int, String) -> Unit,
        val theme: Int,
        val language: String
    ) : ViewCommand<PathMapFragmentView>("startSignInActivity",
            OneExecutionStateStrategy::class.java) {
        /**
         * All three stored values are passed back in their original order.
         */
        override fun apply(view: PathMapFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class ToastCommand(
        val string: String
    ) : ViewCommand<PathMapFragmentView>("toast",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.toast(string)
        }
    }

    /**
     * This shares the tag toast with ToastCommand. The strategy adds and removes the command
     * object itself, so the shared tag does not let one overload displace the other.
     */
    inner class Toast1Command(
        val resId: Int
    ) : ViewCommand<PathMapFragmentView>("toast",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.toast(resId)
        }
    }

    inner class ToastIsDevelopCommand : ViewCommand<PathMapFragmentView>("toastIsDevelop",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.toastIsDevelop()
        }
    }

    inner class ToastIsDisabledCommand : ViewCommand<PathMapFragmentView>("toastIsDisabled",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.toastIsDisabled()
        }
    }

    inner class ToastScreenIsDisabledCommand : ViewCommand<PathMapFragmentView>("toastScreenIsDisabled",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.toastScreenIsDisabled()
        }
    }

    inner class ErrorLoadCommand(
        val string: String
    ) : ViewCommand<PathMapFragmentView>("errorLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.errorLoad(string)
        }
    }

    /**
     * This shares the tag errorLoad with ErrorLoadCommand; the Int field is what separates the
     * two.
     */
    inner class ErrorLoad1Command(
        val resId: Int
    ) : ViewCommand<PathMapFragmentView>("errorLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.errorLoad(resId)
        }
    }

    inner class StartLoadingCommand : ViewCommand<PathMapFragmentView>("startLoading",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.startLoading()
        }
    }

    /**
     * Replayed after any queued StartLoadingCommand that came before it, which keeps the loading
     * state consistent after an attach.
     */
    inner class StopLoadingCommand : ViewCommand<PathMapFragmentView>("stopLoading",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.stopLoading()
        }
    }

    inner class InitBottomBarCommand : ViewCommand<PathMapFragmentView>("initBottomBar",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.initBottomBar()
        }
    }

    /**
     * The lambda field keeps whatever the lambda captured alive for as long as the command stays
     * queued.
     */
    inner class AlertDisconnectedCommand(
        val unit: () -> Unit
    ) : ViewCommand<PathMapFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.alertDisconnected(unit)
        }
    }

    inner class AlertErrorCommand(
        val unit: () -> Unit
    ) : ViewCommand<PathMapFragmentView>("alertError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.alertError(unit)
        }
    }

    inner class AlertDisconnected1Command(
        val msg: String,
        val unit: () -> Unit
    ) : ViewCommand<PathMapFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.alertDisconnected(msg, unit)
        }
    }

    /**
     * Three command classes use the tag alertDisconnected. Each one maps to a single overload by
     * its fields.
     */
    inner class AlertDisconnected2Command(
        val id: Int,
        val unit: () -> Unit
    ) : ViewCommand<PathMapFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.alertDisconnected(id, unit)
        }
    }

    inner class ArgLoadCommand : ViewCommand<PathMapFragmentView>("argLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.argLoad()
        }
    }

    /**
     * activity and uri stay referenced here until the command is applied and removed.
     */
    inner class GotoShowImageCommand(
        val activity: FragmentActivity,
        val uri: Uri
    ) : ViewCommand<PathMapFragmentView>("gotoShowImage",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: PathMapFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }
}

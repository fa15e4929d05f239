/*
 * Buffers each call a presenter makes on the task menu screen, so the call still reaches the
 * screen when no view is attached at that moment. Each interface method wraps its arguments in a
 * matching command object and hands it to viewCommands.beforeApply. It returns early if no view is
 * attached; otherwise it calls the same method on every attached view and then hands the command
 * to afterApply. All commands use OneExecutionStateStrategy, so a command waits in the queue only
 * until a view receives it and is then dropped. It is not replayed on every later attach.
 */
package com.alsavo.tourism.view.task.detail

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.tourism.data.entities.Task
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so the presenter can talk to it as if it were the screen.
 * The command classes below are inner, so each keeps a reference to this state object.
 */
class `TaskMenuActivityView$$State` : MvpViewState<TaskMenuActivityView>(), TaskMenuActivityView {

    /**
     * Sets the pattern every method here repeats. A new interface method needs the same four steps
     * and its own command class, or calls made while the screen is detached are lost.
     */
    override fun hideBottombar() {
        val hideBottombarCommand = HideBottombarCommand()
        // Under the one-execution strategy, beforeApply appends the command to the queue, so the
        // call is recorded before any view is checked.
        viewCommands.beforeApply(hideBottombarCommand)

        // With no view attached, the command is left in the queue, and its apply runs on the next
        // view that attaches.
        if (hasNotView())
            return

        // Every attached view gets the call, not only the first one.
        views.forEach { it.hideBottombar() }

        // afterApply removes the command again, so a view attached later will not hide the bottom
        // bar a second time.
        viewCommands.afterApply(hideBottombarCommand)
    }


    override fun showBottomBar() {
        val showBottomBarCommand = ShowBottomBarCommand()
        viewCommands.beforeApply(showBottomBarCommand)

        if (hasNotView())
            return

        views.forEach { it.showBottomBar() }

        viewCommands.afterApply(showBottomBarCommand)
    }

    /**
     * The title is stored in the command. If setTitle runs twice while detached, both commands
     * stay queued and are applied in call order, so the last title is the one left showing.
     */
    override fun setTitle(title: String) {
        val setTitleCommand = SetTitleCommand(title)
        viewCommands.beforeApply(setTitleCommand)

        if (hasNotView())
            return

        views.forEach { it.setTitle(title) }

        viewCommands.afterApply(setTitleCommand)
    }


    /**
     * The Task is held by the queued command until a view receives it.
     */
    override fun show(task: Task) {
        val showCommand = ShowCommand(task)
        viewCommands.beforeApply(showCommand)

        if (hasNotView())
            return

        views.forEach { it.show(task) }

        viewCommands.afterApply(showCommand)
    }

    /**
     * Finishing is queued like any other call, so a finish requested while detached is applied on
     * the next attach.
     */
    override fun finishActivity() {
        val finishActivityCommand = FinishActivityCommand()
        viewCommands.beforeApply(finishActivityCommand)
        if (hasNotView())
            return

        views.forEach { it.finishActivity() }
        viewCommands.afterApply(finishActivityCommand)
    }

    /**
     * The result code is stored and passed on unchanged. For example, finishActivityWithCode(1)
     * while detached becomes view.finishActivityWithCode(1) on the next attach.
     */
    override fun finishActivityWithCode(code: Int) {
        val finishActivityWithCodeCommand = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(finishActivityWithCodeCommand)

        if (hasNotView())
            return

        views.forEach { it.finishActivityWithCode(code) }
        viewCommands.afterApply(finishActivityWithCodeCommand)
    }

    /**
     * The start function is stored together with theme and language. This class never calls it; it
     * only passes all three on to the view.
     */
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
        val startSignInActivityCommand = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(startSignInActivityCommand)

        if (hasNotView())
            return

        views.forEach { it.startSignInActivity(start,theme,language) }

        viewCommands.afterApply(startSignInActivityCommand)
    }

    /**
     * toast has two overloads, each with its own command class, and both use the tag toast.
     */
    override fun toast(text: String) {
        val toastCommand = ToastCommand(text)
        viewCommands.beforeApply(toastCommand)
        if (hasNotView())
            return


        views.forEach { it.toast(text) }

        viewCommands.afterApply(toastCommand)
    }

    /**
     * Worked case: toast(5) with no view attached queues Toast1Command(5). The next attach shows
     * it once, and a later attach shows nothing, because afterApply removed it after it was
     * applied.
     */
    override fun toast(id: Int) {
        val toast1Command = Toast1Command(id)
        viewCommands.beforeApply(toast1Command)
        if (hasNotView())
            return


        views.forEach { it.toast(id) }

        viewCommands.afterApply(toast1Command)
    }

    override fun toastIsDevelop() {
        val toastIsDevelopCommand = ToastIsDevelopCommand()
        viewCommands.beforeApply(toastIsDevelopCommand)
        if (hasNotView())
            return

        views.forEach { it.toastIsDevelop() }

        viewCommands.afterApply(toastIsDevelopCommand)
    }

    override fun toastIsDisabled() {
        val toastIsDisabledCommand = ToastIsDisabledCommand()
        viewCommands.beforeApply(toastIsDisabledCommand)
        if (hasNotView())
            return

        views.forEach { it.toastIsDisabled() }

        viewCommands.afterApply(toastIsDisabledCommand)    }

    override fun toastScreenIsDisabled() {
        val toastScreenIsDisabledCommand = ToastScreenIsDisabledCommand()
        viewCommands.beforeApply(toastScreenIsDisabledCommand)
        if (hasNotView())
            return

        views.forEach { it.toastScreenIsDisabled() }

        viewCommands.afterApply(toastScreenIsDisabledCommand)
    }

    /**
     * errorLoad has a message overload and a resource id overload, backed by ErrorLoadCommand and
     * ErrorLoad1Command.
     */
    override fun errorLoad(message: String) {
        val errorLoadCommand = ErrorLoadCommand(message)
        viewCommands.beforeApply(errorLoadCommand)

        if (hasNotView())
            return

        views.forEach { it.errorLoad(message) }

        viewCommands.afterApply(errorLoadCommand)
    }

    override fun errorLoad(resId: Int) {
        val errorLoad1Command = ErrorLoad1Command(resId)
        viewCommands.beforeApply(errorLoad1Command)

        if (hasNotView())
            return

        views.forEach { it.errorLoad(resId) }

        viewCommands.afterApply(errorLoad1Command)
    }

    /**
     * Start and stop loading are separate one-execution commands. If both are called while
     * detached, both are applied, in call order, on attach.
     */
    override fun startLoading() {
        val startLoadingCommand = StartLoadingCommand()
        viewCommands.beforeApply(startLoadingCommand)

        if (hasNotView())
            return

        views.forEach { it.startLoading() }

        viewCommands.afterApply(startLoadingCommand)
    }

    override fun stopLoading() {
        val stopLoadingCommand = StopLoadingCommand()
        viewCommands.beforeApply(stopLoadingCommand)

        if (hasNotView())
            return

        views.forEach { it.stopLoading() }

        viewCommands.afterApply(stopLoadingCommand)
    }

    override fun initBottomBar() {
        val initBottomBarCommand = InitBottomBarCommand()
        viewCommands.beforeApply(initBottomBarCommand)

        if (hasNotView())
            return

        views.forEach { it.initBottomBar() }

        viewCommands.afterApply(initBottomBarCommand)
    }

    /**
     * The callback lambda is stored in the command and passed to the view unchanged; this class
     * never invokes it.
     */
    override fun alertDisconnected(callback: () -> Unit) {
        val alertDisconnectedCommand = AlertDisconnectedCommand(callback)
        viewCommands.beforeApply(alertDisconnectedCommand)

        if (hasNotView())
            return

        views.forEach { it.alertDisconnected(callback) }

        viewCommands.afterApply(alertDisconnectedCommand)
    }

    override fun alertError(callback: () -> Unit) {
        val alertErrorCommand = AlertErrorCommand(callback)
        viewCommands.beforeApply(alertErrorCommand)

        if (hasNotView())
            return

        views.forEach { it.alertError(callback) }

        viewCommands.afterApply(alertErrorCommand)
    }

    /**
     * The three alertDisconnected overloads map to AlertDisconnectedCommand,
     * AlertDisconnected1Command and AlertDisconnected2Command, which all share the tag
     * alertDisconnected.
     */
    override fun alertDisconnected(message: String, callback: () -> Unit) {
        val alertDisconnected1Command = AlertDisconnected1Command(message, callback)
        viewCommands.beforeApply(alertDisconnected1Command)

        if (hasNotView())
            return

        views.forEach { it.alertDisconnected(message,callback) }

        viewCommands.afterApply(alertDisconnected1Command)
    }

    /**
     * For example, alertDisconnected(7, cb) while detached queues AlertDisconnected2Command(7,
     * cb), which calls view.alertDisconnected(7, cb) on the next attach.
     */
    override fun alertDisconnected(resId: Int, callback: () -> Unit) {
        val alertDisconnected2Command = AlertDisconnected2Command(resId, callback)
        viewCommands.beforeApply(alertDisconnected2Command)

        if (hasNotView())
            return

        views.forEach { it.alertDisconnected(resId,callback) }

        viewCommands.afterApply(alertDisconnected2Command)
    }

    override fun argLoad() {
        val argLoadCommand = ArgLoadCommand()
        viewCommands.beforeApply(argLoadCommand)

        if (hasNotView())
            return

        views.forEach { it.argLoad() }

        viewCommands.afterApply(argLoadCommand)
    }

    /**
     * The activity and uri come from the caller, and the queued command keeps both references
     * until a view receives it.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val gotoShowImageCommand = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(gotoShowImageCommand)

        if (hasNotView())
            return

        views.forEach { it.gotoShowImage(activity, uri) }

        viewCommands.afterApply(gotoShowImageCommand)
    }

    /**
     * apply runs only for a command still left in the queue when a view attaches. It repeats the
     * direct call that gotoShowImage would have made.
     */
    inner class GotoShowImageCommand(val activity: FragmentActivity, val uri: Uri) :
        ViewCommand<TaskMenuActivityView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.gotoShowImage(activity,uri)
        }
    }

    inner class ArgLoadCommand :
        ViewCommand<TaskMenuActivityView>("argLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.argLoad()
        }
    }

    /**
     * Takes the resource id and callback from alertDisconnected(resId, callback) and replays that
     * overload.
     */
    inner class AlertDisconnected2Command(val id: Int, val unit: () -> Unit) :
        ViewCommand<TaskMenuActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.alertDisconnected(id,unit)
        }
    }

    inner class AlertDisconnected1Command(val msg: String, val unit: () -> Unit) :
        ViewCommand<TaskMenuActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.alertDisconnected(msg,unit)
        }
    }

    inner class AlertErrorCommand(val unit: () -> Unit) :
        ViewCommand<TaskMenuActivityView>("alertError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.alertError(unit)
        }
    }


    inner class AlertDisconnectedCommand(val unit: () -> Unit) :
        ViewCommand<TaskMenuActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.alertDisconnected(unit)
        }
    }

    /**
     * Commands without arguments only record that the call happened.
     */
    inner class InitBottomBarCommand : ViewCommand<TaskMenuActivityView>("initBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.initBottomBar()
        }
    }

    inner class StopLoadingCommand : ViewCommand<TaskMenuActivityView>("stopLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.stopLoading()
        }
    }

    inner class StartLoadingCommand : ViewCommand<TaskMenuActivityView>("startLoading", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.startLoading()
        }
    }

    /**
     * Replays the resource id overload of errorLoad.
     */
    inner class ErrorLoad1Command(val id: Int) : ViewCommand<TaskMenuActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.errorLoad(id)
        }
    }

    inner class ErrorLoadCommand(val string: String) : ViewCommand<TaskMenuActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.errorLoad(string)
        }
    }

    inner class ToastScreenIsDisabledCommand : ViewCommand<TaskMenuActivityView>("toastScreenIsDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.toastScreenIsDisabled()
        }
    }

    inner class ToastIsDisabledCommand : ViewCommand<TaskMenuActivityView>("toastIsDisabled", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.toastIsDisabled()
        }
    }

    inner class ToastIsDevelopCommand : ViewCommand<TaskMenuActivityView>("toastIsDevelop", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.toastIsDevelop()
        }
    }

    /**
     * Replays the Int overload of toast; ToastCommand below replays the String one.
     */
    inner class Toast1Command(val id: Int) : ViewCommand<TaskMenuActivityView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.toast(id)
        }
    }

    inner class ToastCommand(val string: String) : ViewCommand<TaskMenuActivityView>("toast", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.toast(string)
        }
    }

    inner class StartSignInActivityCommand(val start: (AppCompatActivity, Int, String) -> Unit, val theme: Int, val language: String) :
        ViewCommand<TaskMenuActivityView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    /**
     * Carries the result code given to finishActivityWithCode until a view receives it.
     */
    inner class FinishActivityWithCodeCommand(val code: Int) : ViewCommand<TaskMenuActivityView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class FinishActivityCommand : ViewCommand<TaskMenuActivityView>("finishActivity", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.finishActivity()
        }
    }

    inner class ShowCommand(val task: Task)  : ViewCommand<TaskMenuActivityView>("show", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.show(task)
        }
    }

    inner class SetTitleCommand(val title: String) : ViewCommand<TaskMenuActivityView>("setTitle", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.setTitle(title)
        }
    }

    inner class HideBottombarCommand : ViewCommand<TaskMenuActivityView>("hideBottombar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.hideBottombar()
        }
    }

    /**
     * Replays showBottomBar. As with every command here, its apply runs only for calls made while
     * no view was attached.
     */
    inner class ShowBottomBarCommand : ViewCommand<TaskMenuActivityView>("showBottomBar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskMenuActivityView) {
            view.showBottomBar()
        }
    }
}

/*
 * Relays every TaskStatisticsFragmentView call from a presenter to the attached fragments through
 * Moxy's command queue, including the calls inherited from BaseMvpView. Each override wraps its
 * arguments in a matching inner command and lets viewCommands queue it. It then calls the same
 * method on every view in views and afterwards lets viewCommands drop the command. The inner
 * classes only hold those arguments and repeat the call through apply when a view attaches later.
 * The shared state is viewCommands and views from MvpViewState, so every override keeps the same
 * order of queue, check, deliver and release.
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
 * Presenters call this in place of TaskStatisticsFragmentView. Each call becomes a command that is forwarded
 * to every attached view and, under OneExecutionStateStrategy, kept only until a view receives it.
 */
class `TaskStatisticsFragmentView$$State` : MvpViewState<TaskStatisticsFragmentView>(), TaskStatisticsFragmentView {
    /**
     * The command is built before anything else so that the same arguments can be both queued and
     * delivered. The task is stored by reference, so a view that attaches later receives the same
     * instance with whatever state it has by then.
     */
    override fun show(task: Task) {
        val command = ShowCommand(task)
        // beforeApply runs before the attached-view check so that a call made while no fragment is
        // attached still lands in the queue. Moving the check above this line would drop such
        // calls silently.
        viewCommands.beforeApply(command)
        // With no view attached, the method returns before afterApply, so the command stays
        // queued. Moxy applies it to the next view that attaches and only then removes it.
        if (hasNotView()) return
        // Every attached view gets the call, in the iteration order of views. views is a Java
        // collection, so its elements reach Kotlin as platform types, and the safe call skips a
        // null entry.
        for (view in views) {
            view?.show(task)
        }
        // afterApply is reached only when every view call has returned. Under
        // OneExecutionStateStrategy it removes this exact command instance, so the command is not
        // replayed on the next attach. If a view call throws, this line is skipped and the command
        // stays queued.
        viewCommands.afterApply(command)
    }

    /**
     * Repeated calls made while detached are all queued, not merged. Calling with 120 and then 250
     * replays both on attach, so the view shows 120 first and ends on 250.
     */
    override fun showDistanceTraveled(meters: Int) {
        val command = ShowDistanceTraveledCommand(meters)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.showDistanceTraveled(meters)
        }
        viewCommands.afterApply(command)
    }

    /**
     * millis is passed through unchanged; no conversion to other units happens on this path.
     */
    override fun showTimeTraveled(millis: Long) {
        val command = ShowTimeTraveledCommand(millis)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.showTimeTraveled(millis)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The three tracking-state setters use separate commands, so each queued call is replayed in
     * call order and the last one applied wins. For example, calling setCanTrackingState and then
     * setTrackingState while detached replays both on attach, leaving the view in the tracking
     * state.
     */
    override fun setTrackingState() {
        val command = SetTrackingStateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.setTrackingState()
        }
        viewCommands.afterApply(command)
    }

    override fun setCanTrackingState() {
        val command = SetCanTrackingStateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.setCanTrackingState()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Like the other two setters, this only queues and forwards the call. Nothing here checks
     * which tracking state is current or was last delivered.
     */
    override fun setOtherTrackingState() {
        val command = SetOtherTrackingStateCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.setOtherTrackingState()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Starting and stopping the service are separate commands as well. If both are called while
     * detached, the attaching view receives start and then stop, in that order, not only the last
     * call.
     */
    override fun startTrackingService() {
        val command = StartTrackingServiceCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.startTrackingService()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Nothing here checks whether a start command is still pending or was already delivered; the
     * stop is queued and forwarded on its own.
     */
    override fun stopTrackingService() {
        val command = StopTrackingServiceCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.stopTrackingService()
        }
        viewCommands.afterApply(command)
    }

    /**
     * All three values are captured in the command at call time. A replay after attach therefore
     * shares the figures that were current then, not the presenter's latest ones.
     */
    override fun shareStatistics(title: String, timeTraveled: Long, distanceTraveled: Int) {
        val command = ShareStatisticsCommand(title, timeTraveled, distanceTraveled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.shareStatistics(title, timeTraveled, distanceTraveled)
        }
        viewCommands.afterApply(command)
    }

    /**
     * From here to the command classes, the overrides implement methods inherited from BaseMvpView
     * and follow the same pattern of queue, check, deliver and release.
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
     * The start function, theme and language travel together in one command. This class never
     * invokes start itself; it only hands the function object to each view.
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

    /**
     * The Int overload gets its own class, Toast1Command, so that both toast overloads have a
     * command class side by side.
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

    /**
     * The resource-id overload of errorLoad maps to ErrorLoad1Command; the String overload maps to
     * ErrorLoadCommand.
     */
    override fun errorLoad(resId: Int) {
        val command = ErrorLoad1Command(resId)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view?.errorLoad(resId)
        }
        viewCommands.afterApply(command)
    }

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
     * The callback is stored in the command and handed to the view unchanged. While the command is
     * queued, it keeps referenced whatever the lambda captures.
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
     * The three alertDisconnected overloads map to AlertDisconnectedCommand,
     * AlertDisconnected1Command and AlertDisconnected2Command. They differ only in the extra msg
     * or id argument.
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

    /**
     * The FragmentActivity is held by the command until a view receives it. A call made while
     * detached therefore keeps that activity referenced until the next attach.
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
     * Each inner command stores the arguments of one call and repeats that call through apply. The
     * string passed to ViewCommand is its tag, and the class passed with it is the strategy Moxy
     * uses to queue and release the command.
     */
    inner class ShowCommand(
        val task: Task
    ) : ViewCommand<TaskStatisticsFragmentView>("show",
            OneExecutionStateStrategy::class.java) {
        /**
         * Moxy calls apply only when replaying to a view that attaches after the command was
         * queued. Live delivery in show above calls the views directly and does not go through
         * this method.
         */
        override fun apply(view: TaskStatisticsFragmentView) {
            view.show(task)
        }
    }

    inner class ShowDistanceTraveledCommand(
        val meters: Int
    ) : ViewCommand<TaskStatisticsFragmentView>("showDistanceTraveled",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.showDistanceTraveled(meters)
        }
    }

    inner class ShowTimeTraveledCommand(
        val millis: Long
    ) : ViewCommand<TaskStatisticsFragmentView>("showTimeTraveled",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.showTimeTraveled(millis)
        }
    }

    /**
     * Commands without arguments carry no fields, but each call still creates a new instance, so
     * two queued calls stay two entries.
     */
    inner class SetTrackingStateCommand : ViewCommand<TaskStatisticsFragmentView>("setTrackingState",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.setTrackingState()
        }
    }

    inner class SetCanTrackingStateCommand : ViewCommand<TaskStatisticsFragmentView>("setCanTrackingState",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.setCanTrackingState()
        }
    }

    inner class SetOtherTrackingStateCommand : ViewCommand<TaskStatisticsFragmentView>("setOtherTrackingState",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.setOtherTrackingState()
        }
    }

    inner class StartTrackingServiceCommand : ViewCommand<TaskStatisticsFragmentView>("startTrackingService",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.startTrackingService()
        }
    }

    inner class StopTrackingServiceCommand : ViewCommand<TaskStatisticsFragmentView>("stopTrackingService",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.stopTrackingService()
        }
    }

    /**
     * The three fields keep the call's values exactly as given; apply passes them back in the same
     * order.
     */
    inner class ShareStatisticsCommand(
        val title: String,
        val timeTraveled: Long,
        val distanceTraveled: Int
    ) : ViewCommand<TaskStatisticsFragmentView>("shareStatistics",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.shareStatistics(title, timeTraveled, distanceTraveled)
        }
    }

    inner class FinishActivityCommand : ViewCommand<TaskStatisticsFragmentView>("finishActivity",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.finishActivity()
        }
    }

    inner class FinishActivityWithCodeCommand(
        val code: Int
    ) : ViewCommand<TaskStatisticsFragmentView>("finishActivityWithCode",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.finishActivityWithCode(code)
        }
    }

    inner class StartSignInActivityCommand(
        val start: (AppCompatActivity, Int, String) -> Unit,
        val theme: Int,
        val language: String
    ) : ViewCommand<TaskStatisticsFragmentView>("startSignInActivity",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.startSignInActivity(start, theme, language)
        }
    }

    inner class ToastCommand(
        val string: String
    ) : ViewCommand<TaskStatisticsFragmentView>("toast",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.toast(string)
        }
    }

    /**
     * This class shares the tag toast with ToastCommand. OneExecutionStateStrategy removes
     * commands by instance rather than by tag, so the two overloads never displace each other in
     * the queue.
     */
    inner class Toast1Command(
        val resId: Int
    ) : ViewCommand<TaskStatisticsFragmentView>("toast",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.toast(resId)
        }
    }

    inner class ToastIsDevelopCommand : ViewCommand<TaskStatisticsFragmentView>("toastIsDevelop",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.toastIsDevelop()
        }
    }

    inner class ToastIsDisabledCommand : ViewCommand<TaskStatisticsFragmentView>("toastIsDisabled",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.toastIsDisabled()
        }
    }

    inner class ToastScreenIsDisabledCommand : ViewCommand<TaskStatisticsFragmentView>("toastScreenIsDisabled",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.toastScreenIsDisabled()
        }
    }

    inner class ErrorLoadCommand(
        val string: String
    ) : ViewCommand<TaskStatisticsFragmentView>("errorLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.errorLoad(string)
        }
    }

    /**
     * This class shares the tag errorLoad with ErrorLoadCommand; as with the toast pair, removal
     * is by instance, so the two do not interfere.
     */
    inner class ErrorLoad1Command(
        val resId: Int
    ) : ViewCommand<TaskStatisticsFragmentView>("errorLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.errorLoad(resId)
        }
    }

    inner class StartLoadingCommand : ViewCommand<TaskStatisticsFragmentView>("startLoading",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.startLoading()
        }
    }

    inner class StopLoadingCommand : ViewCommand<TaskStatisticsFragmentView>("stopLoading",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.stopLoading()
        }
    }

    inner class InitBottomBarCommand : ViewCommand<TaskStatisticsFragmentView>("initBottomBar",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.initBottomBar()
        }
    }

    inner class AlertDisconnectedCommand(
        val unit: () -> Unit
    ) : ViewCommand<TaskStatisticsFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.alertDisconnected(unit)
        }
    }

    inner class AlertErrorCommand(
        val unit: () -> Unit
    ) : ViewCommand<TaskStatisticsFragmentView>("alertError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.alertError(unit)
        }
    }

    inner class AlertDisconnected1Command(
        val msg: String,
        val unit: () -> Unit
    ) : ViewCommand<TaskStatisticsFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.alertDisconnected(msg, unit)
        }
    }

    /**
     * This is the third command tagged alertDisconnected; the id and the callback are both
     * replayed together.
     */
    inner class AlertDisconnected2Command(
        val id: Int,
        val unit: () -> Unit
    ) : ViewCommand<TaskStatisticsFragmentView>("alertDisconnected",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.alertDisconnected(id, unit)
        }
    }

    inner class ArgLoadCommand : ViewCommand<TaskStatisticsFragmentView>("argLoad",
            OneExecutionStateStrategy::class.java) {
        override fun apply(view: TaskStatisticsFragmentView) {
            view.argLoad()
        }
    }

    inner class GotoShowImageCommand(
        val activity: FragmentActivity,
        val uri: Uri
    ) : ViewCommand<TaskStatisticsFragmentView>("gotoShowImage",
            OneExecutionStateStrategy::class.java) {
        /**
         * apply passes the activity captured when the call was made, not one taken from the view
         * that receives it.
         */
        override fun apply(view: TaskStatisticsFragmentView) {
            view.gotoShowImage(activity, uri)
        }
    }
}

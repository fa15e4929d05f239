/*
 * Routes each MenuView call made by a presenter through Moxy's command queue, so the call reaches
 * the attached views now or, if none are attached, later. Each override wraps its arguments in an
 * inner command object and hands it to viewCommands.beforeApply. It then forwards the call to
 * every view in views and finally calls afterApply. All commands use OneExecutionStateStrategy, so
 * a command stays queued only until it has been delivered once. With views attached, the command
 * is added and removed within the same call; with none, the early return leaves it queued for Moxy
 * to replay through the command's apply.
 */
package com.alsavo.tourism.view.menu

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Stands in as the MenuView a presenter talks to, between it and the real views; it declares no
 * fields of its own and relies on the viewCommands queue and views set inherited from
 * MvpViewState.
 */
class `MenuView$$State`:MvpViewState<MenuView>(), MenuView {
    /**
     * Every override below follows this order: beforeApply first, so the command is recorded
     * before anything can return; then hasNotView() to stop when nothing is attached; then the
     * loop over views; and afterApply last. Moving afterApply above the return would drop calls
     * made while no view is attached.
     */
    override fun finishActivity() {
        val command = FinishActivityCommand()
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, and that is what keeps the command queued;
        // finishActivity() called with no view attached runs once on the next view that attaches.
        if(hasNotView())return
        // Several views can be attached at once, and each one receives the call; the ?. call skips
        // null entries.
        for(view in views){
            view?.finishActivity()
        }
        // Under OneExecutionStateStrategy this removes the command that beforeApply recorded, so a
        // later attach does not repeat it.
        viewCommands.afterApply(command)
    }

    /**
     * The code is captured in the command so a replay passes the same value:
     * finishActivityWithCode(5) made with no view attached later calls finishActivityWithCode(5)
     * on the view that attaches.
     */
    override fun finishActivityWithCode(code: Int) {
        val command = FinishActivityWithCodeCommand(code)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.finishActivityWithCode(code)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The start lambda, theme and language are stored together, so a replay invokes the view
     * method with the original lambda and values rather than fresh ones.
     */
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) {
        val command = StartSignInActivityCommand(start, theme, language)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.startSignInActivity(start, theme, language)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Both toast overloads share the tag "toast" but use separate command classes, ToastCommand
     * and Toast1Command, so each can keep its own argument type for replay.
     */
    override fun toast(message: String) {
        val command = ToastCommand(message)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.toast(message)
        }
        viewCommands.afterApply(command)
    }

    override fun toast(resId: Int) {
        val command = Toast1Command(resId)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.toast(resId)
        }
        viewCommands.afterApply(command)
    }

    override fun toastIsDevelop() {
        val command = ToastIsDevelopCommand()
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.toastIsDevelop()
        }
        viewCommands.afterApply(command)
    }

    override fun toastIsDisabled() {
        val command = ToastIsDisabledCommand()
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.toastIsDisabled()
        }
        viewCommands.afterApply(command)
    }

    override fun toastScreenIsDisabled() {
        val command = ToastScreenIsDisabledCommand()
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.toastScreenIsDisabled()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Like toast, the two errorLoad overloads share one tag and differ only in which command class
     * holds the argument.
     */
    override fun errorLoad(message: String) {
        val command = ErrorLoadCommand(message)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.errorLoad(message)
        }
        viewCommands.afterApply(command)
    }

    override fun errorLoad(resId: Int) {
        val command = ErrorLoad1Command(resId)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.errorLoad(resId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * startLoading and stopLoading are queued as separate commands, so if both are called while
     * detached, both replay in call order when a view attaches.
     */
    override fun startLoading() {
        val command = StartLoadingCommand()
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.startLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun stopLoading() {
        val command = StopLoadingCommand()
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.stopLoading()
        }
        viewCommands.afterApply(command)
    }

    override fun initBottomBar() {
        val command = InitBottomBarCommand()
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.initBottomBar()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The callback is kept inside the command until it is delivered, so anything the lambda
     * captures stays reachable for as long as no view is attached.
     */
    override fun alertDisconnected(callback: () -> Unit) {
        val command = AlertDisconnectedCommand(callback)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.alertDisconnected(callback)
        }
        viewCommands.afterApply(command)
    }

    override fun alertError(callback: () -> Unit) {
        val command = AlertErrorCommand(callback)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.alertError(callback)
        }
        viewCommands.afterApply(command)
    }

    /**
     * This overload and the resId one below share the tag "alertDisconnected" with the
     * callback-only version, each with its own command class.
     */
    override fun alertDisconnected(message: String, callback: () -> Unit) {
        val command = AlertDisconnected1Command(message, callback)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.alertDisconnected(message, callback)
        }
        viewCommands.afterApply(command)
    }

    override fun alertDisconnected(resId: Int, callback: () -> Unit) {
        val command = AlertDisconnected2Command(resId, callback)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.alertDisconnected(resId, callback)
        }
        viewCommands.afterApply(command)
    }

    override fun argLoad() {
        val command = ArgLoadCommand()
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.argLoad()
        }
        viewCommands.afterApply(command)
    }

    /**
     * GotoShowImageCommand holds this FragmentActivity until delivery, and a replay passes that
     * same activity instance, not one taken from the view attached at that time.
     */
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
        val command = GotoShowImageCommand(activity, uri)
        viewCommands.beforeApply(command)
        if(hasNotView())return
        for(view in views){
            view?.gotoShowImage(activity, uri)
        }
        viewCommands.afterApply(command)
    }



    /**
     * Each inner command stores a tag and its strategy class; Moxy calls apply when it replays a
     * queued command to a newly attached view, and apply repeats the same MenuView call with the
     * stored arguments.
     */
    inner class FinishActivityCommand : ViewCommand<MenuView>("finishActivity",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.finishActivity()
                           }
               }

    inner class FinishActivityWithCodeCommand(
        val code: Int
    ) : ViewCommand<MenuView>("finishActivityWithCode",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.finishActivityWithCode(code)
                           }
               }

    inner class StartSignInActivityCommand(
        val start: (AppCompatActivity, Int, String) -> Unit,
        val theme: Int,
        val language: String
    ) : ViewCommand<MenuView>("startSignInActivity",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.startSignInActivity(start, theme, language)
                           }
               }

    /**
     * The field named string holds the message passed to toast(message).
     */
    inner class ToastCommand(
        val string: String
    ) : ViewCommand<MenuView>("toast",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.toast(string)
                           }
               }

    /**
     * The field id holds the resource id passed to toast(resId), kept apart from ToastCommand so
     * the Int overload is the one replayed.
     */
    inner class Toast1Command(
        val id: Int
    ) : ViewCommand<MenuView>("toast",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.toast(id)
                           }
               }

    inner class ToastIsDevelopCommand : ViewCommand<MenuView>("toastIsDevelop",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.toastIsDevelop()
                           }
               }

    inner class ToastIsDisabledCommand : ViewCommand<MenuView>("toastIsDisabled",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.toastIsDisabled()
                           }
               }

    inner class ToastScreenIsDisabledCommand : ViewCommand<MenuView>("toastScreenIsDisabled",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.toastScreenIsDisabled()
                           }
               }

    inner class ErrorLoadCommand(
        val string: String
    ) : ViewCommand<MenuView>("errorLoad",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.errorLoad(string)
                           }
               }

    inner class ErrorLoad1Command(
        val id: Int
    ) : ViewCommand<MenuView>("errorLoad",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.errorLoad(id)
                           }
               }

    inner class StartLoadingCommand : ViewCommand<MenuView>("startLoading",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.startLoading()
                           }
               }

    inner class StopLoadingCommand : ViewCommand<MenuView>("stopLoading",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.stopLoading()
                           }
               }

    inner class InitBottomBarCommand : ViewCommand<MenuView>("initBottomBar",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.initBottomBar()
                           }
               }

    /**
     * The field unit holds the callback given to alertDisconnected(callback).
     */
    inner class AlertDisconnectedCommand(
        val unit: () -> Unit
    ) : ViewCommand<MenuView>("alertDisconnected",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.alertDisconnected(unit)
                           }
               }

    inner class AlertErrorCommand(
        val unit: () -> Unit
    ) : ViewCommand<MenuView>("alertError",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.alertError(unit)
                           }
               }

    inner class AlertDisconnected1Command(
        val msg: String, 
        val unit: () -> Unit
    ) : ViewCommand<MenuView>("alertDisconnected",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.alertDisconnected(msg, unit)
                           }
               }

    /**
     * The field id and the callback unit are both replayed to the alertDisconnected(resId,
     * callback) overload.
     */
    inner class AlertDisconnected2Command(
        val id: Int, 
        val unit: () -> Unit
    ) : ViewCommand<MenuView>("alertDisconnected",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.alertDisconnected(id, unit)
                           }
               }

    inner class ArgLoadCommand : ViewCommand<MenuView>("argLoad",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.argLoad()
                           }
               }

    /**
     * The stored activity and uri are passed back unchanged when apply runs.
     */
    inner class GotoShowImageCommand(
        val activity: FragmentActivity, 
        val uri: Uri
    ) : ViewCommand<MenuView>("gotoShowImage",
           OneExecutionStateStrategy::class.java) {
            override fun apply(view: MenuView) {
                    view.gotoShowImage(activity, uri)
                           }
               }

}

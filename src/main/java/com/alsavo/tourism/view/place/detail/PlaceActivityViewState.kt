/*
 * Implements the place detail view as a relay that the presenter talks to in place of the real
 * activity. Each view method wraps its arguments in a matching inner ViewCommand and hands it to
 * the shared viewCommands queue. It then delivers the call to every view in the inherited views
 * collection and tells the queue the call was applied. Every command uses
 * OneExecutionStateStrategy, under which beforeApply appends the command and afterApply removes
 * it. So a call made with no view attached waits in the queue until a view attaches and is applied
 * there once. Methods beyond the four that PlaceActivityView declares are inherited through
 * BaseMvpView.
 */
package com.alsavo.tourism.view.place.detail

import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.alsavo.tourism.data.entities.Place

import kotlin.Unit

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Forwards each call to the attached views and records it as a command for views attached later.
open class `PlaceActivityView$$State` : MvpViewState<PlaceActivityView>(), PlaceActivityView {
    /**
     * Carries no arguments; apply just repeats the call on whichever view Moxy hands it when
     * draining the queue.
     */
    inner class ShowBottomBarCommand : ViewCommand<PlaceActivityView>("showBottomBar", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.showBottomBar()
      }
    }

    public override fun showBottomBar() {
      val command = ShowBottomBarCommand()
      // This is queued before the view check on purpose: if it came after the early return, a call
      // made while no view is attached would be lost instead of replayed on attach.
      viewCommands.beforeApply(command)
      // Returning here skips afterApply, which is what leaves the command in the queue for the
      // next view to attach.
      if (hasNotView()) {
        return
      }
      // Each currently attached view gets the call directly; the command object itself is not
      // applied here.
      for (view in views) {
        view.showBottomBar()
      }
      // Removes the command from the queue once delivered, so a view attaching afterwards does not
      // get the bottom bar shown a second time.
      viewCommands.afterApply(command)
    }

    /**
     * This is a separate command type from ShowBottomBarCommand, so a queued show and a later hide
     * both replay, in the order issued.
     */
    inner class HideBottombarCommand : ViewCommand<PlaceActivityView>("hideBottombar", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.hideBottombar()
      }
    }

    public override fun hideBottombar() {
      val command = HideBottombarCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.hideBottombar()
      }
      viewCommands.afterApply(command)
    }

    /**
     * Stores the title so that a delayed replay passes the string given at call time.
     */
    inner class SetTitleCommand(
      val title : String
    ) : ViewCommand<PlaceActivityView>("setTitle", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.setTitle(title)
      }
    }

    /**
     * Example: setTitle("A") then setTitle("B") with no view attached queues two commands; on
     * attach the view receives setTitle("A") then setTitle("B"), and both are then removed from
     * the queue.
     */
    public override fun setTitle(title : String) {
      val command = SetTitleCommand(title)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.setTitle(title)
      }
      viewCommands.afterApply(command)
    }

    /**
     * Carries the Place for show; the view receives the same object the presenter passed.
     */
    inner class ShowCommand(
      val placeEntity : Place
    ) : ViewCommand<PlaceActivityView>("show", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.show(placeEntity)
      }
    }

    /**
     * If several views are attached, each gets the same Place before the single afterApply removes
     * the command.
     */
    public override fun show(placeEntity : Place) {
      val command = ShowCommand(placeEntity)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.show(placeEntity)
      }
      viewCommands.afterApply(command)
    }

    /**
     * Tagged finishActivity; the method comes from BaseMvpView, since PlaceActivityView does not
     * declare it.
     */
    inner class FinishActivityCommand : ViewCommand<PlaceActivityView>("finishActivity", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.finishActivity()
      }
    }

    /**
     * A finish requested while detached stays queued and is carried out as soon as a view
     * attaches, then removed.
     */
    public override fun finishActivity() {
      val command = FinishActivityCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.finishActivity()
      }
      viewCommands.afterApply(command)
    }

    /**
     * The result code is stored with the command so a delayed replay finishes with the code given
     * at call time.
     */
    inner class FinishActivityWithCodeCommand(
      val code : Int
    ) : ViewCommand<PlaceActivityView>("finishActivityWithCode", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.finishActivityWithCode(code)
      }
    }

    public override fun finishActivityWithCode(code : Int) {
      val command = FinishActivityWithCodeCommand(code)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.finishActivityWithCode(code)
      }
      viewCommands.afterApply(command)
    }

    /**
     * Keeps the launcher function, theme and language together so a queued sign-in start replays
     * with exactly these three values.
     */
    inner class StartSignInActivityCommand(
      val start : (appCompatActivity : AppCompatActivity, fireActionCode : Int, lang :
          String) -> Unit,
      val theme : Int,
      val language : String
    ) : ViewCommand<PlaceActivityView>("startSignInActivity", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.startSignInActivity(start, theme, language)
      }
    }

    /**
     * The view is handed the start function rather than this method calling it, so this class
     * never touches an AppCompatActivity itself.
     */
    public override
        fun startSignInActivity(start : (appCompatActivity : AppCompatActivity, fireActionCode
        : Int, lang : String) -> Unit, theme : Int, language : String) {
      val command = StartSignInActivityCommand(start, theme, language)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.startSignInActivity(start, theme, language)
      }
      viewCommands.afterApply(command)
    }

    /**
     * Shares the tag toast with Toast1Command below; the two overloads are told apart by command
     * class and stored argument, not by tag.
     */
    inner class ToastCommand(
      val string : String
    ) : ViewCommand<PlaceActivityView>("toast", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.toast(string)
      }
    }

    public override fun toast(string : String) {
      val command = ToastCommand(string)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.toast(string)
      }
      viewCommands.afterApply(command)
    }

    /**
     * Replays the Int overload of toast with the stored id.
     */
    inner class Toast1Command(
      val id : Int
    ) : ViewCommand<PlaceActivityView>("toast", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.toast(id)
      }
    }

    /**
     * A toast issued while no view is attached is shown on the next attach, then dropped, not
     * shown again on every later attach.
     */
    public override fun toast(id : Int) {
      val command = Toast1Command(id)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.toast(id)
      }
      viewCommands.afterApply(command)
    }

    inner class ToastIsDevelopCommand : ViewCommand<PlaceActivityView>("toastIsDevelop", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.toastIsDevelop()
      }
    }

    public override fun toastIsDevelop() {
      val command = ToastIsDevelopCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.toastIsDevelop()
      }
      viewCommands.afterApply(command)
    }

    inner class ToastIsDisabledCommand : ViewCommand<PlaceActivityView>("toastIsDisabled", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.toastIsDisabled()
      }
    }

    /**
     * The three argument-free toast calls relay exactly like showBottomBar, each under its own
     * tag.
     */
    public override fun toastIsDisabled() {
      val command = ToastIsDisabledCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.toastIsDisabled()
      }
      viewCommands.afterApply(command)
    }

    inner class ToastScreenIsDisabledCommand : ViewCommand<PlaceActivityView>("toastScreenIsDisabled", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.toastScreenIsDisabled()
      }
    }

    public override fun toastScreenIsDisabled() {
      val command = ToastScreenIsDisabledCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.toastScreenIsDisabled()
      }
      viewCommands.afterApply(command)
    }

    /**
     * errorLoad has two overloads sharing one tag; this one carries the message text, and
     * ErrorLoad1Command carries the Int id.
     */
    inner class ErrorLoadCommand(
      val string : String
    ) : ViewCommand<PlaceActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.errorLoad(string)
      }
    }

    public override fun errorLoad(string : String) {
      val command = ErrorLoadCommand(string)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.errorLoad(string)
      }
      viewCommands.afterApply(command)
    }

    inner class ErrorLoad1Command(
      val id : Int
    ) : ViewCommand<PlaceActivityView>("errorLoad", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.errorLoad(id)
      }
    }

    public override fun errorLoad(id : Int) {
      val command = ErrorLoad1Command(id)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.errorLoad(id)
      }
      viewCommands.afterApply(command)
    }

    inner class StartLoadingCommand : ViewCommand<PlaceActivityView>("startLoading", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.startLoading()
      }
    }

    public override fun startLoading() {
      val command = StartLoadingCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.startLoading()
      }
      viewCommands.afterApply(command)
    }

    /**
     * startLoading and stopLoading are separate commands; if both are issued while detached, both
     * queue and replay in call order, so the view ends in the stopped state.
     */
    inner class StopLoadingCommand : ViewCommand<PlaceActivityView>("stopLoading", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.stopLoading()
      }
    }

    public override fun stopLoading() {
      val command = StopLoadingCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.stopLoading()
      }
      viewCommands.afterApply(command)
    }

    inner class InitBottomBarCommand : ViewCommand<PlaceActivityView>("initBottomBar", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.initBottomBar()
      }
    }

    /**
     * initBottomBar runs once too; a view recreated after it was applied does not receive it again
     * from this queue.
     */
    public override fun initBottomBar() {
      val command = InitBottomBarCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.initBottomBar()
      }
      viewCommands.afterApply(command)
    }

    /**
     * Holds the callback lambda until applied, so whatever the lambda captures stays reachable
     * while the command waits in the queue.
     */
    inner class AlertDisconnectedCommand(
      val unit : () -> Unit
    ) : ViewCommand<PlaceActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.alertDisconnected(unit)
      }
    }

    public override fun alertDisconnected(unit : () -> Unit) {
      val command = AlertDisconnectedCommand(unit)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.alertDisconnected(unit)
      }
      viewCommands.afterApply(command)
    }

    inner class AlertErrorCommand(
      val unit : () -> Unit
    ) : ViewCommand<PlaceActivityView>("alertError", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.alertError(unit)
      }
    }

    public override fun alertError(unit : () -> Unit) {
      val command = AlertErrorCommand(unit)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.alertError(unit)
      }
      viewCommands.afterApply(command)
    }

    /**
     * alertDisconnected has three overloads sharing one tag: callback only, message plus callback,
     * and Int id plus callback, each with its own command class.
     */
    inner class AlertDisconnected1Command(
      val msg : String,
      val unit : () -> Unit
    ) : ViewCommand<PlaceActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.alertDisconnected(msg, unit)
      }
    }

    public override fun alertDisconnected(msg : String, unit : () -> Unit) {
      val command = AlertDisconnected1Command(msg, unit)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.alertDisconnected(msg, unit)
      }
      viewCommands.afterApply(command)
    }

    /**
     * Same as the message form above, with an Int id in place of the text.
     */
    inner class AlertDisconnected2Command(
      val id : Int,
      val unit : () -> Unit
    ) : ViewCommand<PlaceActivityView>("alertDisconnected", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.alertDisconnected(id, unit)
      }
    }

    public override fun alertDisconnected(id : Int, unit : () -> Unit) {
      val command = AlertDisconnected2Command(id, unit)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.alertDisconnected(id, unit)
      }
      viewCommands.afterApply(command)
    }

    inner class ArgLoadCommand : ViewCommand<PlaceActivityView>("argLoad", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.argLoad()
      }
    }

    public override fun argLoad() {
      val command = ArgLoadCommand()
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.argLoad()
      }
      viewCommands.afterApply(command)
    }

    /**
     * Keeps the FragmentActivity and Uri references until applied, so a command queued while no
     * view is attached holds that activity in memory until a view attaches.
     */
    inner class GotoShowImageCommand(
      val activity : FragmentActivity,
      val uri : Uri
    ) : ViewCommand<PlaceActivityView>("gotoShowImage", OneExecutionStateStrategy::class.java) {
      public override fun apply(view : PlaceActivityView) {
        view.gotoShowImage(activity, uri)
      }
    }

    /**
     * The activity comes from the caller, not from the attached view, so a replay passes that same
     * instance to whichever view receives it.
     */
    public override fun gotoShowImage(activity : FragmentActivity, uri : Uri) {
      val command = GotoShowImageCommand(activity, uri)
      viewCommands.beforeApply(command)
      if (hasNotView()) {
        return
      }
      for (view in views) {
        view.gotoShowImage(activity, uri)
      }
      viewCommands.afterApply(command)
    }
}

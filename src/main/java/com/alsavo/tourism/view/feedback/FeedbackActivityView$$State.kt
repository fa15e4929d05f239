/*
 * Records each FeedbackActivityView call as a Moxy command and forwards it to every attached view.
 * Each override builds a command holding its arguments and hands it to viewCommands.beforeApply.
 * It returns early when no view is attached; otherwise it calls the same method on each view in
 * views and then calls afterApply. All commands use OneExecutionStateStrategy, so a call made
 * while no view is attached stays queued and runs once when a view attaches, and a call delivered
 * at once is dropped from the queue right after delivery.
 */
package com.alsavo.tourism.view.feedback

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Extends MvpViewState so that calls go to this object rather than straight to a real view; views
 * and viewCommands come from that base class.
 */
class `FeedbackActivityView$$State` : MvpViewState<FeedbackActivityView>(), FeedbackActivityView {
  /**
   * The same four steps repeat in every override below, so this one stands for all of them.
   */
  override fun finishActivity() {
    val command = FinishActivityCommand()
    // beforeApply runs first so the command is queued under its strategy even when no view can
    // receive it yet; moving it below the early return would lose calls made while the screen is
    // detached.
    viewCommands.beforeApply(command)
    // With no view attached the method stops here, leaving the command queued for replay and
    // skipping afterApply.
    if (hasNotView()) return
    // Each attached view gets the call directly with the original arguments, not through the
    // command's apply.
    views.forEach { it.finishActivity() }
    // Lets the strategy clear the command once it is delivered; without this a one-shot call such
    // as finishActivity would run again when a view reattaches.
    viewCommands.afterApply(command)
  }

  override fun finishActivityWithCode(code: Int) {
    val command = FinishActivityWithCodeCommand(code)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.finishActivityWithCode(code) }
    viewCommands.afterApply(command)
  }

  /**
   * The start lambda, theme and language are stored together; this class never invokes start, it
   * only passes it on, so a queued call keeps whatever the lambda captured until replay.
   */
  override fun startSignInActivity(
    start: (AppCompatActivity, Int, String) -> Unit,
    theme: Int,
    language: String
  ) {
    val command = StartSignInActivityCommand(start, theme, language)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.startSignInActivity(start, theme, language) }
    viewCommands.afterApply(command)
  }

  override fun toast(string: String) {
    val command = ToastCommand(string)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.toast(string) }
    viewCommands.afterApply(command)
  }

  /**
   * toast(String) and toast(Int) map to ToastCommand and Toast1Command; the numeric suffix is what
   * keeps the two command classes apart.
   */
  override fun toast(id: Int) {
    val command = Toast1Command(id)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.toast(id) }
    viewCommands.afterApply(command)
  }

  override fun toastIsDevelop() {
    val command = ToastIsDevelopCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.toastIsDevelop() }
    viewCommands.afterApply(command)
  }

  override fun toastIsDisabled() {
    val command = ToastIsDisabledCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.toastIsDisabled() }
    viewCommands.afterApply(command)
  }

  override fun toastScreenIsDisabled() {
    val command = ToastScreenIsDisabledCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.toastScreenIsDisabled() }
    viewCommands.afterApply(command)
  }

  override fun errorLoad(string: String) {
    val command = ErrorLoadCommand(string)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.errorLoad(string) }
    viewCommands.afterApply(command)
  }

  override fun errorLoad(id: Int) {
    val command = ErrorLoad1Command(id)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.errorLoad(id) }
    viewCommands.afterApply(command)
  }

  override fun startLoading() {
    val command = StartLoadingCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.startLoading() }
    viewCommands.afterApply(command)
  }

  override fun stopLoading() {
    val command = StopLoadingCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.stopLoading() }
    viewCommands.afterApply(command)
  }

  override fun initBottomBar() {
    val command = InitBottomBarCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.initBottomBar() }
    viewCommands.afterApply(command)
  }

  /**
   * The callback is stored, not called here; whatever it captures stays reachable while the
   * command waits in the queue.
   */
  override fun alertDisconnected(unit: () -> Unit) {
    val command = AlertDisconnectedCommand(unit)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.alertDisconnected(unit) }
    viewCommands.afterApply(command)
  }

  override fun alertError(unit: () -> Unit) {
    val command = AlertErrorCommand(unit)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.alertError(unit) }
    viewCommands.afterApply(command)
  }

  /**
   * The three alertDisconnected overloads each get their own command class (no suffix, 1 and 2)
   * but all share the tag "alertDisconnected".
   */
  override fun alertDisconnected(msg: String, unit: () -> Unit) {
    val command = AlertDisconnected1Command(msg, unit)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.alertDisconnected(msg, unit) }
    viewCommands.afterApply(command)
  }

  override fun alertDisconnected(id: Int, unit: () -> Unit) {
    val command = AlertDisconnected2Command(id, unit)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.alertDisconnected(id, unit) }
    viewCommands.afterApply(command)
  }

  override fun argLoad() {
    val command = ArgLoadCommand()
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.argLoad() }
    viewCommands.afterApply(command)
  }

  /**
   * The command keeps this FragmentActivity and uri, so a call queued while detached is replayed
   * with that same activity instance even if a different view attaches later.
   */
  override fun gotoShowImage(activity: FragmentActivity, uri: Uri) {
    val command = GotoShowImageCommand(activity, uri)
    viewCommands.beforeApply(command)
    if (hasNotView()) return
    views.forEach { it.gotoShowImage(activity, uri) }
    viewCommands.afterApply(command)
  }

  /**
   * Each inner command keeps its arguments as vals and sends them back through apply; the tag is
   * the method name and OneExecutionStateStrategy decides how the queue handles it.
   */
  inner class GotoShowImageCommand internal constructor(
    val activity: FragmentActivity,
    val uri: Uri
  ) : ViewCommand<FeedbackActivityView>(
    "gotoShowImage",
    OneExecutionStateStrategy::class.java
  ) {
    /**
     * Called when a queued command is replayed to a view that has just attached.
     */
    override fun apply(view: FeedbackActivityView) {
      view.gotoShowImage(activity, uri)
    }
  }

  inner class ArgLoadCommand internal constructor() : ViewCommand<FeedbackActivityView>(
    "argLoad", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.argLoad()
    }
  }

  /**
   * Shares its tag with AlertDisconnected1Command and AlertDisconnectedCommand, so only the class
   * tells these overloads apart in the queue.
   */
  inner class AlertDisconnected2Command internal constructor(
    val id: Int,
    val unit: () -> Unit
  ) : ViewCommand<FeedbackActivityView>(
    "alertDisconnected", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.alertDisconnected(id, unit)
    }
  }

  inner class AlertDisconnected1Command internal constructor(
    val msg: String,
    val unit: () -> Unit
  ) : ViewCommand<FeedbackActivityView>(
    "alertDisconnected", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.alertDisconnected(msg, unit)
    }
  }

  inner class AlertErrorCommand internal constructor(
    val unit: () -> Unit
  ) : ViewCommand<FeedbackActivityView>(
    "alertError", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.alertError(unit)
    }
  }

  inner class AlertDisconnectedCommand internal constructor(
    val unit: () -> Unit
  ) : ViewCommand<FeedbackActivityView>(
    "alertDisconnected", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.alertDisconnected(unit)
    }
  }

  inner class InitBottomBarCommand internal constructor() : ViewCommand<FeedbackActivityView>(
    "initBottomBar", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.initBottomBar()
    }
  }

  inner class StopLoadingCommand internal constructor() : ViewCommand<FeedbackActivityView>(
    "stopLoading", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.stopLoading()
    }
  }

  inner class StartLoadingCommand internal constructor() : ViewCommand<FeedbackActivityView>(
    "startLoading", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.startLoading()
    }
  }

  /**
   * Pairs with ErrorLoadCommand under the one tag "errorLoad", this one carrying a numeric id and
   * that one a string.
   */
  inner class ErrorLoad1Command internal constructor(
    val id: Int
  ) : ViewCommand<FeedbackActivityView>(
    "errorLoad", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.errorLoad(id)
    }
  }

  inner class ErrorLoadCommand internal constructor(
    val string: String
  ) : ViewCommand<FeedbackActivityView>(
    "errorLoad", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.errorLoad(string)
    }
  }

  inner class ToastScreenIsDisabledCommand internal constructor() : ViewCommand<FeedbackActivityView>(
    "toastScreenIsDisabled", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.toastScreenIsDisabled()
    }
  }

  inner class ToastIsDisabledCommand internal constructor() : ViewCommand<FeedbackActivityView>(
    "toastIsDisabled", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.toastIsDisabled()
    }
  }

  inner class ToastIsDevelopCommand internal constructor() : ViewCommand<FeedbackActivityView>(
    "toastIsDevelop", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.toastIsDevelop()
    }
  }

  /**
   * Int form of toast; ToastCommand below carries the String form.
   */
  inner class Toast1Command internal constructor(
    val id: Int
  ) : ViewCommand<FeedbackActivityView>(
    "toast", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.toast(id)
    }
  }

  inner class ToastCommand internal constructor(
    val string: String
  ) : ViewCommand<FeedbackActivityView>(
    "toast", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.toast(string)
    }
  }

  /**
   * Holds the same three values the startSignInActivity override received, so a replay calls the
   * view exactly as the live call would have.
   */
  inner class StartSignInActivityCommand internal constructor(
    val start: (AppCompatActivity, Int, String) -> Unit,
    val theme: Int,
    val language: String
  ) : ViewCommand<FeedbackActivityView>(
    "startSignInActivity", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.startSignInActivity(start, theme, language)
    }
  }

  inner class FinishActivityWithCodeCommand internal constructor(
    val code: Int
  ) : ViewCommand<FeedbackActivityView>(
    "finishActivityWithCode", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.finishActivityWithCode(code)
    }
  }

  /**
   * Takes no arguments, so every queued finishActivity replays the same way.
   */
  inner class FinishActivityCommand internal constructor() : ViewCommand<FeedbackActivityView>(
    "finishActivity", OneExecutionStateStrategy::class.java
  ) {
    override fun apply(view: FeedbackActivityView) {
      view.finishActivity()
    }
  }
}

/*
 * Declares the menu screen's view contract on top of BaseMvpView. Each override here keeps the
 * inherited body by calling super. Its @StateStrategyType annotation tells Moxy to handle that
 * call with OneExecutionStateStrategy, the strategy each command in MenuView$$State passes.
 */
package com.alsavo.tourism.view.menu

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alsavo.tourism.base.BaseMvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Adds no methods of its own and only re-annotates inherited ones, so deleting an override keeps
 * the method callable but drops the strategy annotation given here.
 */
interface MenuView:BaseMvpView{
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun finishActivity() = super.finishActivity()
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun finishActivityWithCode(code:Int) = super.finishActivityWithCode(code)

    /**
     * The expression body returns whatever the inherited method returns, so the return type
     * follows the base declaration.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun startSignInActivity(start: (AppCompatActivity, Int, String) -> Unit, theme: Int, language: String) =
        super.startSignInActivity(start, theme, language)
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun toast(string:String) = super.toast(string)
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun toast(resId:Int) = super.toast(resId)
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun toastIsDevelop() = super.toastIsDevelop()
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun toastIsDisabled() = super.toastIsDisabled()
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun toastScreenIsDisabled() = super.toastScreenIsDisabled()
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun errorLoad(string: String) = super.errorLoad(string)
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun errorLoad(resId: Int) = super.errorLoad(resId)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun initBottomBar() = super.initBottomBar()
    /**
     * Only the callback-only alertDisconnected overload is re-annotated here; the message and
     * resId overloads are not redeclared in this interface.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun alertDisconnected(unit: () -> Unit) = super.alertDisconnected(unit)
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun alertError(unit: () -> Unit) = super.alertError(unit)

    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun gotoShowImage(activity: FragmentActivity, uri: Uri) = super.gotoShowImage(activity, uri)

}

package com.alsavo.tourism.base

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import com.alsavo.tourism.utils.Navigator

/**
 * Encapsulates code for the tab menu of an activity
 */
abstract class BaseTabActivity : BaseActivity() {

    abstract val menu: Menu

    abstract var selectedTabId: Int

    internal abstract val containerId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after the base onCreate, before any code that follows super.onCreate in a
        // subclass.
        this.initTabStack()
    }

    open fun initTabStack() {

    }

    /**
     * @param tabId menu item resource id of the selected tab
     */
    abstract fun onTabClick(tabId: Int)

    /**
     * @param tabId menu item resource id of the selected tab
     */
    abstract fun getTabsFragment(tabId: Int): Fragment?

    fun selectTab(tabId: Int) {
        // onTabClick runs first even when no fragment is shown; a null fragment leaves the
        // container unchanged.
        this.onTabClick(tabId)
        val fragment = getTabsFragment(tabId)
        if (fragment != null) {
            // The tab id, as a string, becomes the fragment tag.
            Navigator.replaceFragment(this, this.containerId, fragment, tabId.toString())
        }
    }
}

/*
 * Replaces whatever fragment occupies an activity's container in one transaction, optionally
 * tagging it and adding it to the back stack.
 */
package com.alsavo.tourism.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

object Navigator {

    fun replaceFragment(activity: AppCompatActivity, containerId: Int, fragment: Fragment, tag: String? = null, backStack: String? = null) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (tag != null)
            transaction.replace(containerId, fragment, tag)
        else transaction.replace(containerId, fragment)
        if (backStack != null)
            transaction.addToBackStack(backStack)
        // commit() schedules the transaction to run asynchronously rather than immediately.
        transaction.commit()
    }

}

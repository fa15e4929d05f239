/*
 * Lets an implementer be told which BackHandledFragment is selected.
 */
package com.alsavo.tourism.base;

public interface IBackHandler {
    void setSelectedFragment(BackHandledFragment backHandledFragment);
}

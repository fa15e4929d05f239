/*
 * Injects DataManager, SyncManager and Context into an already created PlaceMapFragmentPresenter.
 * Providers arrive through the constructor or create and are kept in final fields, while
 * injectMembers reads each one and writes the result into the presenter. Because the fields are
 * assigned directly, they must be accessible from this package.
 */
package com.alsavo.tourism.view.place.detail;

import android.content.Context;

import com.alsavo.tourism.data.DataManager;
import com.alsavo.tourism.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceMapFragmentPresenter_MembersInjector implements MembersInjector<PlaceMapFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public PlaceMapFragmentPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  /**
   * Does nothing beyond wrapping the constructor; each call builds a separate injector.
   */
  public static MembersInjector<PlaceMapFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new PlaceMapFragmentPresenter_MembersInjector(
        dataManagerProvider, syncManagerProvider, baseContextProvider);
  }

  @Override
  public void injectMembers(PlaceMapFragmentPresenter instance) {
    // A null target throws here, before any of the providers is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The values are obtained per call, in this order; an exception from a later provider leaves
    // the earlier fields already assigned.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}

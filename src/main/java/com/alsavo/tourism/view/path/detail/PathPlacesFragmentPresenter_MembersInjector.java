/*
 * Populates the dependency fields of a PathPlacesFragmentPresenter after it is created. The
 * constructor or create records providers for DataManager, SyncManager and Context; injectMembers
 * then pulls one value from each and stores it on the target. Because only the providers are
 * stored, each injection sees whatever those providers return at that time.
 */
package com.alsavo.tourism.view.path.detail;

import android.content.Context;

import com.alsavo.tourism.data.DataManager;
import com.alsavo.tourism.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathPlacesFragmentPresenter_MembersInjector implements MembersInjector<PathPlacesFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public PathPlacesFragmentPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<PathPlacesFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new PathPlacesFragmentPresenter_MembersInjector(
        dataManagerProvider, syncManagerProvider, baseContextProvider);
  }

  @Override
  public void injectMembers(PathPlacesFragmentPresenter instance) {
    // A null target throws immediately, before any of the three providers is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are overwritten on each call, so injecting the same presenter twice replaces the
    // earlier values with new provider results.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}

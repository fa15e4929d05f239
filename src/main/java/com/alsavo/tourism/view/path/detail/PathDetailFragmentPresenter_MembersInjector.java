/*
 * Supplies a PathDetailFragmentPresenter with its DataManager, SyncManager and Context once the
 * presenter already exists. Providers are captured at construction, through the constructor or the
 * static create, and are only read when injectMembers runs. The presenter's fields are assigned
 * directly, so they must be visible from this package for the code to compile.
 */
package com.alsavo.tourism.view.path.detail;

import android.content.Context;

import com.alsavo.tourism.data.DataManager;
import com.alsavo.tourism.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathDetailFragmentPresenter_MembersInjector implements MembersInjector<PathDetailFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public PathDetailFragmentPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<PathDetailFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new PathDetailFragmentPresenter_MembersInjector(
        dataManagerProvider, syncManagerProvider, baseContextProvider);
  }

  @Override
  public void injectMembers(PathDetailFragmentPresenter instance) {
    // Throwing here happens before any provider is called, so a null target never triggers a
    // lookup.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection pulls a fresh result from every provider; whether it is a shared object
    // depends on the provider, not on this class.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}

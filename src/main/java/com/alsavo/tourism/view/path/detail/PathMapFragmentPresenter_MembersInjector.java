/*
 * Writes the DataManager, SyncManager and Context dependencies into a PathMapFragmentPresenter
 * that was built elsewhere. create is a plain static wrapper around the constructor; both only
 * store the three providers. The actual work happens in injectMembers, which can be called
 * repeatedly and overwrites the fields each time.
 */
package com.alsavo.tourism.view.path.detail;

import android.content.Context;

import com.alsavo.tourism.data.DataManager;
import com.alsavo.tourism.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathMapFragmentPresenter_MembersInjector implements MembersInjector<PathMapFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public PathMapFragmentPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached between calls.
   */
  public static MembersInjector<PathMapFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new PathMapFragmentPresenter_MembersInjector(
        dataManagerProvider, syncManagerProvider, baseContextProvider);
  }

  @Override
  public void injectMembers(PathMapFragmentPresenter instance) {
    // A null presenter fails fast, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order is dataManager, syncManager, baseContext, and each value comes from a
    // provider call made at this moment rather than from construction time.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}

/*
 * Injects DataManager, SyncManager and Context into an existing PathMenuActivityPresenter. The
 * three providers are held in final fields set once by the constructor, which create calls
 * directly. injectMembers reads each provider and assigns the result to the matching presenter
 * field, with no checks on the returned values.
 */
package com.alsavo.tourism.view.path.detail;

import android.content.Context;

import com.alsavo.tourism.data.DataManager;
import com.alsavo.tourism.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathMenuActivityPresenter_MembersInjector implements MembersInjector<PathMenuActivityPresenter> {
  /**
   * Provider fields are final and set only by the constructor, so the same providers serve every
   * later injection.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public PathMenuActivityPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<PathMenuActivityPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    return new PathMenuActivityPresenter_MembersInjector(
        dataManagerProvider, syncManagerProvider, baseContextProvider);
  }

  @Override
  public void injectMembers(PathMenuActivityPresenter instance) {
    // Rejects a null presenter before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read per injection in this order; an exception from a later one leaves the
    // earlier assignments in place.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}

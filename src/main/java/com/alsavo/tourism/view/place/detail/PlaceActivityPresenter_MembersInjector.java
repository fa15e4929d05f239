/*
 * Gives an existing PlaceActivityPresenter its DataManager, SyncManager and Context. The injector
 * stores only the three providers passed to the constructor or create, and injectMembers copies
 * one value from each into the presenter's fields. Nothing is cached in the injector itself, so
 * repeated injections ask the providers again every time.
 */
package com.alsavo.tourism.view.place.detail;

import android.content.Context;

import com.alsavo.tourism.data.DataManager;
import com.alsavo.tourism.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceActivityPresenter_MembersInjector implements MembersInjector<PlaceActivityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<Context> baseContextProvider;

  public PlaceActivityPresenter_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.baseContextProvider = baseContextProvider;
  }

  public static MembersInjector<PlaceActivityPresenter> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<Context> baseContextProvider) {
    // Equivalent to calling the constructor directly; a new injector is returned on every call.
    return new PlaceActivityPresenter_MembersInjector(
        dataManagerProvider, syncManagerProvider, baseContextProvider);
  }

  @Override
  public void injectMembers(PlaceActivityPresenter instance) {
    // A null target is refused before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if a provider throws, the ones already assigned stay set
    // and the later ones keep their old values.
    instance.dataManager = dataManagerProvider.get();
    instance.syncManager = syncManagerProvider.get();
    instance.baseContext = baseContextProvider.get();
  }
}

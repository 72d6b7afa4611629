/*
 * Sets the three dependency fields of an AlchemyUpdatePushTokenService from providers, as a Dagger
 * members injector. The service itself is built elsewhere. injectMembers takes one value from each
 * provider on every call and writes it into the service through the static inject methods. Those
 * methods can also be called on their own to set a single field.
 */
package za.co.immedia.alchemy.service.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class AlchemyUpdatePushTokenService_MembersInjector
    implements MembersInjector<AlchemyUpdatePushTokenService> {
  /**
   * Each provider is asked again on every injectMembers call, so whether two services share an
   * instance depends on the provider's binding, not on this class.
   */
  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  private final Provider<NetworkManager> mNetworkManagerProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  public AlchemyUpdatePushTokenService_MembersInjector(
      Provider<CompositeSubscription> mCompositeSubscriptionProvider,
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider) {
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
  }

  public static MembersInjector<AlchemyUpdatePushTokenService> create(
      Provider<CompositeSubscription> mCompositeSubscriptionProvider,
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider) {
    // Factory entry point. It adds nothing beyond the constructor.
    return new AlchemyUpdatePushTokenService_MembersInjector(mCompositeSubscriptionProvider, mNetworkManagerProvider, mUserAccountInteractorProvider);
  }

  @Override
  public void injectMembers(AlchemyUpdatePushTokenService instance) {
    // Fields are set in a fixed order: subscription, network manager, then interactor. A provider
    // that throws leaves the later fields unset.
    injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
  }

  public static void injectMCompositeSubscription(AlchemyUpdatePushTokenService instance,
      CompositeSubscription mCompositeSubscription) {
    // Writes the field directly, so the field must be visible from this package. No null check is
    // made on either argument.
    instance.mCompositeSubscription = mCompositeSubscription;
  }

  public static void injectMNetworkManager(AlchemyUpdatePushTokenService instance,
      NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMUserAccountInteractor(AlchemyUpdatePushTokenService instance,
      UserAccountInteractor mUserAccountInteractor) {
    instance.mUserAccountInteractor = mUserAccountInteractor;
  }
}

package za.co.immedia.alchemy.interactors.interfaces;

/**
 * The chat groups' calls. The home screen only holds one; none is made yet.
 */
public interface ChatGroupsInteractor {
}

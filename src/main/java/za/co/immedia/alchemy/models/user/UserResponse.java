/*
 * Holds one profile flag; as a primitive boolean, isCompliant is false until set.
 */
package za.co.immedia.alchemy.models.user;

/**
 * The signed-in user's profile. A user who is not compliant has yet to accept the current terms.
 */
public class UserResponse {
    public boolean isCompliant;
}

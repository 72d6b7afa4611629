/*
 * Implemented by whatever hosts a PollProgressbar and set through setPollClickListener.
 */
package za.co.immedia.commonresourcekit.interfaces;

/**
 * Told which option of a poll bar was tapped, by the text that option shows.
 */
public interface PollClickListener {
    void onPollOptionClick(CharSequence text);
}

/*
 * Holds a poll's results as read from the API's JSON; the entries match the poll's options by
 * position.
 */
package za.co.immedia.smartbillboards.models;

import java.util.List;

/**
 * A poll's votes: the total (resultCount) and the count per option, in the poll's option order.
 */
public class PollResults {
    public int resultCount;
    public List<PollResult> pollResults;

    public static class PollResult {
        public int results;
    }
}

package za.co.immedia.alchemy.models.push;

/**
 * An FCM data message about a content report (its uri holds "report").
 */
public class PushReportMessage extends PushMessage {
}

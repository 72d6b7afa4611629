/*
 * Static helpers that read a feed item's nested meta for the adapters and holders. Each falls back
 * on missing data instead of failing. Missing content, link and thumbnail come back as null, a
 * missing title as the untitled string, a missing description as the author line or empty, and
 * missing tags as an empty list. share and the sharable and downloadable checks all rest on the
 * same link rule.
 */
package za.co.immedia.alchemy.mix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.remote.model.mix.Content;
import za.co.immedia.alchemy.remote.model.mix.Meta;
import za.co.immedia.alchemy.remote.model.mix.MixContentModel;
import za.co.immedia.alchemy.utils.DocumentFileType;

/**
 * Reads a feed item: its first content entry stands for the item (title, link, thumbnail), its
 * meta holds the description and tags.
 */
public final class MixContentUtil {
    private MixContentUtil() {
    }

    public static boolean isPremiumContent(MixContentModel item) {
        // A null premium flag counts as not premium.
        return Boolean.TRUE.equals(item.getPremium());
    }

    /**
     * The item's first content entry, or null when it has none.
     */
    public static Content getContent(MixContentModel item) {
        Meta meta = item.getMeta();
        // An empty list is treated like a missing one, and entries after the first are never read.
        if (meta == null || meta.getContent() == null || meta.getContent().isEmpty()) return null;
        return meta.getContent().get(0);
    }

    /**
     * The content's file or page, else its audio stream; null when it has neither.
     */
    public static String getContentUrl(Content content) {
        if (content == null) return null;
        if (!TextUtils.isEmpty(content.getUrl())) return content.getUrl();
        // Empty strings count as missing. For example, url "" with an HLS url set gives the HLS
        // url.
        return TextUtils.isEmpty(content.getHlsUrl()) ? null : content.getHlsUrl();
    }

    public static String getContentUrl(MixContentModel item) {
        return getContentUrl(getContent(item));
    }

    public static boolean canBeShared(MixContentModel item) {
        return getContentUrl(item) != null;
    }

    /**
     * Documents (PDF, Word, PowerPoint, Excel) can be saved.
     */
    public static boolean isDownloadable(MixContentModel item) {
        Content content = getContent(item);
        // When content is null, getContentUrl returns null, so the && stops before
        // content.getMimeType is reached.
        return getContentUrl(content) != null && DocumentFileType.getType(content.getMimeType()) != DocumentFileType.UNKNOWN;
    }

    /**
     * Offers the item's link to the apps that share text.
     */
    public static void share(Activity activity, MixContentModel item) {
        String url = getContentUrl(item);
        // With no link there is nothing to share, so it returns without starting any activity.
        if (url == null) return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject falls back to the untitled string, as getTitle does.
        intent.putExtra(Intent.EXTRA_SUBJECT, getTitle(activity, item));
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_share)));
    }

    public static String getTitle(Context context, MixContentModel item) {
        Content content = getContent(item);
        return content != null && !TextUtils.isEmpty(content.getTitle()) ? content.getTitle() : context.getString(R.string.mix_untitled);
    }

    /**
     * The item's description, else the name of its author.
     */
    public static String getDescription(Context context, MixContentModel item) {
        Meta meta = item.getMeta();
        if (meta != null && !TextUtils.isEmpty(meta.getDescription())) return meta.getDescription();
        Content content = getContent(item);
        // An item with neither a description nor an author gets an empty string, not null.
        return content != null && !TextUtils.isEmpty(content.getAuthor()) ? context.getString(R.string.mix_by_author, content.getAuthor()) : "";
    }

    public static List<String> getTags(MixContentModel item) {
        Meta meta = item.getMeta();
        return meta == null || meta.getTags() == null ? Collections.emptyList() : meta.getTags();
    }

    public static String getThumbnailUrl(MixContentModel item) {
        Content content = getContent(item);
        return content == null ? null : content.getThumbnailUrl();
    }
}

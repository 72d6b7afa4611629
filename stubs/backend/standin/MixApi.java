package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

/**
 * Backend stand-in (not the tenant's server): the mixed feed under /api/mix.
 * GET feeds/{feedId}?page=N is a feed's page: its categories' items, its tags, its trending items
 * (on the first page) and mixedFeedCategoryId = the feed's id. GET categories lists the
 * categories; GET categories/{id}?tag=T&page=N is a category's page (or a feed's, for a feed id),
 * filtered by tag. POST and DELETE items/{id}/reactions like and unlike an item for the signed-in
 * user; pages tell each item's liked for that user.
 */
class MixApi extends Api {
    static final int PAGE_SIZE = 8;

    MixApi(State state) {
        super(state);
    }

    @Override
    Object answer(Request request) throws Failure {
        if (request.is("GET", 2) && request.path.get(0).equals("feeds"))
            return page(request, feed(request.path.get(1)), null);
        if (request.is("GET", 1) && request.path.get(0).equals("categories"))
            return state.mixCategories;
        if (request.is("GET", 2) && request.path.get(0).equals("categories")) {
            String id = request.path.get(1);
            JsonObject feed = byId(state.mixFeeds, id);
            if (feed != null)
                return page(request, feed, request.query("tag"));
            JsonObject category = byId(state.mixCategories, id);
            if (category == null)
                throw new Failure(404, "no such category");
            JsonObject only = new JsonObject();
            only.addProperty("id", id);
            only.add("categoryIds", single(id));
            only.add("category", category);
            return page(request, only, request.query("tag"));
        }
        if (request.path.size() == 3 && request.path.get(0).equals("items") && request.path.get(2).equals("reactions"))
            return react(request, request.path.get(1));
        throw new Failure(404, "no such endpoint");
    }

    private JsonObject feed(String id) throws Failure {
        JsonObject feed = byId(state.mixFeeds, id);
        if (feed == null)
            throw new Failure(404, "no such feed");
        return feed;
    }

    private JsonObject page(Request request, JsonObject feed, String tag) throws Failure {
        State.User user = user(request, false);
        Set<String> liked = user == null ? Set.of() : state.mixReactions.getOrDefault(user.id, Set.of());
        int page = request.query("page") == null ? 0 : Integer.parseInt(request.query("page"));
        JsonArray categoryIds = feed.getAsJsonArray("categoryIds");

        JsonArray items = new JsonArray();
        Set<String> tags = new HashSet<>();
        JsonArray tagList = new JsonArray();
        for (JsonElement element : state.mixItems) {
            JsonObject item = element.getAsJsonObject();
            if (!categoryIds.contains(item.get("categoryId")))
                continue;
            JsonArray itemTags = item.getAsJsonObject("meta").getAsJsonArray("tags");
            for (JsonElement itemTag : itemTags)
                if (tags.add(itemTag.getAsString()))
                    tagList.add(itemTag);
            if (tag == null || itemTags.contains(new JsonPrimitive(tag)))
                items.add(withLiked(item, liked));
        }
        JsonArray content = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(items.size(), (page + 1) * PAGE_SIZE); i++)
            content.add(items.get(i));

        JsonArray trending = new JsonArray();
        if (page == 0 && feed.has("trending"))
            for (JsonElement id : feed.getAsJsonArray("trending"))
                trending.add(withLiked(byId(state.mixItems, id.getAsString()), liked));

        JsonObject result = new JsonObject();
        JsonObject mixedFeed = new JsonObject();
        mixedFeed.addProperty("mixedFeedCategoryId", feed.get("id").getAsString());
        result.add("feed", mixedFeed);
        result.add("tags", tagList);
        result.add("trending", trending);
        result.add("category", feed.get("category"));
        result.add("contentFeed", content);
        return result;
    }

    private Object react(Request request, String itemId) throws Failure {
        State.User user = user(request, true);
        if (byId(state.mixItems, itemId) == null)
            throw new Failure(404, "no such item");
        Set<String> liked = state.mixReactions.computeIfAbsent(user.id, id -> new HashSet<>());
        JsonObject reaction = new JsonObject();
        if (request.method.equals("POST")) {
            liked.add(itemId);
            reaction.addProperty("id", user.id + ":" + itemId);
            reaction.addProperty("mixedFeedItemId", itemId);
            reaction.addProperty("reactionText", request.field("reactionText"));
            return reaction;
        }
        if (request.method.equals("DELETE")) {
            if (!liked.remove(itemId))
                throw new Failure(404, "no reaction to delete");
            reaction.addProperty("mixedFeedReactionId", itemId);
            return reaction;
        }
        throw new Failure(405, "method not allowed");
    }

    private static JsonObject withLiked(JsonObject item, Set<String> liked) {
        JsonObject copy = item.deepCopy();
        copy.remove("categoryId");
        copy.addProperty("liked", liked.contains(item.get("id").getAsString()));
        return copy;
    }

    private static JsonObject byId(JsonArray array, String id) {
        for (JsonElement element : array)
            if (element.getAsJsonObject().get("id").getAsString().equals(id))
                return element.getAsJsonObject();
        return null;
    }

    private static JsonArray single(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }
}

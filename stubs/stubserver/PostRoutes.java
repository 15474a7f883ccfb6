// Stands in for the fans hall endpoints of the app's REST API (network/FansRepublicService): the
// feed, posts, post comments and post interactions.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;

class PostRoutes {
    /** Posts per page of the fans hall and of a user's posts. */
    static final int POST_PAGE = 5;
    /** Menu the author gets on a post or comment. */
    static final List<String> OWN_MENU = Arrays.asList("Edit", "Delete");
    private static final int SNIPPET = 60;

    /** Most cheers first, then newest. */
    private static final Comparator<Store.Post> TOP = new Comparator<Store.Post>() {
        @Override
        public int compare(Store.Post a, Store.Post b) {
            int c = Store.count(b.interactions, "c") - Store.count(a.interactions, "c");
            return c != 0 ? c : Store.NEWEST_POST.compare(a, b);
        }
    };

    /** Most yellow cards first, then newest. */
    private static final Comparator<Store.Post> DISPUTED = new Comparator<Store.Post>() {
        @Override
        public int compare(Store.Post a, Store.Post b) {
            int c = Store.count(b.interactions, "y") - Store.count(a.interactions, "y");
            return c != 0 ? c : Store.NEWEST_POST.compare(a, b);
        }
    };

    static void register(StubServer s) {
        final Store store = s.store();

        // section "all" or "feeds" (the caller's own posts and those of the users it follows);
        // sort "new", "top" or "disputed".
        s.route("GET", "fanshall", req -> {
            Store.User me = req.user();
            boolean feeds = "feeds".equals(req.query("section"));
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : store.posts.values()) {
                if ("fanshall".equals(p.page)
                        && (!feeds || me != null && (p.userId == me.id || me.following.contains(p.userId)))) {
                    list.add(p);
                }
            }
            String sort = req.query("sort");
            Collections.sort(list, "top".equals(sort) ? TOP : "disputed".equals(sort) ? DISPUTED : Store.NEWEST_POST);
            return feed(store, list, req.query("next"), me);
        });

        s.route("POST", "posts", req -> {
            Store.User u = req.requireUser();
            String text = req.form("text") == null ? "" : req.form("text").trim();
            String image = req.form("image");
            if (text.isEmpty() && (image == null || image.isEmpty())) {
                throw new HttpError(400, obj("message", "Write something or add an image"));
            }
            Store.Post p = new Store.Post();
            p.id = store.newId();
            p.userId = u.id;
            p.page = req.form("page") == null ? "fanshall" : req.form("page");
            p.date = Store.now();
            p.text = text;
            if (image != null && !image.isEmpty()) {
                Store.PostImage pi = new Store.PostImage();
                pi.preview = "img/posts/preview/" + p.id + "-1.jpg";
                pi.full = "img/posts/full/" + p.id + "-1.jpg";
                byte[] bytes = decode(image);
                if (bytes == null) {
                    throw new HttpError(400, obj("message", "The image could not be read"));
                }
                store.images.put(pi.preview, bytes);
                store.images.put(pi.full, bytes);
                p.images.add(pi);
            }
            store.posts.put(p.id, p);
            return obj("status", "ok", "message", "Posted");
        });

        s.route("GET", "posts/{id}", req -> {
            Store.Post p = post(store, req);
            return obj("post", post(store, p, req.user()), "comments", comments(store, p.comments, req.user()));
        });

        s.route("PUT", "posts/{id}", req -> {
            Store.Post p = ownPost(store, req);
            String text = req.form("new_text") == null ? "" : req.form("new_text").trim();
            if (text.isEmpty() && p.images.isEmpty()) {
                throw new HttpError(400, obj("message", "The post cannot be empty"));
            }
            p.text = text;
            return obj("status", "ok", "message", "Saved");
        });

        s.route("DELETE", "posts/{id}", req -> {
            Store.Post p = ownPost(store, req);
            store.posts.remove(p.id);
            return obj("status", "ok", "message", "Deleted");
        });

        s.route("POST", "posts/{id}/comments", req -> {
            Store.User u = req.requireUser();
            Store.Post p = post(store, req);
            Store.Comment c = newComment(store, u, req.form("text"));
            p.comments.add(c);
            Store.Notification n = about(p, "commented on your post", p.text);
            n.type = "post_comment";
            store.notifyUser(u, store.users.get(p.userId), "comment_notif", n);
            return obj("comment", comment(store, c, u));
        });

        s.route("POST", "posts/{id}/interactions", req -> {
            Store.Post p = post(store, req);
            return interact(store, req, p.interactions, p.userId, true, about(p, "your post", p.text));
        });

        s.route("DELETE", "posts/{id}/interactions", req -> {
            Store.Post p = post(store, req);
            return interact(store, req, p.interactions, p.userId, false, null);
        });
    }

    /** One page of posts as FanHall; next_page is absent on the last page. */
    static Object feed(Store store, List<Store.Post> sorted, String next, Store.User me) {
        int page = page(next);
        List<Object> posts = new ArrayList<>();
        for (int i = (page - 1) * POST_PAGE; i < Math.min(sorted.size(), page * POST_PAGE); i++) {
            posts.add(post(store, sorted.get(i), me));
        }
        return obj("posts", posts, "next_page", sorted.size() > page * POST_PAGE ? "" + (page + 1) : null);
    }

    /** The page number of a "next" value; absent, empty or odd means the first page. */
    static int page(String next) {
        try {
            return Math.max(1, Integer.parseInt(next));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** An interaction notification about something on the post. */
    static Store.Notification about(Store.Post p, String message, String text) {
        Store.Notification n = new Store.Notification();
        n.postId = p.id;
        n.page = p.page;
        n.message = message;
        n.objectText = snippet(text);
        return n;
    }

    /**
     * Adds (POST) or removes (DELETE) the caller's "c" or "y" on a post or comment; a removal only
     * takes away the value sent. The author gets the notification n about a new one.
     */
    static Object interact(Store store, Req req, Map<Integer, String> interactions, int authorId, boolean add,
                           Store.Notification n) throws HttpError {
        Store.User u = req.requireUser();
        String kind = req.form("interaction");
        if (!"c".equals(kind) && !"y".equals(kind)) {
            throw new HttpError(400, obj("message", "interaction must be c or y"));
        }
        if (u.id == authorId) {
            throw new HttpError(403, obj("message", "You cannot rate your own words"));
        }
        if (!add) {
            if (kind.equals(interactions.get(u.id))) {
                interactions.remove(u.id);
            }
            return obj("status", "ok", "message", "Removed");
        }
        if (!kind.equals(interactions.put(u.id, kind))) {
            n.type = "interaction";
            n.interaction = kind;
            store.notifyUser(u, store.users.get(authorId), "interactions_notif", n);
        }
        return obj("status", "ok", "message", "c".equals(kind) ? "Cheered" : "Yellow card given");
    }

    /** A new comment by u with the trimmed text; a blank text gives 400. */
    static Store.Comment newComment(Store store, Store.User u, String text) throws HttpError {
        if (text == null || text.trim().isEmpty()) {
            throw new HttpError(400, obj("message", "Write a comment first"));
        }
        Store.Comment c = new Store.Comment();
        c.id = store.newId();
        c.userId = u.id;
        c.text = text.trim();
        c.date = Store.now();
        return c;
    }

    static Map<String, Object> poster(Store store, Store.User u) {
        return obj("id", u.id, "name", u.displayName, "avatar", u.avatar,
                "teamLogo", logo(store, u.favTeamId), "natTeamLogo", logo(store, u.favNatTeamId));
    }

    static String logo(Store store, Integer teamId) {
        Store.Team t = teamId == null ? null : store.teams.get(teamId);
        return t == null ? null : t.logo;
    }

    static Map<String, Object> comment(Store store, Store.Comment c, Store.User me) {
        boolean own = me != null && me.id == c.userId;
        return obj("comment_id", c.id, "date", Store.shortLabel(c.date),
                "poster", poster(store, store.users.get(c.userId)), "text", html(c.text),
                "cheers", Store.count(c.interactions, "c"), "yellows", Store.count(c.interactions, "y"),
                "menu_buttons", own ? OWN_MENU : null,
                "user_interaction", me == null ? null : c.interactions.get(me.id));
    }

    /** The comments newest first. */
    static List<Object> comments(Store store, List<Store.Comment> list, Store.User me) {
        List<Store.Comment> sorted = new ArrayList<>(list);
        Collections.sort(sorted, Store.NEWEST_COMMENT);
        List<Object> answer = new ArrayList<>();
        for (Store.Comment c : sorted) {
            answer.add(comment(store, c, me));
        }
        return answer;
    }

    /** A Post; the optional parts (images, cards, shared_from, menu, comments) are left out when empty. */
    static Map<String, Object> post(Store store, Store.Post p, Store.User me) {
        Store.Post original = p.sharedFromId == null ? null : store.posts.get(p.sharedFromId);
        Map<String, Object> sharedFrom = null;
        if (original != null) {
            Store.User author = store.users.get(original.userId);
            sharedFrom = obj("name", author.displayName, "date", Store.shortLabel(original.date),
                    "avatar", author.avatar);
        }
        List<Object> images = null;
        if (!p.images.isEmpty()) {
            images = new ArrayList<>();
            for (Store.PostImage i : p.images) {
                images.add(obj("preview", i.preview, "full", i.full));
            }
        }
        Store.LinkCard l = p.linkCard;
        Store.VideoCard v = p.videoCard;
        boolean own = me != null && me.id == p.userId;
        return obj("post_id", p.id, "date", Store.shortLabel(p.date),
                "poster", poster(store, store.users.get(p.userId)), "shared_from", sharedFrom,
                "text", html(p.text), "plain_text", p.text, "post_images", images,
                "link_card", l == null ? null : obj("url", l.url, "title", l.title, "description", l.description,
                        "domain", l.domain, "image", l.image),
                "video_card", v == null ? null : obj("provider", v.provider, "video_id", v.videoId, "image", v.image,
                        "title", v.title, "description", v.description, "domain", v.domain),
                "cheers", Store.count(p.interactions, "c"), "yellows", Store.count(p.interactions, "y"),
                "menu_buttons", own ? OWN_MENU : null,
                "user_interaction", me == null ? null : p.interactions.get(me.id),
                "commentsCounter", p.comments.size(),
                "comments", p.comments.isEmpty() ? null : comments(store, p.comments, me));
    }

    /** Plain text as HTML: markup characters escaped, line breaks as br. */
    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /** The start of a text for a notification line. */
    static String snippet(String text) {
        String line = text.replace('\n', ' ');
        return line.length() <= SNIPPET ? line : line.substring(0, SNIPPET) + "...";
    }

    /** The bytes of base64 text that may hold line breaks, null when it is not base64 or empty. */
    static byte[] decode(String base64) {
        try {
            byte[] bytes = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static Store.Post post(Store store, Req req) throws HttpError {
        Store.Post p = null;
        try {
            p = store.posts.get(Integer.valueOf(req.param("id")));
        } catch (NumberFormatException e) {
            // unknown below
        }
        if (p == null) {
            throw new HttpError(404, obj("message", "Unknown post"));
        }
        return p;
    }

    private static Store.Post ownPost(Store store, Req req) throws HttpError {
        Store.User u = req.requireUser();
        Store.Post p = post(store, req);
        if (p.userId != u.id) {
            throw new HttpError(403, obj("message", "Not your post"));
        }
        return p;
    }
}

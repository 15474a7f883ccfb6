// Stands in for the match-details endpoints of the app's REST API (network/FansRepublicService):
// match header and events, match comments, cheers, highlights, and comment edits and interactions.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.obj;

class MatchRoutes {
    /** Comments per page of matches/{id}/comments. */
    static final int COMMENT_PAGE = 5;

    static void register(StubServer s) {
        final Store store = s.store();

        // Substitutions are left out: the app draws every type other than YC and RC as a goal.
        s.route("GET", "matches/{id}", req -> {
            Store.Match m = match(store, req);
            Store.Team t1 = store.teams.get(m.team1);
            Store.Team t2 = store.teams.get(m.team2);
            List<Object> events = new ArrayList<>();
            for (Store.Event e : m.events) {
                if (!"SUB".equals(e.type)) {
                    events.add(obj("min", e.min + "'", "side", e.side, "type", e.type,
                            "playerName", store.players.get(e.playerId).name));
                }
            }
            return obj("comp_name", compName(store, store.competitions.get(m.compId)),
                    "dateLabel", Store.dayLabel(m.date) + " " + Store.clock(m.date),
                    "liveStatus", m.live() ? m.liveStatus : null, "teamID1", t1.id, "teamID2", t2.id,
                    "team1", t1.name, "team2", t2.name, "logo1", t1.logo, "logo2", t2.logo,
                    "score", m.score(), "penalties", m.penalties, "aggregate", m.aggregate,
                    "cheers1", m.cheers(1), "cheers2", m.cheers(2), "cheered_side", m.cheeredSide(req.user()),
                    "commentsCounter", m.comments.size(), "events", events);
        });

        // Newest first; next_page is "0" on the last page.
        s.route("GET", "matches/{id}/comments", req -> {
            Store.Match m = match(store, req);
            int page = PostRoutes.page(req.query("next"));
            List<Object> all = PostRoutes.comments(store, m.comments, req.user());
            List<Object> list = all.subList(Math.min(all.size(), (page - 1) * COMMENT_PAGE),
                    Math.min(all.size(), page * COMMENT_PAGE));
            return obj("comments", list, "next_page", all.size() > page * COMMENT_PAGE ? "" + (page + 1) : "0");
        });

        // Everyone else who commented on the match hears of the new comment.
        s.route("POST", "matches/{id}/comments", req -> {
            Store.User u = req.requireUser();
            Store.Match m = match(store, req);
            Store.Comment c = PostRoutes.newComment(store, u, req.form("text"));
            Set<Integer> earlier = new LinkedHashSet<>();
            for (Store.Comment old : m.comments) {
                earlier.add(old.userId);
            }
            m.comments.add(c);
            for (Integer id : earlier) {
                Store.Notification n = new Store.Notification();
                n.type = "match_comment";
                n.matchId = m.id;
                n.page = "match";
                n.message = "replied to your comment on " + store.teams.get(m.team1).name + " - "
                        + store.teams.get(m.team2).name;
                store.notifyUser(u, store.users.get(id), "reply_notif", n);
            }
            return obj("comment", PostRoutes.comment(store, c, u));
        });

        // One cheer per user and match: cheering a side replaces the other one.
        s.route("POST", "matches/{id}/cheers", req -> {
            Store.User u = req.requireUser();
            Store.Match m = match(store, req);
            m.cheerBy.put(u.id, side(req));
            return obj("status", "ok", "message", "Cheered");
        });

        s.route("DELETE", "matches/{id}/cheers", req -> {
            Store.User u = req.requireUser();
            Store.Match m = match(store, req);
            if (m.cheeredSide(u) == side(req)) {
                m.cheerBy.remove(u.id);
            }
            return obj("status", "ok", "message", "Cheer removed");
        });

        s.route("GET", "matches/{id}/highlights", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Highlight h : match(store, req).highlights) {
                list.add(obj("videoThumb", h.thumb, "videoUrl", h.videoUrl));
            }
            return list;
        });

        s.route("PUT", "comments/{id}", req -> {
            Store.Comment c = ownComment(store, req).comment;
            String text = req.form("new_text");
            if (text == null || text.trim().isEmpty()) {
                throw new HttpError(400, obj("message", "The comment cannot be empty"));
            }
            c.text = text.trim();
            return obj("status", "ok", "message", "Saved");
        });

        s.route("DELETE", "comments/{id}", req -> {
            Store.CommentRef ref = ownComment(store, req);
            ref.list().remove(ref.comment);
            return obj("status", "ok", "message", "Deleted");
        });

        s.route("POST", "comments/{id}/interactions", req -> {
            Store.CommentRef ref = comment(store, req);
            Store.Notification n;
            if (ref.match != null) {
                n = new Store.Notification();
                n.matchId = ref.match.id;
                n.page = "match";
                n.message = "your comment";
                n.objectText = PostRoutes.snippet(ref.comment.text);
            } else {
                n = PostRoutes.about(ref.post, "your comment", ref.comment.text);
            }
            return PostRoutes.interact(store, req, ref.comment.interactions, ref.comment.userId, true, n);
        });

        s.route("DELETE", "comments/{id}/interactions", req -> {
            Store.CommentRef ref = comment(store, req);
            return PostRoutes.interact(store, req, ref.comment.interactions, ref.comment.userId, false, null);
        });
    }

    /** "England - Premier League" for a national league (the app shows the part after '-'). */
    static String compName(Store store, Store.Competition c) {
        return c.countryId == null ? c.name : store.countries.get(c.countryId).name + " - " + c.name;
    }

    static Store.Match match(Store store, Req req) throws HttpError {
        Store.Match m = null;
        try {
            m = store.matches.get(Integer.valueOf(req.param("id")));
        } catch (NumberFormatException e) {
            // unknown below
        }
        if (m == null) {
            throw new HttpError(404, obj("message", "Unknown match"));
        }
        return m;
    }

    private static int side(Req req) throws HttpError {
        String cheer = req.form("cheer");
        if (!"1".equals(cheer) && !"2".equals(cheer)) {
            throw new HttpError(400, obj("message", "cheer must be 1 or 2"));
        }
        return Integer.parseInt(cheer);
    }

    private static Store.CommentRef comment(Store store, Req req) throws HttpError {
        Store.CommentRef ref = null;
        try {
            ref = store.comment(Integer.parseInt(req.param("id")));
        } catch (NumberFormatException e) {
            // unknown below
        }
        if (ref == null) {
            throw new HttpError(404, obj("message", "Unknown comment"));
        }
        return ref;
    }

    private static Store.CommentRef ownComment(Store store, Req req) throws HttpError {
        Store.User u = req.requireUser();
        Store.CommentRef ref = comment(store, req);
        if (ref.comment.userId != u.id) {
            throw new HttpError(403, obj("message", "Not your comment"));
        }
        return ref;
    }
}

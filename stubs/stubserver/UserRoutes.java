// Stands in for the user endpoints of the app's REST API (network/FansRepublicService): profiles,
// a user's posts, follower lists, follow and unfollow, and notifications.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;

class UserRoutes {
    /** Users per page of user/{id}/followlist. */
    static final int FOLLOW_PAGE = 10;
    static final int NOTIFICATION_PAGE = 10;

    static void register(StubServer s) {
        final Store store = s.store();

        s.route("GET", "user/{id}", req -> {
            Store.User u = user(store, req);
            Store.Country country = u.countryId == null ? null : store.countries.get(u.countryId);
            return obj("avatar", u.avatar, "display_name", u.displayName, "username", u.username,
                    "followers", store.followersOf(u).size(), "following", u.following.size(),
                    "reputation", reputation(store, u), "loyalty", loyalty(store, u), "sociality", sociality(store, u),
                    "fav_team", team(store, u.favTeamId), "fav_nat_team", team(store, u.favNatTeamId),
                    "info", obj("country", country == null ? null : country.name, "education", u.education,
                            "profession", u.work, "website", u.website, "contact_email", u.contactEmail),
                    "follow_button", followButton(req.user(), u));
        });

        s.route("GET", "user/{id}/posts", req -> {
            Store.User u = user(store, req);
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : store.posts.values()) {
                if (p.userId == u.id) {
                    list.add(p);
                }
            }
            Collections.sort(list, Store.NEWEST_POST);
            return PostRoutes.feed(store, list, req.query("next"), req.user());
        });

        // type "followers" or "following"; next_page is absent on the last page.
        s.route("GET", "user/{id}/followlist", req -> {
            Store.User u = user(store, req);
            List<Store.User> all;
            if ("followers".equals(req.query("type"))) {
                all = store.followersOf(u);
            } else if ("following".equals(req.query("type"))) {
                all = new ArrayList<>();
                for (Integer id : u.following) {
                    all.add(store.users.get(id));
                }
            } else {
                throw new HttpError(400, obj("message", "type must be followers or following"));
            }
            int page = PostRoutes.page(req.query("next"));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * FOLLOW_PAGE; i < Math.min(all.size(), page * FOLLOW_PAGE); i++) {
                Store.User f = all.get(i);
                list.add(obj("user_id", "" + f.id, "name", f.displayName, "avatar", f.avatar,
                        "teamLogo", PostRoutes.logo(store, f.favTeamId),
                        "natTeamLogo", PostRoutes.logo(store, f.favNatTeamId),
                        "follow_button", followButton(req.user(), f)));
            }
            return obj("next_page", all.size() > page * FOLLOW_PAGE ? "" + (page + 1) : null, "list", list);
        });

        s.route("POST", "user/{id}/follow", req -> {
            Store.User me = req.requireUser();
            Store.User u = user(store, req);
            if (u.id == me.id) {
                throw new HttpError(400, obj("message", "You cannot follow yourself"));
            }
            if (me.following.add(u.id)) {
                Store.Notification n = new Store.Notification();
                n.type = "follow";
                store.notifyUser(me, u, "follow_notif", n);
            }
            return obj("status", "ok", "message", "Followed");
        });

        s.route("DELETE", "user/{id}/follow", req -> {
            Store.User me = req.requireUser();
            me.following.remove(user(store, req).id);
            return obj("status", "ok", "message", "Unfollowed");
        });

        // Pages are "" or "1", "2"...; a page past the end has an empty list.
        s.route("GET", "notifications", req -> {
            Store.User me = req.requireUser();
            int page = PostRoutes.page(req.query("next_page"));
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * NOTIFICATION_PAGE;
                 i < Math.min(me.notifications.size(), page * NOTIFICATION_PAGE); i++) {
                list.add(notification(store, me.notifications.get(i)));
            }
            return obj("notifications", list);
        });

        s.route("PUT", "notifications", req -> {
            for (Store.Notification n : req.requireUser().notifications) {
                n.isNew = false;
            }
            return null;
        });
    }

    /** "Follow" while the caller (or a guest) does not follow u, else "UnFollow". */
    static String followButton(Store.User me, Store.User u) {
        return me != null && me.following.contains(u.id) ? "UnFollow" : "Follow";
    }

    private static Map<String, Object> team(Store store, Integer teamId) {
        String logo = PostRoutes.logo(store, teamId);
        return logo == null ? null : obj("teamLogo", logo);
    }

    /** Cheers less yellow cards on the user's posts and comments. */
    private static int reputation(Store store, Store.User u) {
        int n = 0;
        List<Store.Comment> comments = new ArrayList<>();
        for (Store.Match m : store.matches.values()) {
            comments.addAll(m.comments);
        }
        for (Store.Post p : store.posts.values()) {
            comments.addAll(p.comments);
            if (p.userId == u.id) {
                n += Store.count(p.interactions, "c") - Store.count(p.interactions, "y");
            }
        }
        for (Store.Comment c : comments) {
            if (c.userId == u.id) {
                n += Store.count(c.interactions, "c") - Store.count(c.interactions, "y");
            }
        }
        return n;
    }

    /** Percent of the user's match cheers that went to the favourite club or national team. */
    private static int loyalty(Store store, Store.User u) {
        int all = 0;
        int loyal = 0;
        for (Store.Match m : store.matches.values()) {
            int side = m.cheeredSide(u);
            if (side != 0) {
                all++;
                int team = side == 1 ? m.team1 : m.team2;
                if (u.favTeamId != null && team == u.favTeamId || u.favNatTeamId != null && team == u.favNatTeamId) {
                    loyal++;
                }
            }
        }
        return all == 0 ? 0 : loyal * 100 / all;
    }

    /** Ten points per post, comment and followed user, at most 100. */
    private static int sociality(Store store, Store.User u) {
        int n = u.following.size();
        for (Store.Match m : store.matches.values()) {
            for (Store.Comment c : m.comments) {
                n += c.userId == u.id ? 1 : 0;
            }
        }
        for (Store.Post p : store.posts.values()) {
            n += p.userId == u.id ? 1 : 0;
            for (Store.Comment c : p.comments) {
                n += c.userId == u.id ? 1 : 0;
            }
        }
        return Math.min(100, n * 10);
    }

    /** A Notification with the fields its type shows. */
    private static Map<String, Object> notification(Store store, Store.Notification n) {
        Map<String, Object> o = obj("notif_type", n.type, "is_new", n.isNew, "date", Store.shortLabel(n.date),
                "match_id", n.matchId, "post_id", n.postId, "page", n.page, "message", n.message,
                "object_text", n.objectText, "interaction", n.interaction);
        if (n.page != null) {
            o.put("link", obj("page", n.page, "object_id", "match".equals(n.page) ? n.matchId : n.postId));
        }
        if ("match".equals(n.type)) {
            Store.Match m = store.matches.get(n.matchId);
            Store.Team t1 = store.teams.get(m.team1);
            Store.Team t2 = store.teams.get(m.team2);
            o.put("team1", t1.name);
            o.put("team2", t2.name);
            o.put("score", m.score());
            o.put("comp_name", MatchRoutes.compName(store, store.competitions.get(m.compId)));
            o.put("logo1", t1.logo);
            o.put("logo2", t2.logo);
        } else if ("follow".equals(n.type)) {
            List<Object> followers = new ArrayList<>();
            for (Integer id : n.fromUserIds) {
                Store.User f = store.users.get(id);
                followers.add(obj("name", f.displayName, "avatar", f.avatar));
            }
            o.put("followers", followers);
        } else if (!n.fromUserIds.isEmpty()) {
            int more = n.fromUserIds.size() - 1;
            Store.User first = store.users.get(n.fromUserIds.get(0));
            String others = more == 0 ? null
                    : more == 1 ? store.users.get(n.fromUserIds.get(1)).displayName : more + " others";
            o.put("user", obj("name", first.displayName, "avatar", first.avatar, "others", others));
        }
        return o;
    }

    private static Store.User user(Store store, Req req) throws HttpError {
        Store.User u = null;
        try {
            u = store.users.get(Integer.valueOf(req.param("id")));
        } catch (NumberFormatException e) {
            // unknown below
        }
        if (u == null) {
            throw new HttpError(404, obj("message", "Unknown user"));
        }
        return u;
    }
}

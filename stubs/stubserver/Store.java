// In-memory data of the stand-in for the app's REST API (network/FansRepublicService), loaded
// from /stubserver/seed.json.
package stubserver;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * All state of the stand-in server. Maps are keyed by id and kept in seed order (matches by date).
 *
 * Seeded accounts (password accounts log in through POST login, the social one through POST
 * socialLogin; each also has a ready token):
 * <ul>
 * <li>id 1 "sam_fan", sam@example.com / secret123, token "token-sam" (follows 2; favComps 1, 12;
 * two unseen notifications, one of them by email)</li>
 * <li>id 2 "lina_m", lina@example.com / goal2018, token "token-lina" (follows 1)</li>
 * <li>id 3 "omar_fb", omar@example.com, no password, provider "Facebook" social id
 * "1000200030004", token "token-omar" (follows 1)</li>
 * </ul>
 *
 * Fans hall posts (page "fanshall"), newest first: 7001 by 1 (text only, comments 6101-6102),
 * 7002 by 2 (two images, comment 6108), 7003 by 3 (youtube video card), 7004 by 1 (comments
 * 6103-6107), 7005 by 2 (two yellow cards), 7006 by 3 (link card), 7007 by 1 (four images), 7008
 * by 2 (shares 7003). Match comments: 6001, 6002, 6004-6007 on live match 3017 and 6003 on 3007.
 * Seen notifications 8006 (post_comment) and 8007 (interaction) for 1, 8008 (share) for 3, 8009
 * (match_comment) for 2.
 *
 * Dates are "yyyy-MM-dd HH:mm:ss" strings, which sort in time order.
 */
public class Store {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private static final DateTimeFormatter DAY_LABEL = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter SHORT_LABEL = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.ENGLISH);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);

    public final Map<Integer, Country> countries = new LinkedHashMap<>();
    public final Map<Integer, Competition> competitions = new LinkedHashMap<>();
    public final Map<Integer, Team> teams = new LinkedHashMap<>();
    public final Map<Integer, Player> players = new LinkedHashMap<>();
    public final Map<Integer, Match> matches = new LinkedHashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** In seed order, new ones last; answers sort them. */
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final List<TimeZone> timezones = new ArrayList<>();
    /** Uploaded images (posts and avatars) by the path the answers give out. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Token to user id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    private int lastId;

    public static class Country {
        public int id;
        public String name;
        public String flag;
        /** "europe", "asia", "africa" or "americas". */
        public String region;
        public boolean popular;
    }

    public static class Competition {
        public int id;
        public String name;
        public String logo;
        /** Null for international competitions. */
        public Integer countryId;
        public boolean popular;
        /** "league", "club_international" or "international". */
        public String kind;
        /** Position in the top leagues ranking, null when unranked. */
        public Integer ranking;
        public String currentSeason;
        public List<Season> seasons = new ArrayList<>();

        /** The named season, the current one for a null or empty name, null when unknown. */
        public Season season(String name) {
            String wanted = name == null || name.isEmpty() ? currentSeason : name;
            for (Season s : seasons) {
                if (s.name.equals(wanted)) {
                    return s;
                }
            }
            return null;
        }
    }

    public static class Season {
        public String name;
        public List<Stage> stages = new ArrayList<>();

        public Stage stage(int id) {
            for (Stage s : stages) {
                if (s.id == id) {
                    return s;
                }
            }
            return null;
        }
    }

    public static class Stage {
        public int id;
        public String name;
        /** "league" (one table of teams), "groups" (a table per group) or null (no standings). */
        public String standings;
        public List<Integer> teams = new ArrayList<>();
        /** Group title to team ids, for "groups". */
        public Map<String, List<Integer>> groups = new LinkedHashMap<>();
    }

    public static class Team {
        public int id;
        public String name;
        /** Club logo, or the flag for a national team. */
        public String logo;
        public Integer countryId;
        public boolean national;
        /** Offered in the sign-up club grid. */
        public boolean popular;
    }

    public static class Player {
        public int id;
        public String name;
        public String photo;
        public Integer teamId;
        public Integer natTeamId;
    }

    public static class Match {
        public int id;
        public int compId;
        public String season;
        public int stageId;
        public String date;
        public int team1;
        public int team2;
        /** "finished", "live" or "upcoming". */
        public String status;
        /** Minute shown while live, e.g. "67'" or "HT". */
        public String liveStatus;
        public String penalties;
        public String aggregate;
        /** Cheers from fans outside the store; the users' own cheers are in cheerBy. */
        public int cheers1;
        public int cheers2;
        /** User id to cheered side (1 or 2). */
        public Map<Integer, Integer> cheerBy = new HashMap<>();
        public List<Event> events = new ArrayList<>();
        public List<Highlight> highlights = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();

        public boolean finished() {
            return "finished".equals(status);
        }

        public boolean live() {
            return "live".equals(status);
        }

        public boolean upcoming() {
            return "upcoming".equals(status);
        }

        /** Goals (types "G" and "PG") of "home" or "away". */
        public int goals(String side) {
            int n = 0;
            for (Event e : events) {
                if (e.isGoal() && e.side.equals(side)) {
                    n++;
                }
            }
            return n;
        }

        /** "2 - 1" from the goal events, null before kick-off. */
        public String score() {
            return upcoming() ? null : goals("home") + " - " + goals("away");
        }

        public int cheers(int side) {
            int n = side == 1 ? cheers1 : cheers2;
            for (Integer s : cheerBy.values()) {
                if (s == side) {
                    n++;
                }
            }
            return n;
        }

        /** The side the user cheers, 0 for none or a guest. */
        public int cheeredSide(User u) {
            Integer s = u == null ? null : cheerBy.get(u.id);
            return s == null ? 0 : s;
        }
    }

    public static class Event {
        public int min;
        /** "home" or "away". */
        public String side;
        /** "G" goal, "PG" penalty goal, "YC" yellow card, "RC" red card, "SUB" substitution. */
        public String type;
        /** The scorer, the booked player, or the player coming on. */
        public int playerId;
        /** The player going off, for "SUB". */
        public Integer playerOutId;

        public boolean isGoal() {
            return "G".equals(type) || "PG".equals(type);
        }
    }

    public static class Highlight {
        public int id;
        /** Set from the owning match on load. */
        public int matchId;
        public String title;
        /** Image path without {SIZE}. */
        public String thumb;
        public String videoUrl;
    }

    public static class Comment {
        /** Match or post comment; ids are unique over both. */
        public int id;
        public int userId;
        public String text;
        public String date;
        /** User id to "c" (cheer) or "y" (yellow card). */
        public Map<Integer, String> interactions = new HashMap<>();
    }

    public static class User {
        public int id;
        public String username;
        public String email;
        /** Null for social accounts. */
        public String password;
        public String fullname;
        public String displayName;
        public String avatar;
        public Integer countryId;
        public Integer favTeamId;
        public Integer favNatTeamId;
        public List<Integer> favComps = new ArrayList<>();
        /** Ids of the users this user follows. */
        public Set<Integer> following = new LinkedHashSet<>();
        public String firebaseToken;
        /** "Facebook", "Google" or "Twitter" for social accounts, else null. */
        public String provider;
        public String socialId;
        public String timezone;
        public String work;
        public String education;
        public String website;
        public String contactEmail;
        /** "yyyy-MM-dd". */
        public String dob;
        /** "m" or "f". */
        public String gender;
        /** Keyed by the settings form fields (match_notif ... email_match_notif), values "y"/"n". */
        public Map<String, String> notifSettings = new LinkedHashMap<>();
        /** Newest first. */
        public List<Notification> notifications = new ArrayList<>();
    }

    public static class Notification {
        public int id;
        /** "match", "follow", "match_comment", "post_comment", "interaction", "share", "welcome". */
        public String type;
        /** Not yet seen. */
        public boolean isNew;
        /** Also sent by email; counted in email_counter while new. */
        public boolean email;
        public String date;
        public Integer matchId;
        public Integer postId;
        /** "match", "fanshall" or "myteam". */
        public String page;
        public List<Integer> fromUserIds = new ArrayList<>();
        public String message;
        public String objectText;
        /** "c" or "y". */
        public String interaction;
    }

    public static class Post {
        public int id;
        public int userId;
        /** Source tag, e.g. "fanshall". */
        public String page;
        public String date;
        /** Plain text as written. */
        public String text;
        public List<PostImage> images = new ArrayList<>();
        public LinkCard linkCard;
        public VideoCard videoCard;
        /** The post this one shares, if any. */
        public Integer sharedFromId;
        /** User id to "c" (cheer) or "y" (yellow card). */
        public Map<Integer, String> interactions = new HashMap<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static class PostImage {
        /** Relative paths without {SIZE}. */
        public String preview;
        public String full;
    }

    public static class LinkCard {
        public String url;
        public String title;
        public String description;
        public String domain;
        /** Absolute URL. */
        public String image;
    }

    public static class VideoCard {
        /** "youtube", "vimeo", "dailymotion" or "streamable". */
        public String provider;
        public String videoId;
        /** Absolute URL of the thumbnail. */
        public String image;
        public String title;
        public String description;
        public String domain;
    }

    public static class TimeZone {
        /** Zone id, e.g. "Europe/London". */
        public String name;
        public String description;
    }

    /** A comment with the match or the post that holds it (the other one is null). */
    public static class CommentRef {
        public final Comment comment;
        public final Match match;
        public final Post post;

        CommentRef(Comment comment, Match match, Post post) {
            this.comment = comment;
            this.match = match;
            this.post = post;
        }

        public List<Comment> list() {
            return match != null ? match.comments : post.comments;
        }
    }

    private static class Seed {
        List<Country> countries;
        List<Competition> competitions;
        List<Team> teams;
        List<Player> players;
        List<Match> matches;
        List<User> users;
        List<Post> posts;
        List<TimeZone> timezones;
        Map<String, Integer> tokens;
    }

    Store() {
        reset();
    }

    /** Drops every change and loads the seed again. */
    void reset() {
        Seed seed;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8)) {
            seed = StubServer.GSON.fromJson(r, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json", e);
        }
        countries.clear();
        competitions.clear();
        teams.clear();
        players.clear();
        matches.clear();
        users.clear();
        posts.clear();
        timezones.clear();
        images.clear();
        tokens.clear();
        for (Country c : seed.countries) {
            countries.put(c.id, c);
        }
        for (Competition c : seed.competitions) {
            competitions.put(c.id, c);
        }
        for (Team t : seed.teams) {
            teams.put(t.id, t);
        }
        for (Player p : seed.players) {
            players.put(p.id, p);
        }
        List<Match> sorted = new ArrayList<>(seed.matches);
        Collections.sort(sorted, BY_DATE);
        for (Match m : sorted) {
            for (Highlight h : m.highlights) {
                h.matchId = m.id;
            }
            matches.put(m.id, m);
        }
        for (User u : seed.users) {
            users.put(u.id, u);
        }
        for (Post p : seed.posts) {
            posts.put(p.id, p);
        }
        timezones.addAll(seed.timezones);
        tokens.putAll(seed.tokens);
        lastId = 20000;
    }

    /** Orders matches by kick-off, then id. */
    public static final Comparator<Match> BY_DATE = new Comparator<Match>() {
        @Override
        public int compare(Match a, Match b) {
            int c = a.date.compareTo(b.date);
            return c != 0 ? c : Integer.compare(a.id, b.id);
        }
    };

    /** A fresh id for anything created at run time. */
    public int newId() {
        return ++lastId;
    }

    public User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    public User userByUsername(String username) {
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(username)) {
                return u;
            }
        }
        return null;
    }

    public User userBySocialId(String provider, String socialId) {
        for (User u : users.values()) {
            if (provider.equals(u.provider) && socialId.equals(u.socialId)) {
                return u;
            }
        }
        return null;
    }

    /** Starts a session for the user and returns its token. */
    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** Users who follow u. */
    public List<User> followersOf(User u) {
        List<User> list = new ArrayList<>();
        for (User other : users.values()) {
            if (other.following.contains(u.id)) {
                list.add(other);
            }
        }
        return list;
    }

    /** Adds an unseen notification on top of the user's list, with a new id and the current time. */
    public void addNotification(User to, Notification n) {
        n.id = newId();
        n.isNew = true;
        n.date = now();
        n.email = "y".equals(to.notifSettings.get("email_notif"));
        to.notifications.add(0, n);
    }

    /**
     * Tells "to" what "from" did, unless they are the same user or "to" turned the setting (a key
     * of notifSettings) off. An unseen notification about the same thing takes the user in and
     * moves to the top instead of a new one being added.
     */
    public void notifyUser(User from, User to, String setting, Notification n) {
        if (from.id == to.id || "n".equals(to.notifSettings.get(setting))) {
            return;
        }
        for (Notification old : to.notifications) {
            if (old.isNew && old.type.equals(n.type) && Objects.equals(old.matchId, n.matchId)
                    && Objects.equals(old.postId, n.postId) && Objects.equals(old.interaction, n.interaction)
                    && Objects.equals(old.message, n.message)) {
                old.fromUserIds.remove((Integer) from.id);
                old.fromUserIds.add(0, from.id);
                old.date = now();
                to.notifications.remove(old);
                to.notifications.add(0, old);
                return;
            }
        }
        n.fromUserIds.add(from.id);
        addNotification(to, n);
    }

    /** The comment with the id on any match or post, or null. */
    public CommentRef comment(int id) {
        for (Match m : matches.values()) {
            for (Comment c : m.comments) {
                if (c.id == id) {
                    return new CommentRef(c, m, null);
                }
            }
        }
        for (Post p : posts.values()) {
            for (Comment c : p.comments) {
                if (c.id == id) {
                    return new CommentRef(c, null, p);
                }
            }
        }
        return null;
    }

    /** Newest first, by date then id. */
    public static final Comparator<Comment> NEWEST_COMMENT = new Comparator<Comment>() {
        @Override
        public int compare(Comment a, Comment b) {
            int c = b.date.compareTo(a.date);
            return c != 0 ? c : Integer.compare(b.id, a.id);
        }
    };

    /** Newest first, by date then id. */
    public static final Comparator<Post> NEWEST_POST = new Comparator<Post>() {
        @Override
        public int compare(Post a, Post b) {
            int c = b.date.compareTo(a.date);
            return c != 0 ? c : Integer.compare(b.id, a.id);
        }
    };

    /** Number of "c" or "y" values in an interactions map. */
    public static int count(Map<Integer, String> interactions, String kind) {
        int n = 0;
        for (String v : interactions.values()) {
            if (kind.equals(v)) {
                n++;
            }
        }
        return n;
    }

    /** Matches of a competition season by kick-off; stageId null means all stages. */
    public List<Match> matchesOf(int compId, String season, Integer stageId) {
        List<Match> list = new ArrayList<>();
        for (Match m : matches.values()) {
            if (m.compId == compId && m.season.equals(season) && (stageId == null || m.stageId == stageId)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The competition's country flag, or its own logo when it has no country. */
    public String flagOf(Competition c) {
        return c.countryId == null ? c.logo : countries.get(c.countryId).flag;
    }

    public static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** "Saturday, 10 November 2018" for a stored date. */
    public static String dayLabel(String date) {
        return LocalDateTime.parse(date, DATE_TIME).format(DAY_LABEL);
    }

    /** "10 Nov 2018, 16:40" for a stored date. */
    public static String shortLabel(String date) {
        return LocalDateTime.parse(date, DATE_TIME).format(SHORT_LABEL);
    }

    /** "16:00" for a stored date. */
    public static String clock(String date) {
        return LocalDateTime.parse(date, DATE_TIME).format(CLOCK);
    }
}

// Stands in for the football-data endpoints of the app's REST API (network/FansRepublicService):
// competitions menu, competition pages, dashboard, rankings, counters and favourite competitions.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;

class FootballRoutes {
    /**
     * Matches per page of competitions/{id}/matches. A page never splits one day, since the app
     * puts a day header over the first match of each day within a page.
     */
    static final int MATCH_PAGE = 4;
    static final int HIGHLIGHT_PAGE = 4;
    static final int RECENT_MATCHES = 10;
    static final int RECENT_HIGHLIGHTS = 6;
    static final int TOP = 5;
    private static final String[] REGIONS = {"europe", "asia", "africa", "americas"};

    /** One team's line in a table built from finished matches. */
    static class Row {
        final Store.Team team;
        int played, wins, draws, loses, gf, ga;

        Row(Store.Team team) {
            this.team = team;
        }

        int points() {
            return wins * 3 + draws;
        }

        void add(int scored, int conceded) {
            played++;
            gf += scored;
            ga += conceded;
            if (scored > conceded) {
                wins++;
            } else if (scored == conceded) {
                draws++;
            } else {
                loses++;
            }
        }
    }

    /** Points, then goal difference, then goals scored, then name. */
    static final Comparator<Row> TABLE_ORDER = new Comparator<Row>() {
        @Override
        public int compare(Row a, Row b) {
            if (a.points() != b.points()) {
                return b.points() - a.points();
            }
            if (a.gf - a.ga != b.gf - b.ga) {
                return (b.gf - b.ga) - (a.gf - a.ga);
            }
            if (a.gf != b.gf) {
                return b.gf - a.gf;
            }
            return a.team.name.compareTo(b.team.name);
        }
    };

    static void register(StubServer s) {
        final Store store = s.store();

        s.route("GET", "compMenu", req -> {
            List<Integer> popular = new ArrayList<>();
            List<Integer> international = new ArrayList<>();
            List<Integer> clubCompetitions = new ArrayList<>();
            for (Store.Competition c : store.competitions.values()) {
                if (c.popular) {
                    popular.add(c.id);
                }
                if ("international".equals(c.kind)) {
                    international.add(c.id);
                } else if ("club_international".equals(c.kind)) {
                    clubCompetitions.add(c.id);
                }
            }
            Map<String, Object> menu = obj("global", obj("popular", popular, "international", international,
                    "club_competitions", clubCompetitions));
            for (String region : REGIONS) {
                List<Object> all = new ArrayList<>();
                List<Object> popularCountries = new ArrayList<>();
                for (Store.Country country : store.countries.values()) {
                    if (!region.equals(country.region)) {
                        continue;
                    }
                    List<Integer> comps = new ArrayList<>();
                    for (Store.Competition c : store.competitions.values()) {
                        if (c.countryId != null && c.countryId == country.id) {
                            comps.add(c.id);
                        }
                    }
                    if (comps.isEmpty()) {
                        continue;
                    }
                    Map<String, Object> entry = obj("name", country.name, "flag", country.flag, "comps", comps);
                    all.add(entry);
                    if (country.popular) {
                        popularCountries.add(entry);
                    }
                }
                menu.put(region, obj("popular", popularCountries, "all_competitions", all));
            }
            return menu;
        });

        s.route("GET", "competitions/{id}", req -> {
            Store.Competition c = competition(store, req);
            List<String> seasons = new ArrayList<>();
            for (Store.Season season : c.seasons) {
                seasons.add(season.name);
            }
            return obj("id", c.id, "name", c.name, "logo", c.logo,
                    "countryId", c.countryId == null ? null : "" + c.countryId,
                    "currentSeason", c.currentSeason, "seasons", seasons);
        });

        s.route("GET", "competitions/{id}/stages", req -> {
            Store.Competition c = competition(store, req);
            Store.Season season = season(c, req);
            List<Object> stages = new ArrayList<>();
            List<Object> standingsStages = new ArrayList<>();
            for (Store.Stage st : season.stages) {
                stages.add(obj("id", st.id, "name", st.name));
                if (st.standings != null) {
                    standingsStages.add(obj("id", st.id, "name", st.name));
                }
            }
            Store.Match def = defaultMatch(store.matchesOf(c.id, season.name, null));
            Integer currentStage = def != null ? def.stageId : season.stages.isEmpty() ? null : season.stages.get(0).id;
            return obj("stages", stages, "currentStage", currentStage, "standingsStages", standingsStages,
                    "currentStandingsStage", currentStandingsStage(store, c, season));
        });

        // First page (no after/before): from shortly before the default match. after=D: the next
        // page after date D; before=D: the page ending before D.
        s.route("GET", "competitions/{id}/matches", req -> {
            Store.Competition c = competition(store, req);
            Store.Season season = season(c, req);
            List<Store.Match> all = store.matchesOf(c.id, season.name, stageId(req.query("stage")));
            Store.Match def = defaultMatch(all);
            String after = req.query("after");
            String before = req.query("before");
            int from;
            int to;
            if (before != null && !before.isEmpty()) {
                to = 0;
                while (to < all.size() && all.get(to).date.compareTo(before) < 0) {
                    to++;
                }
                from = Math.max(0, to - MATCH_PAGE);
                while (from > 0 && sameDay(all.get(from - 1), all.get(from))) {
                    from--;
                }
            } else {
                from = 0;
                if (after != null && !after.isEmpty()) {
                    while (from < all.size() && all.get(from).date.compareTo(after) <= 0) {
                        from++;
                    }
                } else if (def != null) {
                    from = Math.max(0, all.indexOf(def) - 2);
                    while (from > 0 && sameDay(all.get(from - 1), all.get(from))) {
                        from--;
                    }
                }
                to = Math.min(all.size(), from + MATCH_PAGE);
                while (to > 0 && to < all.size() && sameDay(all.get(to), all.get(to - 1))) {
                    to++;
                }
            }
            List<Object> list = new ArrayList<>();
            for (Store.Match m : all.subList(from, to)) {
                Store.Team t1 = store.teams.get(m.team1);
                Store.Team t2 = store.teams.get(m.team2);
                list.add(obj("id", m.id, "matchDate", m.date, "matchDateLabel", Store.dayLabel(m.date),
                        "matchTime", Store.clock(m.date), "liveStatus", m.live() ? m.liveStatus : null,
                        "team1", t1.name, "team2", t2.name, "logo1", t1.logo, "logo2", t2.logo,
                        "score", m.score(), "penalties", m.penalties,
                        "cheers1", m.cheers(1), "cheers2", m.cheers(2), "cheered_side", m.cheeredSide(req.user()),
                        "commentsCounter", m.comments.size(), "hasVideo", !m.highlights.isEmpty(),
                        "default_match", m == def));
            }
            return obj("default_match", def == null ? null : def.id, "matches_list", list);
        });

        s.route("GET", "competitions/{id}/standings", req -> {
            Store.Competition c = competition(store, req);
            Store.Season season = season(c, req);
            Integer id = stageId(req.query("stage"));
            if (id == null) {
                id = currentStandingsStage(store, c, season);
            }
            Store.Stage stage = id == null ? null : season.stage(id);
            if (stage == null || stage.standings == null) {
                throw new HttpError(404, obj("message", "No standings for this stage"));
            }
            Map<String, List<Integer>> groups = new LinkedHashMap<>();
            if ("groups".equals(stage.standings)) {
                groups.putAll(stage.groups);
            } else {
                groups.put(stage.name, stage.teams);
            }
            List<Store.Match> played = finished(store.matchesOf(c.id, season.name, stage.id));
            List<Object> answer = new ArrayList<>();
            for (Map.Entry<String, List<Integer>> g : groups.entrySet()) {
                List<Object> tables = new ArrayList<>();
                int pos = 1;
                for (Row r : table(store, g.getValue(), played)) {
                    tables.add(obj("pos", pos++, "teamName", r.team.name, "teamLogo", r.team.logo,
                            "played", r.played, "wins", r.wins, "draws", r.draws, "loses", r.loses,
                            "gf", r.gf, "ga", r.ga, "gd", r.gf - r.ga, "points", r.points()));
                }
                answer.add(obj("group", g.getKey(), "tables", tables));
            }
            return answer;
        });

        s.route("GET", "competitions/{id}/scorers", req -> {
            Store.Competition c = competition(store, req);
            Store.Season season = season(c, req);
            List<Object> answer = new ArrayList<>();
            int pos = 1;
            for (Scorer sc : scorers(store, store.matchesOf(c.id, season.name, null))) {
                answer.add(obj("playerPosition", pos++, "playerName", sc.player.name, "teamName", sc.team.name,
                        "teamLogo", sc.team.logo, "goals", sc.goals));
            }
            return answer;
        });

        s.route("GET", "competitions/{id}/highlights", req -> {
            Store.Competition c = competition(store, req);
            Store.Season season = season(c, req);
            List<Store.Highlight> all = highlights(store, store.matchesOf(c.id, season.name, null));
            int page = 1;
            try {
                page = Math.max(1, Integer.parseInt(req.query("page")));
            } catch (NumberFormatException e) {
                // an absent or odd page means the first one
            }
            // Pages of at least HIGHLIGHT_PAGE highlights that end with a whole day, as each page
            // gets its own day dividers.
            List<List<Store.Highlight>> pages = new ArrayList<>();
            for (Store.Highlight h : all) {
                List<Store.Highlight> last = pages.isEmpty() ? null : pages.get(pages.size() - 1);
                if (last == null || last.size() >= HIGHLIGHT_PAGE
                        && !sameDay(store.matches.get(last.get(last.size() - 1).matchId), store.matches.get(h.matchId))) {
                    last = new ArrayList<>();
                    pages.add(last);
                }
                last.add(h);
            }
            int totalPages = pages.size();
            List<Object> list = new ArrayList<>();
            for (Store.Highlight h : page <= totalPages ? pages.get(page - 1) : new ArrayList<Store.Highlight>()) {
                String date = store.matches.get(h.matchId).date;
                list.add(obj("match_id", h.matchId, "title", h.title, "thumb", h.thumb,
                        "date", date.substring(0, 10), "dateLabel", Store.dayLabel(date)));
            }
            return obj("page", page, "total_pages", totalPages, "highlights", list);
        });

        s.route("GET", "dashboard", req -> {
            List<Store.Match> live = new ArrayList<>();
            List<Store.Match> recent = new ArrayList<>();
            for (Store.Match m : store.matches.values()) {
                if (m.live()) {
                    live.add(m);
                } else if (m.finished()) {
                    recent.add(m);
                }
            }
            Collections.reverse(recent);
            recent = recent.subList(0, Math.min(RECENT_MATCHES, recent.size()));
            List<Object> recentHighlights = new ArrayList<>();
            for (Store.Highlight h : highlights(store, store.matches.values())) {
                if (recentHighlights.size() == RECENT_HIGHLIGHTS) {
                    break;
                }
                Store.Competition c = store.competitions.get(store.matches.get(h.matchId).compId);
                recentHighlights.add(obj("comp_name", c.name, "comp_flag", store.flagOf(c), "match_id", h.matchId,
                        "videoTitle", h.title, "videoThumb", h.thumb));
            }
            return obj("live_matches", byCompetition(store, live), "recent_matches", byCompetition(store, recent),
                    "recent_highlights", recentHighlights);
        });

        s.route("GET", "dashboard/rankings", req -> {
            List<Store.Competition> leagues = new ArrayList<>();
            for (Store.Competition c : store.competitions.values()) {
                if (c.ranking != null) {
                    leagues.add(c);
                }
            }
            Collections.sort(leagues, new Comparator<Store.Competition>() {
                @Override
                public int compare(Store.Competition a, Store.Competition b) {
                    return a.ranking.compareTo(b.ranking);
                }
            });
            List<Object> topLeagues = new ArrayList<>();
            for (Store.Competition c : leagues.subList(0, Math.min(TOP, leagues.size()))) {
                topLeagues.add(obj("rank", "" + (topLeagues.size() + 1), "comp_name", c.name, "logo", c.logo,
                        "comp_id", c.id));
            }
            List<Integer> clubs = new ArrayList<>();
            List<Integer> nations = new ArrayList<>();
            for (Store.Team t : store.teams.values()) {
                (t.national ? nations : clubs).add(t.id);
            }
            List<Store.Match> played = finished(store.matches.values());
            List<Object> topTeams = new ArrayList<>();
            for (Row r : table(store, clubs, played)) {
                if (topTeams.size() < TOP && r.played > 0) {
                    topTeams.add(obj("rank", "" + (topTeams.size() + 1), "teamName", r.team.name,
                            "logo", r.team.logo, "teamId", r.team.id));
                }
            }
            List<Object> topNations = new ArrayList<>();
            for (Row r : table(store, nations, played)) {
                if (topNations.size() < TOP && r.played > 0) {
                    topNations.add(obj("rank", "" + (topNations.size() + 1), "teamName", r.team.name,
                            "flag", r.team.logo));
                }
            }
            List<Object> topPlayers = new ArrayList<>();
            for (Scorer sc : scorers(store, store.matches.values())) {
                if (topPlayers.size() < TOP) {
                    topPlayers.add(obj("rank", "" + (topPlayers.size() + 1), "playerName", sc.player.name,
                            "playerPhoto", sc.player.photo));
                }
            }
            return obj("top_leagues", topLeagues, "top_teams", topTeams, "top_national_teams", topNations,
                    "top_players", topPlayers);
        });

        s.route("GET", "refresh", req -> {
            Store.User u = req.requireUser();
            int unseen = 0;
            int emails = 0;
            for (Store.Notification n : u.notifications) {
                if (n.isNew) {
                    unseen++;
                    if (n.email) {
                        emails++;
                    }
                }
            }
            return obj("notif_counter", unseen, "email_counter", emails);
        });

        s.route("POST", "user/{id}/favComps", req -> {
            Store.User u = ownUser(req);
            Integer compId = favComp(store, req);
            if (!u.favComps.contains(compId)) {
                u.favComps.add(compId);
            }
            return obj("message", "Added to favourites");
        });

        s.route("DELETE", "user/{id}/favComps", req -> {
            Store.User u = ownUser(req);
            u.favComps.remove(favComp(store, req));
            return obj("message", "Removed from favourites");
        });
    }

    private static Store.Competition competition(Store store, Req req) throws HttpError {
        Store.Competition c = null;
        try {
            c = store.competitions.get(Integer.valueOf(req.param("id")));
        } catch (NumberFormatException e) {
            // unknown below
        }
        if (c == null) {
            throw new HttpError(404, obj("message", "Unknown competition"));
        }
        return c;
    }

    /** The season of the "season" query, the current one when absent or empty. */
    private static Store.Season season(Store.Competition c, Req req) throws HttpError {
        Store.Season s = c.season(req.query("season"));
        if (s == null) {
            throw new HttpError(404, obj("message", "Unknown season"));
        }
        return s;
    }

    /** A numeric stage id, or null for "", "null" or absent (all stages). */
    private static Integer stageId(String stage) {
        try {
            return stage == null ? null : Integer.valueOf(stage);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean sameDay(Store.Match a, Store.Match b) {
        return a.date.substring(0, 10).equals(b.date.substring(0, 10));
    }

    /** The first live match, else the first upcoming one, else the last one; null for none. */
    static Store.Match defaultMatch(List<Store.Match> matches) {
        for (Store.Match m : matches) {
            if (m.live()) {
                return m;
            }
        }
        for (Store.Match m : matches) {
            if (m.upcoming()) {
                return m;
            }
        }
        return matches.isEmpty() ? null : matches.get(matches.size() - 1);
    }

    /** The last standings stage with a finished match, else the first standings stage. */
    private static Integer currentStandingsStage(Store store, Store.Competition c, Store.Season season) {
        Integer first = null;
        Integer played = null;
        for (Store.Stage st : season.stages) {
            if (st.standings == null) {
                continue;
            }
            if (first == null) {
                first = st.id;
            }
            if (!finished(store.matchesOf(c.id, season.name, st.id)).isEmpty()) {
                played = st.id;
            }
        }
        return played != null ? played : first;
    }

    static List<Store.Match> finished(Iterable<Store.Match> matches) {
        List<Store.Match> list = new ArrayList<>();
        for (Store.Match m : matches) {
            if (m.finished()) {
                list.add(m);
            }
        }
        return list;
    }

    /** Ordered table of the given teams from the matches they played against anyone. */
    static List<Row> table(Store store, List<Integer> teamIds, List<Store.Match> played) {
        Map<Integer, Row> rows = new LinkedHashMap<>();
        for (Integer id : teamIds) {
            rows.put(id, new Row(store.teams.get(id)));
        }
        for (Store.Match m : played) {
            int home = m.goals("home");
            int away = m.goals("away");
            if (rows.containsKey(m.team1)) {
                rows.get(m.team1).add(home, away);
            }
            if (rows.containsKey(m.team2)) {
                rows.get(m.team2).add(away, home);
            }
        }
        List<Row> list = new ArrayList<>(rows.values());
        Collections.sort(list, TABLE_ORDER);
        return list;
    }

    static class Scorer {
        final Store.Player player;
        final Store.Team team;
        int goals;

        Scorer(Store.Player player, Store.Team team) {
            this.player = player;
            this.team = team;
        }
    }

    /** Goal events of finished and live matches per player and team, most goals first. */
    static List<Scorer> scorers(Store store, Iterable<Store.Match> matches) {
        Map<String, Scorer> byKey = new LinkedHashMap<>();
        for (Store.Match m : matches) {
            if (m.upcoming()) {
                continue;
            }
            for (Store.Event e : m.events) {
                if (!e.isGoal()) {
                    continue;
                }
                int teamId = "home".equals(e.side) ? m.team1 : m.team2;
                String key = e.playerId + "/" + teamId;
                Scorer sc = byKey.get(key);
                if (sc == null) {
                    sc = new Scorer(store.players.get(e.playerId), store.teams.get(teamId));
                    byKey.put(key, sc);
                }
                sc.goals++;
            }
        }
        List<Scorer> list = new ArrayList<>(byKey.values());
        Collections.sort(list, new Comparator<Scorer>() {
            @Override
            public int compare(Scorer a, Scorer b) {
                return a.goals != b.goals ? b.goals - a.goals : a.player.name.compareTo(b.player.name);
            }
        });
        return list;
    }

    /** Highlights of the matches, newest match first. */
    static List<Store.Highlight> highlights(Store store, Iterable<Store.Match> matches) {
        List<Store.Match> sorted = new ArrayList<>();
        for (Store.Match m : matches) {
            sorted.add(m);
        }
        Collections.sort(sorted, Collections.reverseOrder(Store.BY_DATE));
        List<Store.Highlight> list = new ArrayList<>();
        for (Store.Match m : sorted) {
            list.addAll(m.highlights);
        }
        return list;
    }

    /** Dashboard groups: one entry per competition, in the order the matches come. */
    private static List<Object> byCompetition(Store store, List<Store.Match> matches) {
        Map<Integer, List<Object>> groups = new LinkedHashMap<>();
        for (Store.Match m : matches) {
            List<Object> list = groups.get(m.compId);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(m.compId, list);
            }
            list.add(obj("match_id", m.id, "liveStatus", m.live() ? m.liveStatus : null,
                    "team1", store.teams.get(m.team1).name, "team2", store.teams.get(m.team2).name,
                    "score", m.score()));
        }
        List<Object> answer = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> g : groups.entrySet()) {
            Store.Competition c = store.competitions.get(g.getKey());
            answer.add(obj("comp_id", c.id, "comp_name", c.name, "comp_flag", store.flagOf(c),
                    "matches", g.getValue()));
        }
        return answer;
    }

    /** The signed-in user, who must be the {id} of the path. */
    private static Store.User ownUser(Req req) throws HttpError {
        Store.User u = req.requireUser();
        if (!("" + u.id).equals(req.param("id"))) {
            throw new HttpError(403, obj("message", "Not your account"));
        }
        return u;
    }

    private static Integer favComp(Store store, Req req) throws HttpError {
        try {
            Integer id = Integer.valueOf(req.form("comp_id"));
            if (store.competitions.containsKey(id)) {
                return id;
            }
        } catch (NumberFormatException e) {
            // unknown below
        }
        throw new HttpError(404, obj("message", "Unknown competition"));
    }
}

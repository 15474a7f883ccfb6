// Stands in for the account and reference-data endpoints of the app's REST API
// (network/FansRepublicService): countries, competitions, sign-up, validation, login, user.
package stubserver;

import com.am.fansrepublic.wissam.Login;
import com.am.fansrepublic.wissam.MCrypt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stubserver.StubServer.obj;

class AccountRoutes {
    static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_.]{3,20}");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String DEFAULT_AVATAR = "img/avatars/{SIZE}/default.png";

    static void register(StubServer s) {
        final Store store = s.store();

        s.route("GET", "countries", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Country c : store.countries.values()) {
                list.add(obj("id", c.id, "name", c.name));
            }
            return list;
        });

        s.route("GET", "competitions", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Competition c : store.competitions.values()) {
                list.add(obj("id", c.id, "name", c.name, "logo", c.logo));
            }
            return list;
        });

        s.route("GET", "signup/data", req -> {
            List<Object> countries = new ArrayList<>();
            for (Store.Country c : store.countries.values()) {
                countries.add(obj("id", c.id, "name", c.name));
            }
            List<Object> natTeams = new ArrayList<>();
            List<Object> clubs = new ArrayList<>();
            for (Store.Team t : store.teams.values()) {
                if (t.national) {
                    natTeams.add(obj("id", t.id, "name", t.name, "flag", t.logo));
                } else if (t.popular) {
                    clubs.add(obj("id", "" + t.id, "name", t.name, "logo", t.logo,
                            "countyName", countryName(store, t.countryId)));
                }
            }
            return obj("countries", countries, "natTeams", natTeams, "clubs", clubs);
        });

        // Answers only the fields that were sent.
        s.route("POST", "validation", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            for (String field : new String[]{"fullname", "username", "email", "password"}) {
                String value = req.form(field);
                if (value != null) {
                    String error = validate(store, field, value);
                    answer.put(field, obj("isValid", error == null, "error", error));
                }
            }
            return answer;
        });

        s.route("POST", "signup", req -> {
            for (String field : new String[]{"fullname", "username", "email", "password"}) {
                String error = validate(store, field, req.form(field) == null ? "" : req.form(field));
                if (error != null) {
                    throw new HttpError(400, obj("message", field + ": " + error));
                }
            }
            Store.User u = newUser(store, req);
            u.password = req.form("password");
            u.countryId = parseId(req.form("country"));
            store.users.put(u.id, u);
            return obj("token", store.newToken(u));
        });

        s.route("POST", "socialSignup", req -> {
            String provider = req.form("provider");
            String socialId = req.form("social_id");
            if (provider == null || provider.isEmpty() || socialId == null || socialId.isEmpty()) {
                throw new HttpError(400, obj("message", "provider and social_id are required"));
            }
            if (store.userBySocialId(provider, socialId) != null) {
                throw new HttpError(400, obj("message", "This account is already registered"));
            }
            String error = validate(store, "username", req.form("username") == null ? "" : req.form("username"));
            String email = req.form("email");
            if (error == null && email != null && !email.isEmpty()) {
                error = validate(store, "email", email);
            }
            if (error != null) {
                throw new HttpError(400, obj("message", error));
            }
            Store.User u = newUser(store, req);
            u.provider = provider;
            u.socialId = socialId;
            store.users.put(u.id, u);
            return obj("token", store.newToken(u));
        });

        // ClientSecret is "hexL-cipher": the AES key is the first 16 hex chars of
        // HMAC-SHA1(key hexL, data private key), the plain text "email:password" padded with spaces.
        s.route("POST", "login", req -> {
            String secret = req.form("ClientSecret");
            int dash = secret == null ? -1 : secret.indexOf('-');
            if (dash <= 0 || dash == secret.length() - 1) {
                throw new HttpError(400, obj("message", "Malformed ClientSecret"));
            }
            String plain;
            try {
                String key = Login.generate_enc_key(StubServer.PRIVATE_KEY, secret.substring(0, dash));
                byte[] bytes = new MCrypt(key).decrypt(secret.substring(dash + 1));
                plain = new String(bytes, StandardCharsets.UTF_8).replaceAll(" +$", "");
            } catch (Exception e) {
                throw new HttpError(400, obj("message", "Malformed ClientSecret"));
            }
            int colon = plain.indexOf(':');
            Store.User u = colon < 0 ? null : store.userByEmail(plain.substring(0, colon));
            if (u == null || u.password == null || !u.password.equals(plain.substring(colon + 1))) {
                throw new HttpError(401, obj("message", "Wrong email or password"));
            }
            return obj("token", store.newToken(u));
        });

        s.route("POST", "socialLogin", req -> {
            String provider = req.form("provider");
            String socialId = req.form("social_id");
            Store.User u = provider == null || socialId == null ? null : store.userBySocialId(provider, socialId);
            if (u == null) {
                return obj("message", "No account for this social id");
            }
            return obj("token", store.newToken(u));
        });

        s.route("DELETE", "login", req -> {
            req.requireUser();
            store.tokens.remove(req.token());
            return null;
        });

        // Open to guests: the sign-up club search sends an empty token.
        s.route("POST", "search/teams", req -> {
            String name = req.form("name") == null ? "" : req.form("name").toLowerCase();
            List<Object> list = new ArrayList<>();
            for (Store.Team t : store.teams.values()) {
                if (!t.national && t.name.toLowerCase().contains(name)) {
                    list.add(obj("teamId", "" + t.id, "name", t.name, "country", countryName(store, t.countryId),
                            "logo", t.logo));
                }
            }
            return list;
        });

        s.route("GET", "user", req -> {
            Store.User u = req.requireUser();
            return obj("id", u.id, "username", u.username, "display_name", u.displayName, "avatar", u.avatar,
                    "followers", store.followersOf(u).size(), "following", u.following.size(),
                    "fav_comps", u.favComps);
        });

        s.route("POST", "user", req -> {
            Store.User u = req.requireUser();
            if (req.form("firebase_token") != null) {
                u.firebaseToken = req.form("firebase_token");
            }
            return null;
        });
    }

    /** The error text for one sign-up field, or null when it is valid. */
    private static String validate(Store store, String field, String value) {
        String v = value.trim();
        if (v.isEmpty()) {
            return "This field is required";
        }
        switch (field) {
            case "username":
                if (!USERNAME.matcher(v).matches()) {
                    return "Use 3 to 20 letters, digits, dots or underscores";
                }
                return store.userByUsername(v) != null ? "This user name is taken" : null;
            case "email":
                if (!EMAIL.matcher(v).matches()) {
                    return "Enter a valid email address";
                }
                return store.userByEmail(v) != null ? "This email is already registered" : null;
            case "password":
                return value.length() < 6 ? "The password needs at least 6 characters" : null;
            default:
                return null;
        }
    }

    /** A user from the common sign-up fields, with a new id; the caller stores it. */
    private static Store.User newUser(Store store, Req req) {
        Store.User u = new Store.User();
        u.id = store.newId();
        u.fullname = req.form("fullname");
        u.displayName = u.fullname != null && !u.fullname.isEmpty() ? u.fullname : req.form("username");
        u.username = req.form("username").trim();
        u.email = req.form("email") == null || req.form("email").isEmpty() ? null : req.form("email").trim();
        u.avatar = DEFAULT_AVATAR;
        u.favNatTeamId = parseId(req.form("favNatTeam"));
        u.favTeamId = parseId(req.form("favTeam"));
        for (String key : new String[]{"match_notif", "follow_notif", "share_notif", "comment_notif",
                "reply_notif", "interactions_notif", "email_notif", "email_match_notif"}) {
            u.notifSettings.put(key, "y");
        }
        return u;
    }

    private static Integer parseId(String s) {
        try {
            return s == null || s.isEmpty() ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String countryName(Store store, Integer countryId) {
        Store.Country c = countryId == null ? null : store.countries.get(countryId);
        return c == null ? null : c.name;
    }
}

// Stands in for the settings endpoints of the app's REST API (network/FansRepublicService): the
// settings of the signed-in user, their six forms, and the time zone, country and national team lists.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static stubserver.StubServer.obj;

/**
 * Each form answers SettingsResponse: {"isSaved": true}, or isSaved false with the error texts
 * keyed by the form fields the screens show (username, email, old_pass, new_pass, pass_confirm,
 * fullname). A field that is left out keeps its value; ids and values no screen can show an
 * error for (country, teams, time zone, flags, gender, dob, display name) give 400.
 */
class SettingsRoutes {
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final String[] NOTIF_FLAGS = {"match_notif", "follow_notif", "share_notif", "comment_notif",
            "reply_notif", "interactions_notif", "email_notif", "email_match_notif"};

    static void register(StubServer s) {
        final Store store = s.store();

        s.route("GET", "user/{id}/settings", req -> {
            Store.User u = req.requireUser();
            if (!("" + u.id).equals(req.param("id"))) {
                throw new HttpError(403, obj("message", "Not your account"));
            }
            Store.Country country = u.countryId == null ? null : store.countries.get(u.countryId);
            Store.Team team = u.favTeamId == null ? null : store.teams.get(u.favTeamId);
            Store.Team natTeam = u.favNatTeamId == null ? null : store.teams.get(u.favNatTeamId);
            return obj("profile_picture", u.avatar,
                    "account", obj("username", u.username, "email", u.email, "timezone", timezoneLabel(store, u.timezone)),
                    "profile", obj("fullname", u.fullname, "display_name", u.displayName,
                            "display_names_list", displayNames(u.fullname, u.username),
                            "country", country == null ? null : country.name, "profession", u.work,
                            "education", u.education, "website", u.website, "contact_email", u.contactEmail,
                            "dob", u.dob, "gender", u.gender),
                    "football", obj("natTeamID", u.favNatTeamId, "natTeamName", natTeam == null ? null : natTeam.name,
                            "teamID", u.favTeamId, "teamName", team == null ? null : team.name),
                    "notifications", u.notifSettings);
        });

        s.route("POST", "settings/avatar", req -> {
            Store.User u = req.requireUser();
            String image = req.form("image");
            if (image == null || image.isEmpty()) {
                return obj("message", "Choose an image first");
            }
            byte[] bytes = PostRoutes.decode(image);
            if (bytes == null) {
                return obj("message", "The image could not be read");
            }
            String name = req.form("filename") == null ? "" : req.form("filename");
            String ext = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.'));
            u.avatar = "img/avatars/{SIZE}/" + u.id + "-" + store.newId() + ext;
            store.images.put(u.avatar, bytes);
            return obj("avatar", u.avatar, "message", "Saved");
        });

        s.route("POST", "settings/profile", req -> {
            Store.User u = req.requireUser();
            Map<String, String> errors = new LinkedHashMap<>();
            String fullname = req.form("fullname") == null ? u.fullname : req.form("fullname").trim();
            if (fullname == null || fullname.isEmpty()) {
                errors.put("fullname", "Enter your name");
            }
            String displayName = req.form("display_name");
            // Names from the list shown (the stored full name) or from the new full name.
            if (displayName != null && !displayName.equals(u.displayName)
                    && !displayNames(u.fullname, u.username).contains(displayName)
                    && !displayNames(fullname, u.username).contains(displayName)) {
                throw new HttpError(400, obj("message", "Pick a display name from the list"));
            }
            Integer countryId = id(req.form("country"));
            if (countryId != null && !store.countries.containsKey(countryId)) {
                throw new HttpError(400, obj("message", "Unknown country"));
            }
            String dob = req.form("dob");
            if (dob != null && !dob.isEmpty() && !DATE.matcher(dob).matches()) {
                throw new HttpError(400, obj("message", "dob must be yyyy-MM-dd"));
            }
            String gender = req.form("gender");
            if (gender != null && !gender.isEmpty() && !"m".equals(gender) && !"f".equals(gender)) {
                throw new HttpError(400, obj("message", "gender must be m or f"));
            }
            if (!errors.isEmpty()) {
                return obj("isSaved", false, "errors", errors);
            }
            u.fullname = fullname;
            if (displayName != null) {
                u.displayName = displayName;
            }
            if (countryId != null) {
                u.countryId = countryId;
            }
            u.work = text(req.form("profession"), u.work);
            u.education = text(req.form("education"), u.education);
            u.website = text(req.form("website"), u.website);
            u.contactEmail = text(req.form("contact_email"), u.contactEmail);
            u.dob = text(dob, u.dob);
            u.gender = text(gender, u.gender);
            return obj("isSaved", true);
        });

        // Social accounts may keep an empty email.
        s.route("POST", "settings/account", req -> {
            Store.User u = req.requireUser();
            Map<String, String> errors = new LinkedHashMap<>();
            String username = req.form("username") == null ? u.username : req.form("username").trim();
            Store.User other = store.userByUsername(username);
            if (!AccountRoutes.USERNAME.matcher(username).matches()) {
                errors.put("username", "Use 3 to 20 letters, digits, dots or underscores");
            } else if (other != null && other != u) {
                errors.put("username", "This user name is taken");
            }
            String email = req.form("email") == null ? u.email : req.form("email").trim();
            if (email == null || email.isEmpty()) {
                email = null;
                if (u.provider == null) {
                    errors.put("email", "This field is required");
                }
            } else if (!AccountRoutes.EMAIL.matcher(email).matches()) {
                errors.put("email", "Enter a valid email address");
            } else {
                other = store.userByEmail(email);
                if (other != null && other != u) {
                    errors.put("email", "This email is already registered");
                }
            }
            String timezone = req.form("timezone");
            if (timezone != null && timezone(store, timezone) == null) {
                throw new HttpError(400, obj("message", "Unknown time zone"));
            }
            if (!errors.isEmpty()) {
                return obj("isSaved", false, "errors", errors);
            }
            u.username = username;
            u.email = email;
            if (timezone != null) {
                u.timezone = timezone;
            }
            return obj("isSaved", true);
        });

        s.route("POST", "settings/password", req -> {
            Store.User u = req.requireUser();
            String oldPass = req.form("old_pass") == null ? "" : req.form("old_pass");
            String newPass = req.form("new_pass") == null ? "" : req.form("new_pass");
            String confirm = req.form("pass_confirm") == null ? "" : req.form("pass_confirm");
            Map<String, String> errors = new LinkedHashMap<>();
            if (u.password == null) {
                errors.put("old_pass", "This account signs in through " + u.provider + " and has no password");
            } else if (!u.password.equals(oldPass)) {
                errors.put("old_pass", "The current password is wrong");
            }
            if (newPass.length() < 6) {
                errors.put("new_pass", "The password needs at least 6 characters");
            }
            if (!confirm.equals(newPass)) {
                errors.put("pass_confirm", "The passwords do not match");
            }
            if (!errors.isEmpty()) {
                return obj("isSaved", false, "errors", errors);
            }
            u.password = newPass;
            return obj("isSaved", true);
        });

        s.route("POST", "settings/notifications", req -> {
            Store.User u = req.requireUser();
            for (String flag : NOTIF_FLAGS) {
                String v = req.form(flag);
                if (v != null && !"y".equals(v) && !"n".equals(v)) {
                    throw new HttpError(400, obj("message", flag + " must be y or n"));
                }
            }
            for (String flag : NOTIF_FLAGS) {
                if (req.form(flag) != null) {
                    u.notifSettings.put(flag, req.form(flag));
                }
            }
            return obj("isSaved", true);
        });

        s.route("POST", "settings/football", req -> {
            Store.User u = req.requireUser();
            Integer team = id(req.form("team"));
            Integer natTeam = id(req.form("natTeam"));
            if (team != null && (!store.teams.containsKey(team) || store.teams.get(team).national)) {
                throw new HttpError(400, obj("message", "Unknown club"));
            }
            if (natTeam != null && (!store.teams.containsKey(natTeam) || !store.teams.get(natTeam).national)) {
                throw new HttpError(400, obj("message", "Unknown national team"));
            }
            if (team != null) {
                u.favTeamId = team;
            }
            if (natTeam != null) {
                u.favNatTeamId = natTeam;
            }
            return obj("isSaved", true);
        });

        s.route("GET", "data/timezones", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.TimeZone tz : store.timezones) {
                list.add(obj("name", tz.name, "description", tz.description));
            }
            return list;
        });

        s.route("GET", "data/usersCountries", req -> {
            Store.User u = req.user();
            List<Object> list = new ArrayList<>();
            for (Store.Country c : store.countries.values()) {
                list.add(obj("id", c.id, "name", c.name, "selected", u != null && u.countryId != null && u.countryId == c.id));
            }
            return list;
        });

        s.route("GET", "data/natTeams", req -> {
            List<Object> list = new ArrayList<>();
            for (Store.Team t : store.teams.values()) {
                if (t.national) {
                    list.add(obj("id", t.id, "name", t.name, "flag", t.logo));
                }
            }
            return list;
        });
    }

    /** Full name, its first word and the user name, each once. */
    private static List<String> displayNames(String fullname, String username) {
        Set<String> names = new LinkedHashSet<>();
        if (fullname != null && !fullname.isEmpty()) {
            names.add(fullname);
            names.add(fullname.split(" ")[0]);
        }
        names.add(username);
        return new ArrayList<>(names);
    }

    private static Store.TimeZone timezone(Store store, String name) {
        for (Store.TimeZone tz : store.timezones) {
            if (tz.name.equals(name)) {
                return tz;
            }
        }
        return null;
    }

    /** The description the account screen shows for the stored zone id. */
    private static String timezoneLabel(Store store, String name) {
        Store.TimeZone tz = timezone(store, name);
        return tz == null ? name : tz.description;
    }

    /** The sent value trimmed (empty clears it to null), or the old one when not sent. */
    private static String text(String sent, String old) {
        if (sent == null) {
            return old;
        }
        return sent.trim().isEmpty() ? null : sent.trim();
    }

    private static Integer id(String s) throws HttpError {
        try {
            return s == null || s.isEmpty() ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, obj("message", "Not an id: " + s));
        }
    }
}

/*
 * Produces request signatures for the paths of a REST API. Each public getter takes one fixed
 * path, filling a braced placeholder with the caller's id or appending it, and passes the path to
 * getSignature. getSignature adds a random offset and the current time in seconds, takes their
 * HMAC-SHA1 under the class's private key, and returns "offsetHex:hmac:lifetimeHex". A new offset
 * is drawn on each call, so repeated signatures for one path differ unless both the offset and the
 * second coincide. Every call prints the path and the signature to standard output.
 */
package com.am.fansrepublic.wissam;

import java.util.Random;

public class Signatures {

    /**
     * Path templates. A braced placeholder is filled with String.replace, which replaces every
     * occurrence and throws NullPointerException for a null id.
     */
    private static String validationUrl = "/api/v1/validation";
    private static String signupUrl = "/api/v1/signup";
    private static String socialSignupUrl = "/api/v1/socialSignup";
    private static String notificationsUrl = "/api/v1/notifications";
    private static String login = "/api/v1/login";
    private static String socialLogin = "/api/v1/socialLogin";
    private static String userSettingsAvatar = "/api/v1/settings/avatar";
    private static String userSettingsNotifications = "/api/v1/settings/notifications";
    private static String userSettingsFootball = "/api/v1/settings/football";
    private static String searchTeam = "/api/v1/search/teams";
    private static String userSettingsNatTeams = "/api/v1/data/natTeams";
    private static String userSettingsProfile = "/api/v1/settings/profile";
    private static String userCountries = "/api/v1/data/usersCountries";
    private static String accountPassword = "/api/v1/settings/password";
    private static String accountSettings = "/api/v1/settings/account";
    private static String fansHallSignature = "/api/v1/fanshall";
    private static String signUpData = "/api/v1/signup/data";
    private static String matchesSignature = "/api/v1/competitions/{id}/matches";
    private static String stagesSignature = "/api/v1/competitions/{id}/stages";
    private static String userSettings = "/api/v1/user/{id}/settings";
    private static String timezones = "/api/v1/data/timezones";
    private static String standingsSignature = "/api/v1/competitions/{id}/standings";
    private static String CountriesUrl = "/api/v1/countries";
    private static String CompetitionsUrl = "/api/v1/competitions";
    private static String CompetitionsMenuUrl = "/api/v1/compMenu";
    private static String scorersSignature = "/api/v1/competitions/{id}/scorers";
    /**
     * This path has no placeholder: getMatchDetailsSignature appends the match id, so 42 gives
     * "/api/v1/matches/42".
     */
    private static String matchDetailsSignature = "/api/v1/matches/";
    private static String competitionHighlights = "/api/v1/competitions/{id}/highlights";
    private static String dashboardSignature = "/api/v1/dashboard";
    /**
     * This is the same path as dashboardSignature, so getRecentHighlights and
     * getDashboardSignature sign identical input.
     */
    private static String recentHighlights = "/api/v1/dashboard";
    private static String rankingsSignature = "/api/v1/dashboard/rankings";
    private static String matchHighlights = "/api/v1/matches/{id}/highlights";
    private static String matchCommentsSignature = "/api/v1/matches/{id}/comments";
    private static String competitionSignature = "/api/v1/competitions/{id}";
    private static String userInfoSignature = "/api/v1/user";
    private static String userProfileSignature = "/api/v1/user/{id}";
    private static String userPostsSignature = "/api/v1/user/{id}/posts";
    private static String userFollowersSignature = "/api/v1/user/{id}/followlist";
    private static String cheerUrl = "/api/v1/matches/{match_id}/cheers";
    private static String commentsUrl = "/api/v1/matches/{match_id}/comments";
    private static String addPostUrl = "/api/v1/posts";
    private static String commentActionUrl = "/api/v1/comments/{comment_id}";
    private static String PostDetailsUrl = "/api/v1/posts/{post_id}";
    private static String postCommentsUrl = "/api/v1/posts/{post_id}/comments";
    private static String commentInteractionUrl = "/api/v1/comments/{comment_id}/interactions";
    private static String postInteractionUrl = "/api/v1/posts/{post_id}/interactions";
    private static String followUrl = "/api/v1/user/{user_id}/follow";
    private static String addtoFav = "/api/v1/user/{user_id}/favComps";
    private static String notificationCounterUrl = "/api/v1/refresh";
    /**
     * HMAC key for getSignature. It is a separate field from the one in Login, so changing one
     * leaves the other as it is.
     */
    private static String PrivateKey = "YOUR_PRIVATE_KEY";
    public static String getAddtoFav(String userId)
    {
        // The id is inserted as given, so "12" signs "/api/v1/user/12/favComps". An id holding "/"
        // or a space changes the signed path.
        return getSignature(addtoFav.replace("{user_id}",userId));
    }
    public static String getPostDetailSignature(String postId)
    {
        return getSignature(PostDetailsUrl.replace("{post_id}",postId));
    }
    public static String getFollowSignature(String userId)
    {

        return getSignature(followUrl.replace("{user_id}",userId));
    }
    public static String getNotificationCounterSignature(){ return getSignature(notificationCounterUrl);}
    public static String getAddPostSignature()
    {
        return getSignature(addPostUrl);
    }
    public static String getCheerSignature(String matchId)
    {
        return getSignature(cheerUrl.replace("{match_id}",matchId));
    }
    public static String getCommentsSignature(String matchId)
    {
        // commentsUrl fills {match_id} and matchCommentsSignature fills {id} in the same path, so
        // getCommentsSignature and getMatchCommentsSignature sign the same text for one id.
        return getSignature(commentsUrl.replace("{match_id}",matchId));
    }
    public static String getCommentActionSignature(String commentId)
    {
        return getSignature(commentActionUrl.replace("{comment_id}",commentId));
    }
    public static String getPostCommentsSignature(String postId)
    {
        return getSignature(postCommentsUrl.replace("{post_id}",postId));
    }
    public static String getCommentInteractionSignature(String commentId)
    {
        return getSignature(commentInteractionUrl.replace("{comment_id}",commentId));
    }
    public static String getPostInteractionSignature(String postId)
    {
        return getSignature(postInteractionUrl.replace("{post_id}",postId));
    }
    /**
     * Getters without parameters sign a fixed path, so only the random offset and the time change
     * their output.
     */
    public static String getValidationSignature()
    {
        return getSignature(validationUrl);
    }
    public static String getSignUpSignature()
    {
        return getSignature(signupUrl);
    }
    public static String getSocialSignUpSignature()
    {
        return getSignature(socialSignupUrl);
    }
    public static String getNotificationsSignature()
    {
        return getSignature(notificationsUrl);
    }
    public static String getLogin()
    {
        return getSignature(login);
    }
    public static String getSocialLoginSignature(){return getSignature(socialLogin);}
    public static String getUserSettingsAvatar(){return getSignature(userSettingsAvatar);}
    public static String getUserSettingsNotifications(){return getSignature(userSettingsNotifications);}
    public static String getUserSettingsFootball(){return getSignature(userSettingsFootball);}
    public static String getSearchTeam(){return getSignature(searchTeam);}
    public static String getUserSettingsNatTeams(){return getSignature(userSettingsNatTeams);}
    public static String getUserSettingsProfile(){return getSignature(userSettingsProfile);}
    public static String getUserCountries(){return getSignature(userCountries);}
    public static String getAccountPassword(){return getSignature(accountPassword);}
    public static String getAccountSettings(){return getSignature(accountSettings);}
    public static String getFansHallSignature(){return getSignature(fansHallSignature);}
    public static String getSignupDataSignature(){return getSignature(signUpData);}
    /**
     * Ids here are Strings, unlike getCompetitionSignature, which takes an int, and
     * getMatchDetailsSignature, which takes a long.
     */
    public static String getMatchesSignature(String id)
    {
        return getSignature(matchesSignature.replace("{id}",id));
    }
    public static String getStagesSignature(String id)
    {
        return getSignature(stagesSignature.replace("{id}",id));
    }
    public static String getUserSettings(String id)
    {
        // An empty id is not rejected: "" signs "/api/v1/user//settings".
        return getSignature(userSettings.replace("{id}",id));
    }
    public static String getTimezones(){return getSignature(timezones);}
    public static String getStandingsSignature(String id)
    {
        return getSignature(standingsSignature.replace("{id}",id));
    }
    public static String getCountriesSignature() { return getSignature(CountriesUrl);}
    public static String getCompetitionsSignature() { return getSignature(CompetitionsUrl ); }
    public static String getCompetitionsMenuSignature() { return getSignature(CompetitionsMenuUrl ); }
    public static String getMatchDetailsSignature(long matchId)
    {
        // String concatenation turns the long into decimal text after the template's trailing
        // slash.
        return getSignature(matchDetailsSignature + matchId);
    }
    public static String getScorersSignature(String id)
    {
        return getSignature(scorersSignature.replace("{id}",id));
    }
    public static String getCompetitionHighlights(String id)
    {
        return getSignature(competitionHighlights.replace("{id}",id));
    }
    public static String getDashboardSignature()
    {
        return getSignature(dashboardSignature);
    }
    public static String getRecentHighlights()
    {
        return getSignature(recentHighlights);
    }
    public static String getRankingsSignature()
    {
        return getSignature(rankingsSignature);
    }
    public static String getMatchHighlights(String id)
    {
        return getSignature(matchHighlights.replace("{id}",id));
    }
    public static String getMatchCommentsSignature(String id)
    {
        return getSignature(matchCommentsSignature.replace("{id}",id));
    }
    public static String getCompetitionSignature(int id)
    {
        // ""+id turns the int into decimal text, so 7 signs "/api/v1/competitions/7".
        return getSignature(competitionSignature.replace("{id}",""+id));
    }
    public static String getUserInfoSignature() {
        return getSignature(userInfoSignature);
    }
    public static String getUserProfileSignature(String id)
    {
        return getSignature(userProfileSignature.replace("{id}",id));
    }
    public static String getUserPostsSignature(String id)
    {
        return getSignature(userPostsSignature.replace("{id}",id));
    }
    public static String getUserFollowersSignature(String id)
    {
        return getSignature(userFollowersSignature.replace("{id}",id));
    }
    private static String getSignature(String RequestUri)
    {
        System.out.println( "RequestURI:"  + "\t" +RequestUri );
        // This uses the same range as Login, 9999 to 999999999, drawn from a new Random on each
        // call.
        long random_number = new Random().nextInt(999990001) + 9999;
        long timestamp = System.currentTimeMillis()/1000;
        // Subtracting random_number from lifetime gives back the timestamp. The signature carries
        // both the offset and the lifetime in hex.
        long lifetime = timestamp + random_number;

        // The path is followed directly by the decimal offset and then the decimal timestamp, with
        // no separators. "/api/v1/countries" with offset 10000 and timestamp T gives
        // "/api/v1/countries10000T".
        String p = RequestUri + Long.toString(random_number) + Long.toString(timestamp) ;
        // falls back to the unhashed input if hashing fails
        String k = p;
        try {
            // p is the HMAC data and PrivateKey is the HMAC key, the reverse of the order in which
            // Login.generate_enc_key passes its arguments to Hmac.hash.
            k = Hmac.hash(p,PrivateKey);
        }catch (Exception e){}

        // An offset of 10000 becomes "2710", so the result reads "2710:", then 40 hex digits, then
        // ":" and the hex of the timestamp plus 10000.
        p = Long.toHexString(random_number) + ":" + k + ":" + Long.toHexString(lifetime);
        System.out.println( "Signature:"  + "\t" + p);
        return p;
    }

    /**
     * Runs the four competition getters for id 1056. Their return values are discarded, so the
     * only output is what getSignature prints.
     */
    public static void main(String[] args) {
        String competitionId = "1056";
        getCompetitionHighlights(competitionId);
        getStandingsSignature(competitionId);
        getScorersSignature(competitionId);
        getMatchesSignature(competitionId);
    }
}

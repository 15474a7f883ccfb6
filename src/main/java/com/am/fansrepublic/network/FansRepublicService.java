/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit builds the implementation at
 * runtime, and each method maps its arguments onto the request path, query string, form body or
 * headers. Each method returns a Call that the caller runs with execute or enqueue to get the
 * response converted into the declared type. Every method sends a Signature header, and many also
 * send a Token header; null header, query and field values are left out of the request. Lists are
 * paged by passing back a cursor string, under keys that differ per endpoint: next, page,
 * next_page, after or before.
 */
package com.am.fansrepublic.network;

import com.am.fansrepublic.model.AddCommentRes;
import com.am.fansrepublic.model.AddPostResponse;
import com.am.fansrepublic.model.AvatarResoponse;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Comments;
import com.am.fansrepublic.model.Competition;
import com.am.fansrepublic.model.CompetitionEntity;
import com.am.fansrepublic.model.CompetitionHighlights;
import com.am.fansrepublic.model.CompetitionMatchList;
import com.am.fansrepublic.model.CompetitionMenu;
import com.am.fansrepublic.model.CountryEntity;
import com.am.fansrepublic.model.Dashboard;
import com.am.fansrepublic.model.FanHall;
import com.am.fansrepublic.model.Followers;
import com.am.fansrepublic.model.FullPost;
import com.am.fansrepublic.model.Group;
import com.am.fansrepublic.model.LoginResponse;
import com.am.fansrepublic.model.Match;
import com.am.fansrepublic.model.MatchHighlight;
import com.am.fansrepublic.model.NotificationsCounters;
import com.am.fansrepublic.model.Rankings;
import com.am.fansrepublic.model.Scorer;
import com.am.fansrepublic.model.SettingsNatTeam;
import com.am.fansrepublic.model.SettingsResponse;
import com.am.fansrepublic.model.SignUpResponse;
import com.am.fansrepublic.model.SignupData;
import com.am.fansrepublic.model.StagesEntity;
import com.am.fansrepublic.model.TeamSearch;
import com.am.fansrepublic.model.TimeZone;
import com.am.fansrepublic.model.UserCountery;
import com.am.fansrepublic.model.UserInfo;
import com.am.fansrepublic.model.UserProfile;
import com.am.fansrepublic.model.UserSettings;
import com.am.fansrepublic.model.ValidationEntity;
import com.am.fansrepublic.model.notifcations.Notifications;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Holds no state and each method stands alone, so any ordering, such as having a Token before
 * calling the methods that send one, is kept by the callers.
 */
public interface FansRepublicService {


    /**
     * Sends only the Signature header, so no user Token is attached to the menu request.
     */
    @GET("compMenu")
    Call<CompetitionMenu> getCompetitionsMenu(
            @Header("Signature") String signature
    );

    /**
     * Returns the competitions as a List parsed from an array, whereas getCompetitionsMenu returns
     * a single menu object from a different path.
     */
    @GET("competitions")
    Call<List<CompetitionEntity>> getAllCompetitions(
            @Header("Signature") String signature
    );

    /**
     * The id is substituted into the path and URL-encoded; for example, id 12 requests
     * competitions/12.
     */
    @GET("competitions/{id}")
    Call<Competition> getCompetition(
            @Path("id") String competitionId,
            @Header("Signature") String signature

    );

    /**
     * With competition 12, season A and page 2 the request is
     * competitions/12/highlights?season=A&page=2, and a null season or page is simply dropped from
     * the query.
     */
    @GET("competitions/{id}/highlights")
    Call<CompetitionHighlights> getCompetitionHighlights(
            @Path("id") String competitionId,
            @Query("season") String season,
            @Query("page") String page,
            @Header("Signature") String signature
    );

    /**
     * This pages with the "after" key. getPreviousMatches uses "before" on the same path.
     */
    @GET("competitions/{id}/matches")
    Call<CompetitionMatchList> getMatches(
            @Path("id") String competitionId,
            @Query("season") String season,
            @Query("stage") String stage,
            @Query("after") String cursor,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Apart from sending the cursor under before, this matches getMatches, so one
     * CompetitionMatchList model serves both paging directions.
     */
    @GET("competitions/{id}/matches")
    Call<CompetitionMatchList> getPreviousMatches(
            @Path("id") String competitionId,
            @Query("season") String season,
            @Query("stage") String stage,
            @Query("before") String cursor,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Pages with the next query key; passing null for the first page omits the key.
     */
    @GET("matches/{id}/comments")
    Call<Comments> getMatchComments(
            @Path("id") String match_id,
            @Query("next") String next,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Shares the matches/{id} prefix with getMatchHighlights but also sends the Token header.
     */
    @GET("matches/{id}")
    Call<Match> getMatchDetails(
            @Path("id") String match_id,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Returns a bare list rather than a paged wrapper, so there is no cursor parameter.
     */
    @GET("matches/{id}/highlights")
    Call<List<MatchHighlight>> getMatchHighlights(
            @Path("id") String matchId,
            @Header("Signature") String signature
    );


    /**
     * Needs only the Signature header.
     */
    @GET("dashboard")
    Call<Dashboard> getDashboard(
            @Header("Signature") String signature
    );


    /**
     * The result is a list of Group; for example, competition 7, season X and stage Y give
     * competitions/7/standings?season=X&stage=Y.
     */
    @GET("competitions/{id}/standings")
    Call<List<Group>> getStandings(
            @Path("id") String comp_id,
            @Query("season") String season,
            @Query("stage") String stage,
            @Header("Signature") String signature
    );

    /**
     * Takes only a season filter, with no stage parameter and no Token header.
     */
    @GET("competitions/{id}/scorers?")
    Call<List<Scorer>> getScorers(
            @Path("id") String comp_id,
            @Query("season") String season,
            @Header("Signature") String signature
    );

    /**
     * Returns one StagesEntity for a competition and season, and sends no Token.
     */
    @GET("competitions/{id}/stages")
    Call<StagesEntity> getStages(
            @Path("id") String comp_id,
            @Query("season") String season,
            @Header("Signature") String signature
    );

    /**
     * Uses the dashboard path prefix but is a separate call that returns Rankings.
     */
    @GET("dashboard/rankings")
    Call<Rankings> getRankings(
            @Header("Signature") String signature
    );

    /**
     * Section, sort and next are all query values, and any left null are omitted, so a first page
     * can be requested with next set to null.
     */
    @GET("fanshall")
    Call<FanHall> getFansHall(
            @Query("section") String section,
            @Query("sort") String sort,
            @Query("next") String next,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * Sends two paging-related query values under the keys page and next; the same page key also
     * appears as a form field in addPostComment and in the post interaction calls.
     */
    @GET("posts/{post_id}")
    Call<FullPost> getFullPost(
            @Path("post_id") String postId,
            @Query("page") String page,
            @Query("next") String nextPage,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    @FormUrlEncoded
    @POST("signup")
    Call<SignUpResponse> createNewAccount(
            @Field("fullname") String fullname,
            @Field("username") String username,
            @Field("email") String email,
            @Field("password") String password,
            @Field("country") String country,
            @Field("favNatTeam") String favNatTeamId,
            @Field("favTeam") String favTeamId,
            @Header("Signature") String signature
    );

    /**
     * Posts to the same validation path as validateSocialValues but with four fields; null fields
     * are left out of the body, so callers can send only some of them.
     */
    @FormUrlEncoded
    @POST("validation")
    Call<ValidationEntity> validateName(
            @Field("fullname") String fullname,
            @Field("username") String username,
            @Field("email") String email,
            @Field("password") String password,
            @Header("Signature") String signature
    );

    /**
     * Sent with the Signature header only.
     */
    @GET("signup/data")
    Call<SignupData> getSignupData(
            @Header("Signature") String signature
    );

    /**
     * POSTs to login with a single ClientSecret form field and receives the same LoginResponse
     * type as socialLogin.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> getClientSecret(
            @Field("ClientSecret") String clientSecret,
            @Header("Signature") String signature
    );

    /**
     * Logs in with a provider name and a social_id instead of a secret; the result type matches
     * getClientSecret.
     */
    @FormUrlEncoded
    @POST("socialLogin")
    Call<LoginResponse> socialLogin(
            @Field("provider") String provider,
            @Field("social_id") String social_id,
            @Header("Signature") String signature
    );

    /**
     * Social counterpart of createNewAccount: provider and social_id take the place of password,
     * and there is no country field.
     */
    @FormUrlEncoded
    @POST("socialSignup")
    Call<SignUpResponse> createSocialAccount(
            @Field("provider") String provider,
            @Field("social_id") String social_id,
            @Field("fullname") String fullname,
            @Field("username") String username,
            @Field("email") String email,
            @Field("favNatTeam") String favNatTeamId,
            @Field("favTeam") String favTeamId,
            @Header("Signature") String signature
    );

    /**
     * Uses the same validation path as validateName but sends only username and email.
     */
    @FormUrlEncoded
    @POST("validation")
    Call<ValidationEntity> validateSocialValues(
            @Field("username") String username,
            @Field("email") String email,
            @Header("Signature") String signature
    );



    /**
     * The image travels as a plain String form field rather than a multipart part, so any binary
     * content must already be encoded as text before this call.
     */
    @FormUrlEncoded
    @POST("posts")
    Call<AddPostResponse> addNewPost(
            @Field("text") String text,
            @Field("page") String page,
            @Field("image") String image,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * The request path is refresh, even though the method and the result type are about
     * notification counters.
     */
    @GET("refresh")
    Call<NotificationsCounters> getNotificationsCounters(
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * match_id goes into the URL, and text goes into the form-encoded POST body.
     */
    @FormUrlEncoded
    @POST("matches/{match_id}/comments")
    Call<AddCommentRes> addMatchComment(
            @Path("match_id") String matchId,
            @Field("text") String text,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Like addMatchComment but also sends a page field; the Java parameter is named type, but the
     * wire key is page.
     */
    @FormUrlEncoded
    @POST("posts/{post_id}/comments")
    Call<AddCommentRes> addPostComment(
            @Path("post_id") String postId,
            @Field("text") String text,
            @Field("page") String type,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Returns every country as a list and sends only the Signature header.
     */
    @GET("countries")
    Call<List<CountryEntity>> getAllCountries(
            @Header("Signature") String signature
    );

    /**
     * Posts a cheer field for the match; unCheerMatch sends the same field to the same path with
     * DELETE.
     */
    @FormUrlEncoded
    @POST("matches/{match_id}/cheers")
    Call<ButtonResponse> cheerMatch(
            @Path("match_id") String matchId,
            @Field("cheer") String cheer,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * The Java parameter cheer is sent under the key interaction, and type is sent under page.
     */
    @FormUrlEncoded
    @POST("posts/{post_id}/interactions")
    Call<ButtonResponse> cheerPost(
            @Path("post_id") String postId,
            @Field("page") String type,
            @Field("interaction") String cheer,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE",path = "matches/{match_id}/cheers")
    Call<ButtonResponse> unCheerMatch(
            @Path("match_id") String matchId,
            @Field("cheer") String cheer,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE",path = "posts/{post_id}/interactions")
    Call<ButtonResponse> unCheerPost(
            @Path("post_id") String postId,
            @Field("page") String type,
            @Field("interaction") String cheer,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * Uses the same page and interaction field pair as cheerPost, with the comment id placed in
     * the path.
     */
    @FormUrlEncoded
    @POST("comments/{comment_id}/interactions")
    Call<ButtonResponse> cheerComment(
            @Path("comment_id") String commentId,
            @Field("page") String type,
            @Field("interaction") String cheer,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * Sends a DELETE with a form body, using the same path and fields as cheerComment.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE",path = "comments/{comment_id}/interactions")
    Call<ButtonResponse> unCheerComment(
            @Path("comment_id") String commentId,
            @Field("page") String type,
            @Field("interaction") String cheer,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Takes no id, unlike getUserProfile, so only the two headers tell the request apart.
     */
    @GET("user")
    Call<UserInfo> getUserInfo(
            @Header("Signature") String signature,
            @Header("Token") String token);


    /**
     * Pages with next_page, a different query key from the next used by most other lists here.
     */
    @GET("notifications")
    Call<Notifications> getNotifications(
            @Query("next_page") String next_page,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Returns the same FanHall type as getFansHall and is paged by next.
     */
    @GET("user/{id}/posts")
    Call<FanHall> getUserPosts(
            @Path("id") String userId,
            @Query("next") String next,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * The profile id goes into the path, with both headers sent alongside.
     */
    @GET("user/{id}")
    Call<UserProfile>getUserProfile(
            @Path("id") String id,
            @Header("Signature") String signature,
            @Header("Token") String token

    );

    @POST("user/{user_id}/follow")
    Call<ButtonResponse> followUser(
            @Path("user_id") String id,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    @HTTP(method = "DELETE",path = "user/{user_id}/follow")
    Call<ButtonResponse> unFollowUser(
            @Path("user_id") String id,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE",path = "comments/{comment_id}")
    Call<ButtonResponse> deleteComment(
            @Path("comment_id") String commentId,
            @Field("page") String type,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * Edits with PUT on the same comments/{comment_id} path that deleteComment uses with DELETE;
     * the replacement text goes under new_text.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "PUT",path = "comments/{comment_id}")
    Call<ButtonResponse> editComment(
            @Path("comment_id") String commentId,
            @Field("new_text") String new_text,
            @Field("page") String type,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * Has the same shape as editComment, with the post id in the path.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "PUT",path = "posts/{post_id}")
    Call<ButtonResponse> editPost(
            @Path("post_id") String post_id,
            @Field("new_text") String new_text,
            @Field("page") String type,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Deletes on the same path that editPost uses; page is the only body field.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE",path = "posts/{post_id}")
    Call<ButtonResponse> deletePost(
            @Path("post_id") String postId,
            @Field("page") String type,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * One path serves this list, with type and next as query values and Followers as the single
     * result model.
     */
    @GET("user/{id}/followlist")
    Call<Followers> getUserFollowers(
            @Path("id") String userId,
            @Query("type") String type,
            @Query("next") String next,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * The user id is in the path and the competition id is in the form body; removeFavComp sends
     * the same pair with DELETE.
     */
    @FormUrlEncoded
    @POST("user/{user_id}/favComps")
    Call<ButtonResponse> addFavComp(
            @Path("user_id") String userId,
            @Field("comp_id") String compId,
            @Header("Signature") String signature,
            @Header("Token") String token
    );


    /**
     * Uses DELETE with a body so that comp_id can be sent; the path and field match addFavComp.
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE",path = "user/{user_id}/favComps")
    Call<ButtonResponse> removeFavComp(
            @Path("user_id") String userId,
            @Field("comp_id") String compId,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    @HTTP(hasBody = true, method = "PUT",path = "notifications")
    Call<Void> putNotificationsSeen(
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * The team name is sent as a form field in a POST rather than as a query string.
     */
    @FormUrlEncoded
    @POST("search/teams")
    Call<List<TeamSearch>> searchForTeams(
            @Field("name") String name,
            @Header("Signature") String signature,
            @Header("Token") String token
    );




/**
 * settings
 * */

    @GET("user/{id}/settings")
    Call<UserSettings>getUserSettings(
            @Path("id") String userId,
            @Header("Signature") String signature,
            @Header("Token") String token

    );

    /**
     * Sends the avatar as two form fields: the image content as text and its filename.
     */
    @FormUrlEncoded
    @POST("settings/avatar")
    Call<AvatarResoponse> setUserAvatar(
            @Field("image") String avatar,
            @Field("filename") String filename,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * The Java names dName and contact map to display_name and contact_email on the wire, and any
     * null field is left out of the body.
     */
    @FormUrlEncoded
    @POST("settings/profile")
    Call<SettingsResponse> setUserProfile(
            @Field("fullname") String fullname,
            @Field("display_name") String dName,
            @Field("country") String country,
            @Field("profession") String profession,
            @Field("education") String education,
            @Field("website") String website,
            @Field("contact_email") String contact,
            @Field("dob") String dob,
            @Field("gender") String gender,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Sends username, email and timezone together in one form post.
     */
    @FormUrlEncoded
    @POST("settings/account")
    Call<SettingsResponse> setAccountSettings(
            @Field("username") String username,
            @Field("email") String email,
            @Field("timezone") String timezone,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * All three password values go in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("settings/password")
    Call<SettingsResponse> setNewPassword(
            @Field("old_pass") String oldPass,
            @Field("new_pass") String newPass,
            @Field("pass_confirm") String confirmPass,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Sends eight notification settings, each as a String form field under its own key.
     */
    @FormUrlEncoded
    @POST("settings/notifications")
    Call<SettingsResponse> setNotificationSettings(
            @Field("match_notif") String match_notif,
            @Field("follow_notif") String follow_notif,
            @Field("share_notif") String share_notif,
            @Field("comment_notif") String comment_notif,
            @Field("reply_notif") String reply_notif,
            @Field("interactions_notif") String interactions_notif,
            @Field("email_notif") String email_notif,
            @Field("email_match_notif") String email_match_notif,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Sets the team and natTeam fields in one post.
     */
    @FormUrlEncoded
    @POST("settings/football")
    Call<SettingsResponse> setFootballTeams(
            @Field("team") String team,
            @Field("natTeam") String natTeam,
            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Unlike the Signature-only lookups such as getAllCountries, this lookup also sends Token.
     */
    @GET("data/timezones")
    Call<List<TimeZone>> getTimeZones(

            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Served under data/usersCountries, separate from the Signature-only countries path.
     */
    @GET("data/usersCountries")
    Call<List<UserCountery>> getUserCountries(

            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * Returns the national teams list from the data/ prefix and sends both headers.
     */
    @GET("data/natTeams")
    Call<List<SettingsNatTeam>> getSettingsNatTeams(

            @Header("Signature") String signature,
            @Header("Token") String token
    );

    /**
     * The parameter named token fills the firebase_token field, while fansToken fills the Token
     * header, so swapping the two arguments would put the wrong value in each place.
     */
    @FormUrlEncoded
    @POST("user")
    Call<Void> postFirebaseToken(
            @Field("firebase_token") String token,
            @Header("Signature") String signature,
            @Header("Token") String fansToken
    );

    /**
     * Sends only the two headers on a bodiless DELETE to login, with no firebase token value
     * passed.
     */
    @DELETE("login")
    Call<Void> deleteFirebaseToken(
            @Header("Signature") String signature,
            @Header("Token") String token
    );

}

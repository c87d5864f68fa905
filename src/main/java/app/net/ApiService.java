/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Every method sends a form-encoded
 * POST to a path relative to the base URL, carrying exactly two string fields, data and api. Each
 * returns a Call whose body is converted to the declared response type. Callers run the returned
 * Call with execute or enqueue.
 */
package app.net;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.google.gson.JsonObject;
import com.dradelin.response.CategoryRp;
import com.dradelin.response.ChannelRp;
import com.dradelin.response.FovRp;
import com.dradelin.response.HomeRp;
import com.dradelin.response.LiveMatchesRp;
import com.dradelin.response.LiveRp;
import com.dradelin.response.LoadRp;
import com.dradelin.response.LoginRp;
import com.dradelin.response.MovieFileRp;
import com.dradelin.response.MovieRp;
import com.dradelin.response.SeasonsRp;
import com.dradelin.response.SendTextRp;

public interface ApiService {

    // LOGIN
    @FormUrlEncoded
    @POST("login")
    Call<LoginRp> login(
            @Field("data") String data,
            @Field("api") String api);

    // CONFIG
    @FormUrlEncoded
    @POST("config")
    Call<LoadRp> getConfig(

            @Field("data") String data,
            @Field("api") String api);

    // SIGNUP
    @FormUrlEncoded
    @POST("signup")
    Call<LoginRp> signup(

            @Field("data") String data,
            @Field("api") String api);

    // CHANNEL
    @FormUrlEncoded
    @POST("channel")
    Call<ChannelRp> getChannel(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Sends the same two fields as getChannel, but the reply is parsed as LiveMatchesRp instead of
     * ChannelRp.
     */
    @FormUrlEncoded
    @POST("channel_id")
    Call<LiveMatchesRp> getChannelById(

            @Field("data") String data,
            @Field("api") String api);

    // CATEGORY
    @FormUrlEncoded
    @POST("category_id")
    Call<MovieRp> getCategoryById(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Returns CategoryRp, whereas getCategoryById above returns MovieRp, so the list reply and the
     * by-id reply use different models.
     */
    @FormUrlEncoded
    @POST("category")
    Call<CategoryRp> getCategory(

            @Field("data") String data,
            @Field("api") String api);

    // TV
    @FormUrlEncoded
    @POST("tv_id")
    Call<LiveRp> getTvById(

            @Field("data") String data,
            @Field("api") String api);

    // MOVIE
    @FormUrlEncoded
    @POST("movie")
    Call<MovieRp> getMovie(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Shares MovieRp with getMovie, getCategoryById, getFavorite and getRecentlyUpdatedSeries, so
     * these five replies all map onto one model.
     */
    @FormUrlEncoded
    @POST("series")
    Call<MovieRp> getSeries(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Series details come back as SeasonsRp, unlike the MovieRp lists.
     */
    @FormUrlEncoded
    @POST("series_details")
    Call<SeasonsRp> getSeriesDetails(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Movie details use MovieFileRp, a separate model from the SeasonsRp of getSeriesDetails.
     */
    @FormUrlEncoded
    @POST("movie_details")
    Call<MovieFileRp> getMovieDetails(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("favorite")
    Call<MovieRp> getFavorite(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Both addFavorite and removeFavorite reply with FovRp, while getFavorite returns a MovieRp
     * list.
     */
    @FormUrlEncoded
    @POST("addfavorite")
    Call<FovRp> addFavorite(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("remove_favorite")
    Call<FovRp> removeFavorite(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Search reuses HomeRp, the same model as getHome.
     */
    @FormUrlEncoded
    @POST("search")
    Call<HomeRp> search(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Logout replies with LoginRp, like login and signup.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<LoginRp> logout(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("home")
    Call<HomeRp> getHome(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("recently_updated_series")
    Call<MovieRp> getRecentlyUpdatedSeries(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * The reply is kept as a raw Gson JsonObject with no typed model, so callers must read fields
     * by name and handle missing keys themselves.
     */
    @FormUrlEncoded
    @POST("get_pairing_code")
    Call<com.google.gson.JsonObject> getPairingCode(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Also returns a raw JsonObject, like getPairingCode.
     */
    @FormUrlEncoded
    @POST("check_pairing_status")
    Call<com.google.gson.JsonObject> checkPairingStatus(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * This is the only endpoint parsed into SendTextRp.
     */
    @FormUrlEncoded
    @POST("send_text")
    Call<SendTextRp> sendText(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Raw JsonObject reply; the plan fields are read by key by the caller.
     */
    @FormUrlEncoded
    @POST("get_exchange_plans")
    Call<com.google.gson.JsonObject> getExchangePlans(
            @Field("data") String data,
            @Field("api") String api);

    /**
     * Raw JsonObject reply, like getExchangePlans.
     */
    @FormUrlEncoded
    @POST("exchange_points")
    Call<com.google.gson.JsonObject> exchangePoints(
            @Field("data") String data,
            @Field("api") String api);

    /**
     * Raw JsonObject reply; no typed model exists for the promo result.
     */
    @FormUrlEncoded
    @POST("redeem_promo_code")
    Call<com.google.gson.JsonObject> redeemPromoCode(
            @Field("data") String data,
            @Field("api") String api);

}

package app.net;

import rest.ApiCall;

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

/**
 * Every call sends the same two form-encoded fields, data and api, to a path under the base URL.
 * Methods differ only in path and response type.
 */
public interface ApiService {

    // LOGIN
    @FormUrlEncoded
    @POST("login")
    ApiCall<LoginRp> login(
            @Field("data") String data,
            @Field("api") String api);

    // CONFIG
    @FormUrlEncoded
    @POST("config")
    ApiCall<LoadRp> getConfig(

            @Field("data") String data,
            @Field("api") String api);

    // SIGNUP
    @FormUrlEncoded
    @POST("signup")
    ApiCall<LoginRp> signup(

            @Field("data") String data,
            @Field("api") String api);

    // CHANNEL
    @FormUrlEncoded
    @POST("channel")
    ApiCall<ChannelRp> getChannel(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Unlike channel, channel_id answers with LiveMatchesRp.
     */
    @FormUrlEncoded
    @POST("channel_id")
    ApiCall<LiveMatchesRp> getChannelById(

            @Field("data") String data,
            @Field("api") String api);

    // CATEGORY
    @FormUrlEncoded
    @POST("category_id")
    ApiCall<MovieRp> getCategoryById(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("category")
    ApiCall<CategoryRp> getCategory(

            @Field("data") String data,
            @Field("api") String api);

    // TV
    @FormUrlEncoded
    @POST("tv_id")
    ApiCall<LiveRp> getTvById(

            @Field("data") String data,
            @Field("api") String api);

    // MOVIE
    @FormUrlEncoded
    @POST("movie")
    ApiCall<MovieRp> getMovie(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * MovieRp is shared by category_id, movie, series, favorite and recently_updated_series, so a
     * change to it affects all five.
     */
    @FormUrlEncoded
    @POST("series")
    ApiCall<MovieRp> getSeries(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("series_details")
    ApiCall<SeasonsRp> getSeriesDetails(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("movie_details")
    ApiCall<MovieFileRp> getMovieDetails(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("favorite")
    ApiCall<MovieRp> getFavorite(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Adding and removing a favorite both answer with FovRp.
     */
    @FormUrlEncoded
    @POST("addfavorite")
    ApiCall<FovRp> addFavorite(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("remove_favorite")
    ApiCall<FovRp> removeFavorite(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Search shares HomeRp with home.
     */
    @FormUrlEncoded
    @POST("search")
    ApiCall<HomeRp> search(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * Logout answers with LoginRp, the same type as login and signup.
     */
    @FormUrlEncoded
    @POST("logout")
    ApiCall<LoginRp> logout(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("home")
    ApiCall<HomeRp> getHome(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("recently_updated_series")
    ApiCall<MovieRp> getRecentlyUpdatedSeries(

            @Field("data") String data,
            @Field("api") String api);

    /**
     * The pairing, exchange and promo endpoints return an untyped JsonObject. Callers read its
     * fields by name, and no response class checks the shape.
     */
    @FormUrlEncoded
    @POST("get_pairing_code")
    ApiCall<com.google.gson.JsonObject> getPairingCode(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("check_pairing_status")
    ApiCall<com.google.gson.JsonObject> checkPairingStatus(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("send_text")
    ApiCall<SendTextRp> sendText(

            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("get_exchange_plans")
    ApiCall<com.google.gson.JsonObject> getExchangePlans(
            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("exchange_points")
    ApiCall<com.google.gson.JsonObject> exchangePoints(
            @Field("data") String data,
            @Field("api") String api);

    @FormUrlEncoded
    @POST("redeem_promo_code")
    ApiCall<com.google.gson.JsonObject> redeemPromoCode(
            @Field("data") String data,
            @Field("api") String api);

}

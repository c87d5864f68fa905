package app.net;

import rest.ApiCall;

import restapi.Endpoint;
import restapi.FormEncoded;
import restapi.FormField;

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
    @FormEncoded
    @Endpoint("login")
    ApiCall<LoginRp> login(
            @FormField("data") String data,
            @FormField("api") String api);

    // CONFIG
    @FormEncoded
    @Endpoint("config")
    ApiCall<LoadRp> getConfig(

            @FormField("data") String data,
            @FormField("api") String api);

    // SIGNUP
    @FormEncoded
    @Endpoint("signup")
    ApiCall<LoginRp> signup(

            @FormField("data") String data,
            @FormField("api") String api);

    // CHANNEL
    @FormEncoded
    @Endpoint("channel")
    ApiCall<ChannelRp> getChannel(

            @FormField("data") String data,
            @FormField("api") String api);

    /**
     * Unlike channel, channel_id answers with LiveMatchesRp.
     */
    @FormEncoded
    @Endpoint("channel_id")
    ApiCall<LiveMatchesRp> getChannelById(

            @FormField("data") String data,
            @FormField("api") String api);

    // CATEGORY
    @FormEncoded
    @Endpoint("category_id")
    ApiCall<MovieRp> getCategoryById(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("category")
    ApiCall<CategoryRp> getCategory(

            @FormField("data") String data,
            @FormField("api") String api);

    // TV
    @FormEncoded
    @Endpoint("tv_id")
    ApiCall<LiveRp> getTvById(

            @FormField("data") String data,
            @FormField("api") String api);

    // MOVIE
    @FormEncoded
    @Endpoint("movie")
    ApiCall<MovieRp> getMovie(

            @FormField("data") String data,
            @FormField("api") String api);

    /**
     * MovieRp is shared by category_id, movie, series, favorite and recently_updated_series, so a
     * change to it affects all five.
     */
    @FormEncoded
    @Endpoint("series")
    ApiCall<MovieRp> getSeries(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("series_details")
    ApiCall<SeasonsRp> getSeriesDetails(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("movie_details")
    ApiCall<MovieFileRp> getMovieDetails(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("favorite")
    ApiCall<MovieRp> getFavorite(

            @FormField("data") String data,
            @FormField("api") String api);

    /**
     * Adding and removing a favorite both answer with FovRp.
     */
    @FormEncoded
    @Endpoint("addfavorite")
    ApiCall<FovRp> addFavorite(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("remove_favorite")
    ApiCall<FovRp> removeFavorite(

            @FormField("data") String data,
            @FormField("api") String api);

    /**
     * Search shares HomeRp with home.
     */
    @FormEncoded
    @Endpoint("search")
    ApiCall<HomeRp> search(

            @FormField("data") String data,
            @FormField("api") String api);

    /**
     * Logout answers with LoginRp, the same type as login and signup.
     */
    @FormEncoded
    @Endpoint("logout")
    ApiCall<LoginRp> logout(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("home")
    ApiCall<HomeRp> getHome(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("recently_updated_series")
    ApiCall<MovieRp> getRecentlyUpdatedSeries(

            @FormField("data") String data,
            @FormField("api") String api);

    /**
     * The pairing, exchange and promo endpoints return an untyped JsonObject. Callers read its
     * fields by name, and no response class checks the shape.
     */
    @FormEncoded
    @Endpoint("get_pairing_code")
    ApiCall<com.google.gson.JsonObject> getPairingCode(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("check_pairing_status")
    ApiCall<com.google.gson.JsonObject> checkPairingStatus(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("send_text")
    ApiCall<SendTextRp> sendText(

            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("get_exchange_plans")
    ApiCall<com.google.gson.JsonObject> getExchangePlans(
            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("exchange_points")
    ApiCall<com.google.gson.JsonObject> exchangePoints(
            @FormField("data") String data,
            @FormField("api") String api);

    @FormEncoded
    @Endpoint("redeem_promo_code")
    ApiCall<com.google.gson.JsonObject> redeemPromoCode(
            @FormField("data") String data,
            @FormField("api") String api);

}

package httprequest;

/** Adapter: okhttp3.Request.Builder under the name AppDns uses (url, header, method). */
public class RequestBuilder extends okhttp3.Request.Builder {
}

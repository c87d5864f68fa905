/*
 * Sends one POST to a server and reports whether it answered and how long the call took. run
 * builds a client and a form request, then times the blocking call. It stores the latency and
 * outcome on the dialog passed in, then hands them to PingSpeedUpdate on the main thread. invoke
 * only forwards to run, so the object can be launched as a coroutine block.
 */
package app.diagnostic

import app.net.AppDns
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class ServerPingJob(
    private val apiKey: String,
    private val url: String,
    private val result: NetworkDiagnosticDialog,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // A new client is built per run, so AppDns and the 6-second connect and read limits apply
        // only to this ping.
        val client = OkHttpClient.Builder()
            .dns(AppDns.INSTANCE)
            .connectTimeout(6, TimeUnit.SECONDS)
            .readTimeout(6, TimeUnit.SECONDS)
            .build()
        val formBody = FormBody.Builder()
            .add("api", apiKey)
            .add("data", "e30=")
            .build()
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "okhttp/4.12.0")
            .post(formBody)
            .build()

        val startTime = System.currentTimeMillis()
        var success = false
        var latencyMs = -1L

        try {
            val response = client.newCall(request).execute()
            // Measured when execute returns, before any body is read. A 404 arriving after 120 ms
            // gives success true and latency 120.
            latencyMs = System.currentTimeMillis() - startTime
            // Any status below 500 means the server answered
            success = response.code in 200..499
            response.close()
        } catch (e: Exception) {
            // Both values are reset because latency may already be set if close throws after the
            // response arrived.
            success = false
            latencyMs = -1L
        }

        // The fields are written on the calling thread before the main-thread update runs.
        result.latencyMs = latencyMs
        result.pingSuccess = success
        withContext(Dispatchers.Main) {
            // The results are wrapped in Ref holders, and the block is invoked directly inside the
            // Main context with a null continuation.
            app.diagnostic.PingSpeedUpdate(kotlin.jvm.internal.Ref.BooleanRef().also { it.element = success }, kotlin.jvm.internal.Ref.LongRef().also { it.element = latencyMs }, result, null).invoke(this, null)
        }
    }
}

// Stands in for the app's backend server (which can't be had): the HTTP side. It serves the routes
// of retrofit/RetrofitService.kt under /api/ on this machine only (localhost), with the JDK's HTTP
// server and Gson, and keeps its state in memory from seed.json while it runs.
//
// In-process (tests):  val server = backend.Server.start(port = 0); ... server.port ...; server.stop()
//   Constants.BASE_URL is then "http://localhost:${server.port}/api/".
// Alone:  mvn -q compile exec:java -Dexec.mainClass=backend.ServerKt -Dbackend.port=8080
// The seed file is the system property backend.seed, by default stubs/backend/seed.json (relative to
// the working directory, the project root).
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Server private constructor(private val http: HttpServer, private val pool: ExecutorService) {

    /** The port it listens on (the one picked by the system when started with port 0). */
    val port: Int get() = http.address.port

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    companion object {
        const val DEFAULT_SEED = "stubs/backend/seed.json"

        /** Starts on localhost:[port] (0 picks a free one) with fresh state read from [seedFile]. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seedFile: String = System.getProperty("backend.seed", DEFAULT_SEED)): Server {
            val seed = JsonParser().parse(File(seedFile).readText(Charsets.UTF_8)).asJsonObject
            val api = Api(Store(seed))
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            http.executor = pool
            http.createContext("/") { exchange -> api.handle(exchange) }
            http.start()
            return Server(http, pool)
        }
    }
}

/** Starts the stand-in alone on the port of the system property backend.port (default 8080). */
fun main() {
    val port = System.getProperty("backend.port", "8080").toInt()
    System.setProperty("backend.log", System.getProperty("backend.log", "true"))
    val server = Server.start(port)
    println("Backend stand-in listening on http://localhost:${server.port}/api/ (seed: " +
        System.getProperty("backend.seed", Server.DEFAULT_SEED) + "). Ctrl+C stops it.")
    Thread.currentThread().join()
}

/** What a route answers when the Authorization token is missing or unknown. */
private enum class Lost {
    /** HTTP 200, success false, data [] (the app's "unauthenticated user" path). */
    LIST,
    /** HTTP 200, success false, data {} (routes whose data is an object). */
    OBJECT,
    /** HTTP 401 (routes whose callers read data[0] of any 2xx answer, or only check the status). */
    STATUS,
    /** OBJECT when the query asks for a download (a report link), else LIST (site details). */
    REPORT_OR_LIST
}

private class Route(
    val method: String,
    val path: Regex,
    val lost: Lost?,
    val run: (Call, MatchResult, JsonObject?, String) -> Reply
)

private class Api(private val store: Store) {

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val log = System.getProperty("backend.log") == "true"

    private val routes = mutableListOf<Route>()

    private fun route(method: String, path: String, lost: Lost?, run: (Call, MatchResult, JsonObject?, String) -> Reply) {
        routes.add(Route(method, Regex(path), lost, run))
    }

    init {
        val L = Lost.LIST
        val O = Lost.OBJECT
        val S = Lost.STATUS
        val R = Lost.REPORT_OR_LIST
        route("POST", "login", null) { c, _, _, _ -> store.login(c) }
        route("POST", "profile", L) { _, _, u, t -> store.profile(u!!, t) }

        route("POST", "plants/byloginuser", L) { _, _, u, _ -> store.plantsOf(u!!, null) }
        route("POST", "postpaid-plants/byloginuser", L) { _, _, u, _ -> store.plantsOf(u!!, "postpaid") }

        route("GET", "beneficiaries", L) { c, _, u, _ -> store.customers(u!!, c, "prepaid") }
        route("POST", "beneficiaries/changeservicestatus", L) { c, _, u, _ -> store.changeServiceStatus(u!!, c) }
        route("GET", "beneficiaries/([^/]+)", L) { _, m, u, _ -> store.customer(u!!, m.groupValues[1], null) }
        route("GET", "postpaid/beneficiaries", L) { c, _, u, _ -> store.customers(u!!, c, "postpaid") }
        route("GET", "postpaid/beneficiaries/([^/]+)", L) { _, m, u, _ -> store.customer(u!!, m.groupValues[1], "postpaid") }

        route("GET", "plans", L) { _, _, _, _ -> store.plans() }
        route("GET", "plans/([^/]+)", L) { _, m, _, _ -> store.plan(m.groupValues[1]) }
        route("GET", "top-ups", L) { _, _, _, _ -> store.topups() }
        route("GET", "postpaid/plans", L) { _, _, _, _ -> store.postpaidPlans() }
        route("POST", "recharges", L) { c, _, u, _ -> store.recharge(u!!, c) }

        route("POST", "plants/recharge/summary", L) { c, _, u, _ -> store.rechargeSummary(u!!, c, "prepaid") }
        route("POST", "postpaid/plants/recharge/summary", L) { c, _, u, _ -> store.rechargeSummary(u!!, c, "postpaid") }
        route("POST", "plants/recharge/summary/beneficiaries", L) { c, _, u, _ -> store.rechargedCustomers(u!!, c, "prepaid") }
        route("POST", "postpaid/plants/recharge/summary/beneficiaries", L) { c, _, u, _ -> store.rechargedCustomers(u!!, c, "postpaid") }
        route("POST", "plants/summery", L) { c, _, u, _ -> store.plantSummary(u!!, c, "prepaid") }
        route("POST", "postpaid/plants/summery", L) { c, _, u, _ -> store.plantSummary(u!!, c, "postpaid") }

        route("POST", "plants/cashstatement", L) { c, _, u, _ -> store.cashStatement(u!!, c) }
        route("POST", "postpaid/plants/cashstatement", L) { c, _, u, _ -> store.postpaidCashStatement(u!!, c) }
        route("POST", "cashdeposites", S) { c, _, u, _ -> store.saveDeposit(u!!, c, "prepaid") }
        route("POST", "postpaid/cashdeposites", S) { c, _, u, _ -> store.saveDeposit(u!!, c, "postpaid") }
        route("GET", "cashdeposites", L) { c, _, u, _ -> store.deposits(u!!, c, "prepaid") }
        route("GET", "postpaid/cashdeposites", L) { c, _, u, _ -> store.deposits(u!!, c, "postpaid") }

        route("GET", "postpaid/meter-readings", L) { c, _, u, _ -> store.meterReadings(u!!, c) }
        route("POST", "postpaid/meter-readings", L) { c, _, u, _ -> store.postMeterReading(u!!, c) }
        route("POST", "postpaid/billpayment", L) { c, _, u, _ -> store.billPayment(u!!, c) }

        route("POST", "billingcycle-collections", O) { c, _, u, _ -> store.collectionsReport(u!!, c) }
        route("POST", "postpaid/billingcycle-collections", O) { c, _, u, _ -> store.postpaidCollectionsReport(u!!, c) }

        route("POST", "locations/get-state", L) { _, _, _, _ -> store.states() }
        route("POST", "locations/get-district", L) { c, _, _, _ -> store.districts(c.f("state")) }
        route("POST", "locations/get-block", L) { c, _, _, _ -> store.blocks(c.f("district")) }
        route("POST", "locations/get-gp", L) { c, _, _, _ -> store.gps(c.f("block")) }
        route("POST", "locations/get-village", L) { c, _, _, _ -> store.villages(c.f("g_p")) }
        route("POST", "locations/get-buildingtype", L) { _, _, _, _ -> store.buildingTypes() }

        route("GET", "rtsites", R) { c, _, u, _ -> store.siteQuery(u!!, c) }
        route("POST", "rtsites", L) { c, _, u, _ -> store.addSite(u!!, c) }
        route("POST", "rtsites/byloginuser", L) { _, _, u, _ -> store.userSitesReply(u!!) }
        route("POST", "rtsite-productions", L) { c, _, u, _ -> store.addProduction(u!!, c) }
        route("GET", "rtsite-productions", L) { c, _, u, _ -> store.productions(u!!, c) }

        route("GET", "dterrors", L) { _, _, _, _ -> store.reasons() }
        route("GET", "complaints", L) { c, _, u, _ -> store.complaints(u!!, c) }
        route("POST", "complaints", L) { c, _, u, _ -> store.addComplaint(u!!, c) }
        route("POST", "complaints-update", L) { c, _, u, _ -> store.updateComplaint(u!!, c) }
        route("POST", "complaints-report", O) { c, _, u, _ -> store.complaintsReport(u!!, c) }

        route("GET", "feedback/questions", S) { _, _, _, _ -> Reply(200, bytes = gson.toJson(store.questions()).toByteArray(Charsets.UTF_8)) }
        route("GET", "feedback/submitted-dates", S) { c, _, _, _ -> store.submittedDates(c) }
        route("GET", "feedback/submitted", S) { c, _, u, _ -> store.submitted(u!!, c) }
        route("POST", "feedback/submit", S) { c, _, u, _ -> store.submitFeedback(u!!, c) }
        route("POST", "feedback/updated-submit", S) { c, _, u, _ -> store.updateFeedback(u!!, c) }
    }

    fun handle(exchange: HttpExchange) {
        val reply = try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            answer(exchange, body)
        } catch (e: Exception) {
            e.printStackTrace()
            failed(500, "Server error: ${e.javaClass.simpleName}: ${e.message}")
        }
        try {
            val bytes = reply.bytes ?: gson.toJson(reply.json ?: JsonObject()).toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.set("Content-Type", reply.contentType)
            reply.fileName?.let { exchange.responseHeaders.set("Content-Disposition", "attachment; filename=\"$it\"") }
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            if (log) println("${exchange.requestMethod} ${exchange.requestURI} -> ${reply.status}")
        } finally {
            exchange.close()
        }
    }

    private fun answer(exchange: HttpExchange, body: String): Reply {
        val method = exchange.requestMethod.uppercase()
        val rawPath = exchange.requestURI.rawPath ?: "/"
        val host = exchange.requestHeaders.getFirst("Host") ?: "localhost:${exchange.localAddress.port}"
        val baseUrl = "http://$host"

        if (method == "GET" && rawPath.startsWith("/downloads/")) {
            return synchronized(store) { store.file(decode(rawPath.removePrefix("/downloads/"))) }
        }
        if (!rawPath.startsWith("/api/")) return failed(404, "Not found: $rawPath")
        val path = rawPath.removePrefix("/api/").trimEnd('/').split('/').joinToString("/") { decode(it) }

        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val form = if (contentType.startsWith("application/x-www-form-urlencoded")) fields(body) else emptyMap()
        val call = Call(method, path, fields(exchange.requestURI.rawQuery ?: ""), form, body, baseUrl)

        val matching = routes.mapNotNull { r -> r.path.matchEntire(path)?.let { r to it } }
        if (matching.isEmpty()) return failed(404, "No route for $path")
        val (route, match) = matching.firstOrNull { it.first.method == method }
            ?: return failed(405, "$method is not allowed on $path")

        val token = (exchange.requestHeaders.getFirst("Authorization") ?: "").trim().let {
            if (it.startsWith("Bearer", ignoreCase = true)) it.substring(6).trim() else it
        }
        return synchronized(store) {
            val user = if (route.lost == null) null else store.userOf(token)
            if (route.lost != null && user == null) {
                when (route.lost) {
                    Lost.LIST -> refused("Unauthenticated.", JsonArray())
                    Lost.OBJECT -> refused("Unauthenticated.", JsonObject())
                    Lost.STATUS -> failed(401, "Unauthenticated.")
                    Lost.REPORT_OR_LIST ->
                        refused("Unauthenticated.", if (call.has("download")) JsonObject() else JsonArray())
                }
            } else {
                route.run(call, match, user, token)
            }
        }
    }

    /** "a=1&b=x%20y" -> {a=1, b=x y}; empty names are skipped, the first value of a name is kept. */
    private fun fields(text: String): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        text.split('&').forEach { part ->
            if (part.isEmpty()) return@forEach
            val i = part.indexOf('=')
            val name = decode(if (i < 0) part else part.substring(0, i))
            val value = if (i < 0) "" else decode(part.substring(i + 1))
            if (name.isNotEmpty() && !out.containsKey(name)) out[name] = value
        }
        return out
    }

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
}

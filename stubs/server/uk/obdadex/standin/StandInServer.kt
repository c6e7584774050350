// Stand-in for the app's servers (sign-in, autograding, storage, integration sign-in).
package uk.obdadex.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stand-in for the servers the app talks to, which can't be had here: the account (sign-in) API,
 * the autograding API, the storage API and the integration sign-in URL a QR code carries. One
 * HTTPS server on port 443 of this machine answers for all their hosts (stubs/hosts points the
 * names here, and the build makes the certificate the tests trust).
 *
 * Sign-in is a plain stand-in: the access codes and integration codes of stubs/data/accounts.json
 * stand for its accounts, and a known code gets a token that the other endpoints require as
 * "Authorization: Bearer". The licence count is a licence check, and this stand-in always refuses
 * it: every account has zero licences.
 */
class StandInServer private constructor() : AutoCloseable {

    private val accounts: List<JsonObject> = JsonParser
        .parseString(File(DATA, "accounts.json").readText())
        .asJsonObject.getAsJsonArray("accounts").map { it.asJsonObject }
    private val catalogue = JsonParser.parseString(File(DATA, "catalogue.json").readText())
        .asJsonObject.getAsJsonArray("manufacturers").map { it.asJsonObject }
    private val sessions = ConcurrentHashMap<String, JsonObject>()

    private val gradeSettings = JsonParser.parseString(File(DATA, "grade_settings.json").readText()).asJsonArray
    private val model = GradingModel(gradeSettings)

    /** The photos uploaded for each photoset: photoset id, then part code ("fr", "rg", ...). */
    val photos = ConcurrentHashMap<String, MutableMap<String, ByteArray>>()

    /** The metadata of each photoset, as PhotosetMetaVM JSON, and the account it belongs to. */
    val meta = ConcurrentHashMap<String, JsonObject>()
    private val owners = ConcurrentHashMap<String, JsonObject>()

    /** How many times the licence count was asked for. */
    @Volatile
    var licenceChecks = 0
        private set

    private var server = listen()

    /**
     * Signs in with an access code or an integration code, as the app's sign-in calls do, and
     * returns the token, or null for an unknown code.
     */
    fun signIn(code: String): String? =
        accounts.firstOrNull { code in it.codes("accessCodes") || code in it.codes("integrationCodes") }
            ?.let { session(it) }

    /** A new token for the account. */
    private fun session(account: JsonObject): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return token
    }

    /** Every token stops working, as when the sessions expire. */
    fun endSessions() = sessions.clear()

    override fun close() {
        server.stop(0)
    }

    /** Answers again after close, with all it stored, as a restarted server would. */
    fun restart() {
        server = listen()
    }

    private fun listen(): HttpsServer {
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
        server.httpsConfigurator = HttpsConfigurator(SSL)
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                send(exchange, 500, "")
            } finally {
                exchange.close()
            }
        }
        server.start()
        return server
    }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        when {
            method == "POST" && path == "/api/account/auth" -> {
                val code = JsonParser.parseString(body(exchange)).asJsonObject.get("accessCode")?.asString
                val account = accounts.firstOrNull { code in it.codes("accessCodes") }
                    ?: return send(exchange, 401, "")
                sendJson(exchange, JsonObject().apply {
                    addProperty("token", session(account))
                    addProperty("clientId", account.get("clientId")?.asString)
                })
            }
            method == "GET" && path.startsWith("/bb/auth/") -> {
                val code = path.removePrefix("/bb/auth/")
                val account = accounts.firstOrNull { code in it.codes("integrationCodes") }
                    ?: return send(exchange, 401, "")
                sendJson(exchange, JsonObject().apply {
                    addProperty("Token", session(account))
                    addProperty("EntityId", account.get("entityId").asString)
                    add("Options", account.get("options"))
                })
            }
            method == "GET" && path.startsWith("/files/") -> {
                val (photosetId, file) = path.removePrefix("/files/").split('/', limit = 2)
                val photo = photos[photosetId]?.get(file.removeSuffix(".jpg")) ?: return send(exchange, 404, "")
                exchange.responseHeaders.add("Content-Type", "image/jpeg")
                exchange.sendResponseHeaders(200, photo.size.toLong())
                exchange.responseBody.use { it.write(photo) }
            }
            path.startsWith("/api/") -> {
                val account = sessions[bearer(exchange)] ?: return send(exchange, 401, "")
                api(exchange, method, path, account)
            }
            else -> send(exchange, 404, "")
        }
    }

    private fun api(exchange: HttpExchange, method: String, path: String, account: JsonObject) {
        when {
            method == "GET" && path == "/api/settings" -> sendJson(exchange, account.get("settings"))
            method == "GET" && path.startsWith("/api/devices/") -> {
                val query = query(exchange)
                val models = catalogue.firstOrNull { it.get("name").asString == query["manufacturer"] }
                    ?.getAsJsonArray("models")?.map { it.asJsonObject }.orEmpty()
                val model = models.firstOrNull { it.get("name").asString == query["model"] }
                val names = when (path.removePrefix("/api/devices/")) {
                    "manufacturers" -> catalogue.map { it.get("name") }
                    "models" -> models.map { it.get("name") }
                    "memory" -> model?.getAsJsonArray("memory")?.toList().orEmpty()
                    "colors" -> model?.getAsJsonArray("colors")?.toList().orEmpty()
                    else -> return send(exchange, 404, "")
                }
                sendJson(exchange, names)
            }
            method == "POST" && path == "/api/photosetMeta" -> {
                val filters = JsonParser.parseString(body(exchange).ifEmpty { "{}" }).asJsonObject.get("filters")
                    ?.takeUnless { it.isJsonNull }?.let { JsonParser.parseString(it.asString).asJsonArray }
                    ?.map { it.asJsonObject }.orEmpty()
                val filter = PhotosetFilter(filters)
                val list = meta.filterKeys { owners[it] === account }.values
                    .filter { it.getAsJsonObject("grade").has("gradeMl") && filter.matches(it) }
                    .sortedByDescending { it.getAsJsonObject("date").get("dateCreate")?.asDouble ?: 0.0 }
                sendJson(exchange, JsonObject().apply { add("data", Gson().toJsonTree(list)) })
            }
            method == "PUT" && path.startsWith("/api/photosetMeta/") -> {
                val photosetId = path.removePrefix("/api/photosetMeta/")
                merge(metaOf(photosetId, account), JsonParser.parseString(body(exchange)).asJsonObject)
                send(exchange, 200, "")
            }
            method == "GET" && path == "/api/grade" -> sendJson(exchange, gradeSettings)
            method == "GET" && path.startsWith("/api/grade/") -> {
                val photosetId = path.removePrefix("/api/grade/")
                val uploaded = photos[photosetId]?.filterKeys { it != "bx" }?.values
                if (uploaded.isNullOrEmpty()) return send(exchange, 404, "")
                val grade = model.grade(uploaded)
                val probabilities = grade.probabilities.mapValues { "%.4f".format(Locale.US, it.value) }
                val stored = JsonObject()
                probabilities.forEach { (name, p) -> stored.addProperty("Prob$name", p) }
                merge(metaOf(photosetId, account), JsonObject().apply {
                    add("grade", JsonObject().apply {
                        addProperty("gradeMl", grade.grade)
                        addProperty("gradeMlIndex", grade.index)
                        addProperty("probability", stored.toString())
                    })
                })
                sendJson(exchange, JsonObject().apply {
                    addProperty("AutoGrade Index", grade.index)
                    addProperty("Grade", grade.grade)
                    addProperty("Model Name", "stand-in")
                    probabilities.forEach { (name, p) -> addProperty("Prob. $name", p) }
                })
            }
            method == "POST" && path == "/api/files" -> {
                val parts = multipart(exchange)
                val photosetId = parts["photosetId"]?.toString(Charsets.UTF_8)
                val metaData = parts["metaData"]?.toString(Charsets.UTF_8)
                val file = parts["file"]
                if (photosetId == null || metaData == null || file == null) return send(exchange, 400, "")
                val part = JsonParser.parseString(metaData).asJsonObject.get("PhotoPart").asString
                photos.getOrPut(photosetId) { ConcurrentHashMap() }[part] = file
                val url = "https://${exchange.requestHeaders.getFirst("Host")}/files/$photosetId/$part.jpg"
                merge(metaOf(photosetId, account), JsonObject().apply {
                    add("photos", JsonObject().apply { addProperty(part, url) })
                })
                send(exchange, 200, url)
            }
            method == "GET" && path == "/api/licenses/count" -> {
                licenceChecks++
                send(exchange, 200, "0")
            }
            else -> send(exchange, 404, "")
        }
    }

    private fun metaOf(photosetId: String, account: JsonObject): JsonObject {
        owners.putIfAbsent(photosetId, account)
        return meta.getOrPut(photosetId) {
            JsonObject().apply {
                add("photoset", JsonObject().apply { addProperty("photosetId", photosetId) })
                add("date", JsonObject())
                // No one has graded it yet: the placeholder the app uses too.
                add("grade", JsonObject().apply {
                    addProperty("gradeUser", "-")
                    addProperty("gradeMaster", "-")
                })
                add("photos", JsonObject())
            }
        }
    }

    /** Puts the fields present in the update into the stored object, object fields in depth. */
    private fun merge(stored: JsonObject, update: JsonObject) {
        synchronized(stored) {
            for ((key, value) in update.entrySet()) {
                val current = stored.get(key)
                if (value.isJsonObject && current != null && current.isJsonObject) merge(current.asJsonObject, value.asJsonObject)
                else stored.add(key, value)
            }
        }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** The parts of a multipart/form-data body by name. */
    private fun multipart(exchange: HttpExchange): Map<String, ByteArray> {
        val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
        val body = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
        return body.split("--$boundary").mapNotNull { part ->
            val headers = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]+)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    private fun JsonObject.codes(name: String): List<String> =
        getAsJsonArray(name)?.map { it.asString }.orEmpty()

    private fun bearer(exchange: HttpExchange): String =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()

    private fun body(exchange: HttpExchange): String =
        exchange.requestBody.readBytes().toString(Charsets.UTF_8)

    private fun sendJson(exchange: HttpExchange, json: Any) {
        exchange.responseHeaders.add("Content-Type", "application/json")
        send(exchange, 200, Gson().toJson(json))
    }

    private fun send(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The data files the stand-in serves. */
        val DATA = File("stubs/data")
        private const val PASSWORD = "stand-in"

        private val SSL: SSLContext by lazy {
            val keys = KeyStore.getInstance("PKCS12")
            File("target/stand-in/server.p12").inputStream().use { keys.load(it, PASSWORD.toCharArray()) }
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagers.init(keys, PASSWORD.toCharArray())
            SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) }
        }

        /**
         * Starts the server on port 443 of this machine with the certificate the build made.
         */
        fun start() = StandInServer()
    }
}

/*
 * Stand-in for the app's backend, which is not available: a small HTTP server written only from
 * the app's own calls (ApiService, Constants, CopilotRepository), its Gson models and the view
 * models that read the answers. The tests and the start command use it.
 *
 * Every answer is computed from data.json (on the class path next to this class) and the request:
 *   POST v3-copilot/login                                  -> UserResponse, or 401 {"error"}
 *   GET  v3-copilot/events?teamID=                         -> [EventData]
 *   GET  v3-copilot/overview/sales?eventID=&teamID=        -> TicketSalesResponse
 *   GET  v3-copilot/overview/attendance?eventID=&teamID=   -> AssistanceResponse
 *   GET  api/v1/employees                                  -> EmployeesResponse (no auth)
 *   POST api/users                                         -> 201 PostEmployeeResponse (no auth)
 * The v3-copilot calls other than login need "Authorization: Bearer <token>" (else 401) and a
 * teamID of the token's user (else 403). Anything else answers 404 {"error"}.
 *
 * Only the JDK and Gson are used. Non-ASCII text is written as unicode escapes so that the file
 * compiles whatever the platform encoding is.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendStandIn {

    /** JVM system property that receives the base URL once the server runs. */
    public static final String BASE_URL_PROPERTY = "valbemex.baseUrl";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter CREATED_AT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** Event dates are all "yyyy-MM-dd HH:mm", so their text sorts chronologically. */
    private static final Comparator<Event> BY_DATE =
            Comparator.comparing(Event::date).thenComparingInt(Event::id);

    private static final String MSG_BAD_TOKEN = "No autorizado: token inv\u00e1lido o vencido";

    private static String baseUrl;

    private BackendStandIn() {
    }

    /**
     * Starts the server once per JVM on 127.0.0.1 (free port), sets the system property
     * {@value #BASE_URL_PROPERTY} and returns the base URL, e.g. {@code http://127.0.0.1:41234/}.
     */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        Router router = new Router(Data.load());
        HttpServer server;
        try {
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Could not bind the backend stand-in on 127.0.0.1", e);
        }
        server.createContext("/", router::handle);
        AtomicInteger threads = new AtomicInteger();
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-standin-" + threads.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }));
        // HttpServer.start() gives its dispatcher thread the caller's daemon status, so it is
        // started from a daemon thread: a running stand-in never keeps the JVM alive.
        Thread starter = new Thread(server::start, "backend-standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            server.stop(0);
            throw new IllegalStateException("Interrupted while starting the backend stand-in", e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Starts the server, prints the base URL and keeps running until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ----- data.json (field names as in the file; the record order of Event is its JSON order) -----

    record User(int id, String email, String password, String name, String token, List<Integer> teamIDs) {
    }

    record Team(int id, String name) {
    }

    record Zone(String name, String color, int capacity, BigDecimal price) {
    }

    record Venue(int id, String name, List<Zone> zones) {
    }

    record Event(int id, String name, int dateless, Integer seasonID, String date, int teamID,
                 int venueID, int capacity, Integer eventTypeID) {
    }

    record Sale(int eventID, String channel, String type, int tickets, BigDecimal amount) {
    }

    record Scan(int eventID, String time, String zone, String type, int count) {
    }

    record Employee(int id, String employee_name, int employee_salary, int employee_age,
                    String profile_image) {
    }

    record Data(List<String> ticketTypes, int nextCreatedUserId, List<User> users, List<Team> teams,
                List<Venue> venues, List<Event> events, List<Sale> sales, List<Scan> scans,
                List<Employee> employees) {

        static Data load() {
            var in = BackendStandIn.class.getResourceAsStream("data.json");
            if (in == null) {
                throw new IllegalStateException("standin/data.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("Could not read standin/data.json", e);
            }
        }
    }

    // ----- answers (field order is the JSON order) -----

    record Login(int id, String token, String username, List<Team> teams) {
    }

    record Channel(BigDecimal amount, int tickets) {
    }

    record Issued(String name, int issued) {
    }

    record PreviousEvent(int id, String name, String date, BigDecimal amount, int tickets) {
    }

    record ZoneCount(int quantity, int capacity, String name, String color, BigDecimal price) {
    }

    record TypeCount(int scanned, int capacity, String name) {
    }

    record Attendance(int attendance, int availability, Map<String, Integer> scanned_per_hour,
                      List<ZoneCount> scanned_per_zone, List<TypeCount> scanned_per_type) {
    }

    record Created(String name, String job, String id, String createdAt) {
    }

    private record Reply(int status, Object body) {
    }

    /** Thrown while handling a request to answer with a status and {"error": message}. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    // ----- HTTP handling -----

    private static final class Router {
        private final Data data;
        private final AtomicInteger nextCreatedId;

        Router(Data data) {
            this.data = data;
            this.nextCreatedId = new AtomicInteger(data.nextCreatedUserId());
        }

        void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply = route(exchange, body);
            } catch (HttpError e) {
                reply = new Reply(e.status, error(e.getMessage()));
            } catch (RuntimeException | IOException e) {
                reply = new Reply(500, error("Error interno del servidor"));
            }
            byte[] bytes = GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
            try (exchange) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                boolean head = exchange.getRequestMethod().equalsIgnoreCase("HEAD");
                exchange.sendResponseHeaders(reply.status(), head ? -1 : bytes.length);
                if (!head) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                }
            }
        }

        private Reply route(HttpExchange exchange, String body) {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            return switch (method + " " + path) {
                case "POST v3-copilot/login" -> login(body);
                case "GET v3-copilot/events" -> {
                    int teamID = teamOf(authenticate(exchange), query);
                    yield new Reply(200, data.events().stream()
                            .filter(e -> e.teamID() == teamID).sorted(BY_DATE).toList());
                }
                case "GET v3-copilot/overview/sales" ->
                        new Reply(200, sales(eventOf(teamOf(authenticate(exchange), query), query)));
                case "GET v3-copilot/overview/attendance" ->
                        new Reply(200, attendance(eventOf(teamOf(authenticate(exchange), query), query)));
                case "GET api/v1/employees" -> new Reply(200, obj("status", "success",
                        "data", data.employees(),
                        "message", "Se obtuvieron " + data.employees().size() + " empleados"));
                case "POST api/users" -> createUser(body);
                default -> throw new HttpError(404, "Ruta no encontrada: " + method + " /" + path);
            };
        }

        private User authenticate(HttpExchange exchange) {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            if (header == null || header.isBlank()) {
                throw new HttpError(401, "No autorizado: falta el token de acceso");
            }
            String value = header.trim();
            if (!value.regionMatches(true, 0, "Bearer ", 0, 7)) {
                throw new HttpError(401, MSG_BAD_TOKEN);
            }
            String token = value.substring(7).trim();
            return data.users().stream().filter(u -> u.token().equals(token)).findFirst()
                    .orElseThrow(() -> new HttpError(401, MSG_BAD_TOKEN));
        }

        private static int teamOf(User user, Map<String, String> query) {
            int teamID = intParam(query, "teamID");
            if (!user.teamIDs().contains(teamID)) {
                throw new HttpError(403, "No tienes acceso a este equipo");
            }
            return teamID;
        }

        private Event eventOf(int teamID, Map<String, String> query) {
            int eventID = intParam(query, "eventID");
            return data.events().stream().filter(e -> e.id() == eventID && e.teamID() == teamID)
                    .findFirst().orElseThrow(() -> new HttpError(404, "Evento no encontrado para este equipo"));
        }

        private static int intParam(Map<String, String> query, String name) {
            String raw = query.get(name);
            if (raw == null || raw.isBlank()) {
                throw new HttpError(400, "Falta el par\u00e1metro " + name);
            }
            try {
                return Integer.parseInt(raw.trim());
            } catch (NumberFormatException e) {
                throw new HttpError(400, "El par\u00e1metro " + name + " debe ser un n\u00famero entero");
            }
        }

        // ----- endpoints -----

        private Reply login(String body) {
            JsonObject request = parseObject(body);
            String email = stringField(request, "username");
            String password = stringField(request, "password");
            if (email == null || email.isBlank() || password == null || password.isEmpty()) {
                throw new HttpError(401, "Ingresa tu usuario y contrase\u00f1a");
            }
            User user = data.users().stream()
                    .filter(u -> u.email().equalsIgnoreCase(email.trim()) && u.password().equals(password))
                    .findFirst()
                    .orElseThrow(() -> new HttpError(401, "Usuario o contrase\u00f1a incorrectos"));
            List<Team> teams = user.teamIDs().stream()
                    .map(id -> data.teams().stream().filter(t -> t.id() == id).findFirst().orElseThrow())
                    .toList();
            return new Reply(200, new Login(user.id(), user.token(), user.name(), teams));
        }

        private Map<String, Object> sales(Event event) {
            List<Sale> sales = salesOf(event.id());
            List<Issued> tickets = issuedPerType(sales).entrySet().stream()
                    .map(e -> new Issued(e.getKey(), e.getValue())).toList();
            List<PreviousEvent> previous = data.events().stream()
                    .filter(e -> e.teamID() == event.teamID() && e.date().compareTo(event.date()) < 0)
                    .sorted(BY_DATE.reversed())
                    .map(e -> {
                        Channel all = channel(salesOf(e.id()), null);
                        return new PreviousEvent(e.id(), e.name(), e.date(), all.amount(), all.tickets());
                    })
                    .toList();
            return obj("event", event,
                    "sales", obj("online", channel(sales, "online"), "boxoffice", channel(sales, "boxoffice")),
                    "tickets", tickets,
                    "previous_events", previous);
        }

        private Map<String, Object> attendance(Event event) {
            List<Scan> scans = data.scans().stream().filter(s -> s.eventID() == event.id()).toList();
            Map<String, Integer> perHour = new TreeMap<>();
            Map<String, Integer> zones = new HashMap<>();
            Map<String, Integer> types = new HashMap<>();
            for (Scan scan : scans) {
                perHour.merge(scan.time().substring(0, 2) + ":00", scan.count(), Integer::sum);
                zones.merge(scan.zone(), scan.count(), Integer::sum);
                types.merge(scan.type(), scan.count(), Integer::sum);
            }
            int attendance = scans.stream().mapToInt(Scan::count).sum();
            Venue venue = data.venues().stream().filter(v -> v.id() == event.venueID()).findFirst().orElseThrow();
            List<ZoneCount> perZone = venue.zones().stream().filter(z -> zones.containsKey(z.name()))
                    .map(z -> new ZoneCount(zones.get(z.name()), z.capacity(), z.name(), z.color(), money(z.price())))
                    .toList();
            Map<String, Integer> issued = issuedPerType(salesOf(event.id()));
            List<TypeCount> perType = issued.keySet().stream().filter(types::containsKey)
                    .map(type -> new TypeCount(types.get(type), issued.get(type), type))
                    .toList();
            return obj("event", event,
                    "empty", attendance == 0,
                    "attendance", new Attendance(attendance, event.capacity() - attendance, perHour, perZone, perType));
        }

        private Reply createUser(String body) {
            JsonObject request = parseObject(body);
            if (request == null) {
                throw new HttpError(400, "El cuerpo debe ser un objeto JSON con name y job");
            }
            String name = stringField(request, "name");
            String job = stringField(request, "job");
            if (name == null || job == null) {
                throw new HttpError(400, name == null && job == null ? "Faltan los campos name y job"
                        : "Falta el campo " + (name == null ? "name" : "job"));
            }
            String id = String.valueOf(nextCreatedId.getAndIncrement());
            return new Reply(201, new Created(name, job, id, CREATED_AT.format(Instant.now())));
        }

        // ----- helpers -----

        private List<Sale> salesOf(int eventID) {
            return data.sales().stream().filter(s -> s.eventID() == eventID).toList();
        }

        /** Tickets issued per type: every known type (data order, 0 if none), then any others. */
        private Map<String, Integer> issuedPerType(List<Sale> sales) {
            Map<String, Integer> issued = new LinkedHashMap<>();
            data.ticketTypes().forEach(type -> issued.put(type, 0));
            sales.forEach(sale -> issued.merge(sale.type(), sale.tickets(), Integer::sum));
            return issued;
        }

        /** Amount and tickets of the sales of one channel (all sales if channel is null). */
        private static Channel channel(List<Sale> sales, String channel) {
            List<Sale> of = sales.stream().filter(s -> channel == null || s.channel().equals(channel)).toList();
            return new Channel(money(of.stream().map(Sale::amount).reduce(BigDecimal.ZERO, BigDecimal::add)),
                    of.stream().mapToInt(Sale::tickets).sum());
        }

        /** A money value as a plain JSON number: no exponent, no trailing zeros (e.g. 1234.5). */
        private static BigDecimal money(BigDecimal value) {
            BigDecimal stripped = value.stripTrailingZeros();
            return stripped.scale() < 0 ? stripped.setScale(0) : stripped;
        }

        /** A JSON object with the given name/value pairs in order. */
        private static Map<String, Object> obj(Object... pairs) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < pairs.length; i += 2) {
                map.put((String) pairs[i], pairs[i + 1]);
            }
            return map;
        }

        private static Map<String, Object> error(String message) {
            return obj("error", message);
        }

        private static JsonObject parseObject(String body) {
            try {
                JsonElement element = JsonParser.parseString(body);
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static String stringField(JsonObject object, String name) {
            JsonElement element = object == null ? null : object.get(name);
            return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                    ? element.getAsString() : null;
        }

        /** Query parameters, URL-decoded; the first value of a name wins, undecodable pairs are skipped. */
        private static Map<String, String> parseQuery(String rawQuery) {
            Map<String, String> query = new HashMap<>();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    query.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    // skipped, as a malformed pair
                }
            }
            return query;
        }
    }
}

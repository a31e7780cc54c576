/*
 * Stand-in for the app's backend. The real backend is not available, so this small HTTP server
 * was written only from the app's own calls (ApiService, Constants, CopilotRepository), its Gson
 * models and the view models that read the answers. The tests and the start command use it.
 *
 * Every answer is computed from the data file (data.json, loaded from the class path next to this
 * class) and from the request; there are no canned response bodies.
 *
 * Endpoints (paths relative to the base URL; the host is ignored):
 *   POST v3-copilot/login                                  -> UserResponse, or 401 {"error"}
 *   GET  v3-copilot/events?teamID=                         -> [EventData]
 *   GET  v3-copilot/overview/sales?eventID=&teamID=        -> TicketSalesResponse
 *   GET  v3-copilot/overview/attendance?eventID=&teamID=   -> AssistanceResponse
 *   GET  api/v1/employees                                  -> EmployeesResponse (no auth)
 *   POST api/users                                         -> 201 PostEmployeeResponse (no auth)
 * The v3-copilot calls other than login need "Authorization: Bearer <token>" (else 401) and a
 * teamID that belongs to the token's user (else 403). Anything else answers 404 {"error"}.
 *
 * Only the JDK (com.sun.net.httpserver) and Gson are used. Non-ASCII text is written as unicode
 * escapes so that the file compiles whatever the platform encoding is.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendStandIn {

    /** JVM system property that receives the base URL once the server runs. */
    public static final String BASE_URL_PROPERTY = "valbemex.baseUrl";

    private static final String DATA_RESOURCE = "data.json";
    private static final int THREADS = 4;
    private static final String JSON_TYPE = "application/json; charset=utf-8";

    private static final DateTimeFormatter EVENT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SCAN_TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter CREATED_AT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // Spanish messages (non-ASCII letters as unicode escapes).
    private static final String MSG_BAD_LOGIN = "Usuario o contrase\u00f1a incorrectos";
    private static final String MSG_MISSING_LOGIN = "Ingresa tu usuario y contrase\u00f1a";
    private static final String MSG_NO_TOKEN = "No autorizado: falta el token de acceso";
    private static final String MSG_BAD_TOKEN = "No autorizado: token inv\u00e1lido o vencido";
    private static final String MSG_TEAM_FORBIDDEN = "No tienes acceso a este equipo";
    private static final String MSG_EVENT_NOT_FOUND = "Evento no encontrado para este equipo";
    private static final String MSG_INTERNAL = "Error interno del servidor";

    private static String baseUrl;
    private static HttpServer server;

    private BackendStandIn() {
    }

    /**
     * Starts the server once per JVM on 127.0.0.1 (free port) and returns its base URL, e.g.
     * {@code http://127.0.0.1:41234/}. Later calls return the same URL. Also sets the system
     * property {@value #BASE_URL_PROPERTY}.
     */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        Data data = Data.load();
        HttpServer created;
        try {
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            created = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Could not bind the backend stand-in on 127.0.0.1", e);
        }
        created.createContext("/", new Router(data));
        created.setExecutor(Executors.newFixedThreadPool(THREADS, daemonThreads("backend-standin-")));

        // HttpServer.start() creates its dispatcher thread with the caller's daemon status, so it
        // is started from a daemon thread: a running stand-in never keeps the JVM alive.
        Thread starter = new Thread(created::start, "backend-standin-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            created.stop(0);
            throw new IllegalStateException("Interrupted while starting the backend stand-in", e);
        }

        server = created;
        baseUrl = "http://127.0.0.1:" + created.getAddress().getPort() + "/";
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Starts the server, prints the base URL and keeps running until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        String url = start();
        System.out.println(url);
        System.out.flush();
        new CountDownLatch(1).await();
    }

    private static ThreadFactory daemonThreads(String prefix) {
        AtomicInteger counter = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + counter.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    // ---------------------------------------------------------------------------------------
    // Data file model (field names as in data.json)
    // ---------------------------------------------------------------------------------------

    static final class User {
        int id;
        String email;
        String password;
        String name;
        String token;
        List<Integer> teamIDs;
    }

    static final class Team {
        int id;
        String name;
    }

    static final class Zone {
        String name;
        String color;
        Integer capacity;
        BigDecimal price;
    }

    static final class Venue {
        int id;
        String name;
        List<Zone> zones;
    }

    static final class Event {
        int id;
        String name;
        String date;
        Integer teamID;
        Integer venueID;
        Integer capacity;
        Integer dateless;
        Integer seasonID;
        Integer eventTypeID;
        transient LocalDateTime when;
    }

    static final class Sale {
        int eventID;
        String channel;
        String type;
        int tickets;
        BigDecimal amount;
    }

    static final class Scan {
        int eventID;
        String time;
        String zone;
        String type;
        int count;
        transient int hour;
    }

    static final class Employee {
        int id;
        String employee_name;
        int employee_salary;
        int employee_age;
        String profile_image;
    }

    static final class Data {
        List<String> ticketTypes;
        Integer nextCreatedUserId;
        List<User> users;
        List<Team> teams;
        List<Venue> venues;
        List<Event> events;
        List<Sale> sales;
        List<Scan> scans;
        List<Employee> employees;

        static Data load() {
            InputStream in = BackendStandIn.class.getResourceAsStream(DATA_RESOURCE);
            if (in == null) {
                throw new IllegalStateException("Resource standin/" + DATA_RESOURCE
                        + " not found on the class path (it must sit next to BackendStandIn)");
            }
            Data data;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = GSON.fromJson(reader, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + DATA_RESOURCE, e);
            }
            if (data == null) {
                throw new IllegalStateException(DATA_RESOURCE + " is empty");
            }
            data.normalize();
            return data;
        }

        private void normalize() {
            ticketTypes = orEmpty(ticketTypes);
            users = orEmpty(users);
            teams = orEmpty(teams);
            venues = orEmpty(venues);
            events = orEmpty(events);
            sales = orEmpty(sales);
            scans = orEmpty(scans);
            employees = orEmpty(employees);
            for (User user : users) {
                user.teamIDs = orEmpty(user.teamIDs);
            }
            for (Venue venue : venues) {
                venue.zones = orEmpty(venue.zones);
            }
            for (Event event : events) {
                try {
                    event.when = LocalDateTime.parse(event.date, EVENT_DATE);
                } catch (DateTimeParseException | NullPointerException e) {
                    throw new IllegalStateException("Event " + event.id + " has a date that is not"
                            + " \"yyyy-MM-dd HH:mm\": " + event.date, e);
                }
            }
            for (Scan scan : scans) {
                try {
                    scan.hour = LocalTime.parse(scan.time, SCAN_TIME).getHour();
                } catch (DateTimeParseException | NullPointerException e) {
                    throw new IllegalStateException("Scan of event " + scan.eventID
                            + " has a time that is not \"HH:mm\": " + scan.time, e);
                }
            }
            for (Sale sale : sales) {
                if (sale.amount == null) {
                    sale.amount = BigDecimal.ZERO;
                }
            }
        }

        User userByEmail(String email) {
            for (User user : users) {
                if (user.email != null && user.email.equalsIgnoreCase(email)) {
                    return user;
                }
            }
            return null;
        }

        User userByToken(String token) {
            for (User user : users) {
                if (user.token != null && user.token.equals(token)) {
                    return user;
                }
            }
            return null;
        }

        Team team(int id) {
            for (Team team : teams) {
                if (team.id == id) {
                    return team;
                }
            }
            return null;
        }

        Venue venue(Integer id) {
            if (id == null) {
                return null;
            }
            for (Venue venue : venues) {
                if (venue.id == id) {
                    return venue;
                }
            }
            return null;
        }

        Event event(int id) {
            for (Event event : events) {
                if (event.id == id) {
                    return event;
                }
            }
            return null;
        }

        List<Event> eventsOfTeam(int teamID) {
            List<Event> result = new ArrayList<>();
            for (Event event : events) {
                if (event.teamID != null && event.teamID == teamID) {
                    result.add(event);
                }
            }
            return result;
        }

        List<Sale> salesOf(int eventID) {
            List<Sale> result = new ArrayList<>();
            for (Sale sale : sales) {
                if (sale.eventID == eventID) {
                    result.add(sale);
                }
            }
            return result;
        }

        List<Scan> scansOf(int eventID) {
            List<Scan> result = new ArrayList<>();
            for (Scan scan : scans) {
                if (scan.eventID == eventID) {
                    result.add(scan);
                }
            }
            return result;
        }

        private static <T> List<T> orEmpty(List<T> list) {
            return list == null ? new ArrayList<>() : list;
        }
    }

    // ---------------------------------------------------------------------------------------
    // HTTP handling
    // ---------------------------------------------------------------------------------------

    /** A finished answer: status code and JSON body. */
    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Thrown inside a handler to answer with an error status and {"error": message}. */
    private static final class HttpError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    private static final class Router implements HttpHandler {
        private final Data data;
        private final AtomicInteger nextCreatedId;

        Router(Data data) {
            this.data = data;
            this.nextCreatedId = new AtomicInteger(
                    data.nextCreatedUserId == null ? 1 : data.nextCreatedUserId);
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Reply reply;
            try {
                byte[] body = exchange.getRequestBody().readAllBytes();
                reply = route(exchange, new String(body, StandardCharsets.UTF_8));
            } catch (HttpError e) {
                reply = new Reply(e.status, error(e.getMessage()));
            } catch (RuntimeException | IOException e) {
                reply = new Reply(500, error(MSG_INTERNAL));
            }
            send(exchange, reply);
        }

        private Reply route(HttpExchange exchange, String body) throws HttpError {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = normalizePath(exchange.getRequestURI().getPath());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());

            if (method.equals("POST") && path.equals("v3-copilot/login")) {
                return login(body);
            }
            if (method.equals("GET") && path.equals("v3-copilot/events")) {
                User user = authenticate(exchange);
                int teamID = teamOf(user, query);
                return new Reply(200, events(teamID));
            }
            if (method.equals("GET") && path.equals("v3-copilot/overview/sales")) {
                User user = authenticate(exchange);
                int teamID = teamOf(user, query);
                Event event = eventOf(teamID, query);
                return new Reply(200, sales(event));
            }
            if (method.equals("GET") && path.equals("v3-copilot/overview/attendance")) {
                User user = authenticate(exchange);
                int teamID = teamOf(user, query);
                Event event = eventOf(teamID, query);
                return new Reply(200, attendance(event));
            }
            if (method.equals("GET") && path.equals("api/v1/employees")) {
                return new Reply(200, employees());
            }
            if (method.equals("POST") && path.equals("api/users")) {
                return createUser(body);
            }
            throw new HttpError(404, "Ruta no encontrada: " + method + " /" + path);
        }

        // ----- auth and parameters -----

        private User authenticate(HttpExchange exchange) throws HttpError {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            if (header == null || header.isBlank()) {
                throw new HttpError(401, MSG_NO_TOKEN);
            }
            String value = header.trim();
            String prefix = "Bearer ";
            if (value.length() <= prefix.length()
                    || !value.regionMatches(true, 0, prefix, 0, prefix.length())) {
                throw new HttpError(401, MSG_BAD_TOKEN);
            }
            User user = data.userByToken(value.substring(prefix.length()).trim());
            if (user == null) {
                throw new HttpError(401, MSG_BAD_TOKEN);
            }
            return user;
        }

        private int teamOf(User user, Map<String, String> query) throws HttpError {
            int teamID = intParam(query, "teamID");
            if (!user.teamIDs.contains(teamID)) {
                throw new HttpError(403, MSG_TEAM_FORBIDDEN);
            }
            return teamID;
        }

        private Event eventOf(int teamID, Map<String, String> query) throws HttpError {
            int eventID = intParam(query, "eventID");
            Event event = data.event(eventID);
            if (event == null || event.teamID == null || event.teamID != teamID) {
                throw new HttpError(404, MSG_EVENT_NOT_FOUND);
            }
            return event;
        }

        private static int intParam(Map<String, String> query, String name) throws HttpError {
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

        private Reply login(String body) throws HttpError {
            JsonObject request = parseObject(body);
            String email = request == null ? null : stringField(request, "username");
            String password = request == null ? null : stringField(request, "password");
            if (email == null || email.isBlank() || password == null || password.isEmpty()) {
                throw new HttpError(401, MSG_MISSING_LOGIN);
            }
            User user = data.userByEmail(email.trim());
            if (user == null || user.password == null || !user.password.equals(password)) {
                throw new HttpError(401, MSG_BAD_LOGIN);
            }
            JsonArray teams = new JsonArray();
            for (int teamID : user.teamIDs) {
                Team team = data.team(teamID);
                if (team != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", team.id);
                    item.addProperty("name", team.name);
                    teams.add(item);
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("id", user.id);
            response.addProperty("token", user.token);
            response.addProperty("username", user.name);
            response.add("teams", teams);
            return new Reply(200, response);
        }

        private JsonArray events(int teamID) {
            List<Event> events = data.eventsOfTeam(teamID);
            events.sort(Comparator.comparing((Event e) -> e.when).thenComparingInt(e -> e.id));
            JsonArray array = new JsonArray();
            for (Event event : events) {
                array.add(eventJson(event));
            }
            return array;
        }

        private JsonObject sales(Event event) {
            BigDecimal onlineAmount = BigDecimal.ZERO;
            BigDecimal boxofficeAmount = BigDecimal.ZERO;
            int onlineTickets = 0;
            int boxofficeTickets = 0;
            Map<String, Integer> issued = issuedPerType(event.id);
            for (Sale sale : data.salesOf(event.id)) {
                if ("online".equalsIgnoreCase(sale.channel)) {
                    onlineAmount = onlineAmount.add(sale.amount);
                    onlineTickets += sale.tickets;
                } else if ("boxoffice".equalsIgnoreCase(sale.channel)) {
                    boxofficeAmount = boxofficeAmount.add(sale.amount);
                    boxofficeTickets += sale.tickets;
                }
            }

            JsonObject salesJson = new JsonObject();
            salesJson.add("online", channelJson(onlineAmount, onlineTickets));
            salesJson.add("boxoffice", channelJson(boxofficeAmount, boxofficeTickets));

            JsonArray tickets = new JsonArray();
            for (Map.Entry<String, Integer> entry : issued.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("name", entry.getKey());
                item.addProperty("issued", entry.getValue());
                tickets.add(item);
            }

            List<Event> previous = new ArrayList<>();
            for (Event other : data.eventsOfTeam(event.teamID)) {
                if (other.when.isBefore(event.when)) {
                    previous.add(other);
                }
            }
            previous.sort(Comparator.comparing((Event e) -> e.when)
                    .thenComparingInt(e -> e.id).reversed());
            JsonArray previousJson = new JsonArray();
            for (Event other : previous) {
                BigDecimal amount = BigDecimal.ZERO;
                int count = 0;
                for (Sale sale : data.salesOf(other.id)) {
                    amount = amount.add(sale.amount);
                    count += sale.tickets;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", other.id);
                item.addProperty("name", other.name);
                item.addProperty("date", other.date);
                item.add("amount", money(amount));
                item.addProperty("tickets", count);
                previousJson.add(item);
            }

            JsonObject response = new JsonObject();
            response.add("event", eventJson(event));
            response.add("sales", salesJson);
            response.add("tickets", tickets);
            response.add("previous_events", previousJson);
            return response;
        }

        private JsonObject attendance(Event event) {
            List<Scan> scans = data.scansOf(event.id);
            int attendance = 0;
            for (Scan scan : scans) {
                attendance += scan.count;
            }
            boolean empty = attendance == 0;
            int capacity = capacityOf(event);

            JsonObject perHour = new JsonObject();
            JsonArray perZone = new JsonArray();
            JsonArray perType = new JsonArray();
            if (!empty) {
                TreeMap<Integer, Integer> hours = new TreeMap<>();
                Map<String, Integer> zones = new LinkedHashMap<>();
                Map<String, Integer> types = new HashMap<>();
                for (Scan scan : scans) {
                    hours.merge(scan.hour, scan.count, Integer::sum);
                    zones.merge(scan.zone, scan.count, Integer::sum);
                    types.merge(scan.type, scan.count, Integer::sum);
                }
                for (Map.Entry<Integer, Integer> entry : hours.entrySet()) {
                    if (entry.getValue() != 0) {
                        perHour.addProperty(String.format(Locale.ROOT, "%02d:00", entry.getKey()),
                                entry.getValue());
                    }
                }

                // Zones in the venue's order; zones named in scans but missing from the venue last.
                Venue venue = data.venue(event.venueID);
                Set<String> done = new LinkedHashSet<>();
                if (venue != null) {
                    for (Zone zone : venue.zones) {
                        Integer quantity = zones.get(zone.name);
                        if (quantity != null && quantity != 0) {
                            perZone.add(zoneJson(quantity, zone.capacity, zone.name, zone.color, zone.price));
                        }
                        done.add(zone.name);
                    }
                }
                for (Map.Entry<String, Integer> entry : zones.entrySet()) {
                    if (!done.contains(entry.getKey()) && entry.getValue() != 0) {
                        perZone.add(zoneJson(entry.getValue(), null, entry.getKey(), "#9E9E9E", null));
                    }
                }

                Map<String, Integer> issued = issuedPerType(event.id);
                List<String> order = new ArrayList<>(issued.keySet());
                for (String type : types.keySet()) {
                    if (!order.contains(type)) {
                        order.add(type);
                    }
                }
                for (String type : order) {
                    Integer scanned = types.get(type);
                    if (scanned != null && scanned != 0) {
                        JsonObject item = new JsonObject();
                        item.addProperty("scanned", scanned);
                        item.addProperty("capacity", issued.getOrDefault(type, 0));
                        item.addProperty("name", type);
                        perType.add(item);
                    }
                }
            }

            JsonObject attendanceJson = new JsonObject();
            attendanceJson.addProperty("attendance", attendance);
            attendanceJson.addProperty("availability", capacity - attendance);
            attendanceJson.add("scanned_per_hour", perHour);
            attendanceJson.add("scanned_per_zone", perZone);
            attendanceJson.add("scanned_per_type", perType);

            JsonObject response = new JsonObject();
            response.add("event", eventJson(event));
            response.addProperty("empty", empty);
            response.add("attendance", attendanceJson);
            return response;
        }

        private JsonObject employees() {
            JsonArray list = new JsonArray();
            for (Employee employee : data.employees) {
                JsonObject item = new JsonObject();
                item.addProperty("id", employee.id);
                item.addProperty("employee_name", employee.employee_name);
                item.addProperty("employee_salary", employee.employee_salary);
                item.addProperty("employee_age", employee.employee_age);
                item.addProperty("profile_image", employee.profile_image == null ? "" : employee.profile_image);
                list.add(item);
            }
            JsonObject response = new JsonObject();
            response.addProperty("status", "success");
            response.add("data", list);
            response.addProperty("message", "Se obtuvieron " + list.size() + " empleados");
            return response;
        }

        private Reply createUser(String body) throws HttpError {
            JsonObject request = parseObject(body);
            if (request == null) {
                throw new HttpError(400, "El cuerpo debe ser un objeto JSON con name y job");
            }
            String name = stringField(request, "name");
            String job = stringField(request, "job");
            if (name == null && job == null) {
                throw new HttpError(400, "Faltan los campos name y job");
            }
            if (name == null || job == null) {
                throw new HttpError(400, "Falta el campo " + (name == null ? "name" : "job"));
            }
            JsonObject response = new JsonObject();
            response.addProperty("name", name);
            response.addProperty("job", job);
            response.addProperty("id", String.valueOf(nextCreatedId.getAndIncrement()));
            response.addProperty("createdAt",
                    CREATED_AT.format(Instant.now().truncatedTo(ChronoUnit.MILLIS)));
            return new Reply(201, response);
        }

        // ----- computations and JSON pieces -----

        /** Tickets issued per type for an event: known types first (data order), then others. */
        private Map<String, Integer> issuedPerType(int eventID) {
            Map<String, Integer> issued = new LinkedHashMap<>();
            for (String type : data.ticketTypes) {
                issued.put(type, 0);
            }
            for (Sale sale : data.salesOf(eventID)) {
                issued.merge(sale.type, sale.tickets, Integer::sum);
            }
            return issued;
        }

        private int capacityOf(Event event) {
            if (event.capacity != null) {
                return event.capacity;
            }
            int sum = 0;
            Venue venue = data.venue(event.venueID);
            if (venue != null) {
                for (Zone zone : venue.zones) {
                    if (zone.capacity != null) {
                        sum += zone.capacity;
                    }
                }
            }
            return sum;
        }

        private static JsonObject eventJson(Event event) {
            JsonObject json = new JsonObject();
            json.addProperty("id", event.id);
            json.addProperty("name", event.name);
            json.add("dateless", nullable(event.dateless));
            json.add("seasonID", nullable(event.seasonID));
            json.addProperty("date", event.date);
            json.add("teamID", nullable(event.teamID));
            json.add("venueID", nullable(event.venueID));
            json.add("capacity", nullable(event.capacity));
            json.add("eventTypeID", nullable(event.eventTypeID));
            return json;
        }

        private static JsonObject channelJson(BigDecimal amount, int tickets) {
            JsonObject json = new JsonObject();
            json.add("amount", money(amount));
            json.addProperty("tickets", tickets);
            return json;
        }

        private static JsonObject zoneJson(int quantity, Integer capacity, String name, String color,
                                           BigDecimal price) {
            JsonObject json = new JsonObject();
            json.addProperty("quantity", quantity);
            json.add("capacity", nullable(capacity));
            json.addProperty("name", name);
            json.addProperty("color", color);
            json.add("price", price == null ? JsonNull.INSTANCE : money(price));
            return json;
        }

        private static JsonElement nullable(Integer value) {
            return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
        }

        /** A money value as a plain JSON number: no exponent, no trailing zeros (e.g. 1234.5). */
        private static JsonPrimitive money(BigDecimal value) {
            BigDecimal stripped = value.stripTrailingZeros();
            if (stripped.scale() < 0) {
                stripped = stripped.setScale(0);
            }
            return new JsonPrimitive(stripped);
        }

        private static JsonObject error(String message) {
            JsonObject json = new JsonObject();
            json.addProperty("error", message);
            return json;
        }

        private static JsonObject parseObject(String body) {
            if (body == null || body.isBlank()) {
                return null;
            }
            try {
                JsonElement element = JsonParser.parseString(body);
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static String stringField(JsonObject object, String name) {
            JsonElement element = object.get(name);
            if (element == null || !element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                return null;
            }
            return element.getAsString();
        }

        private static String normalizePath(String path) {
            String result = path == null ? "" : path;
            while (result.startsWith("/")) {
                result = result.substring(1);
            }
            while (result.endsWith("/")) {
                result = result.substring(0, result.length() - 1);
            }
            return result;
        }

        private static Map<String, String> parseQuery(String rawQuery) {
            Map<String, String> query = new HashMap<>();
            if (rawQuery == null || rawQuery.isEmpty()) {
                return query;
            }
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    key = URLDecoder.decode(key, StandardCharsets.UTF_8);
                    value = URLDecoder.decode(value, StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                query.putIfAbsent(key, value);
            }
            return query;
        }

        private static void send(HttpExchange exchange, Reply reply) throws IOException {
            byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            try {
                exchange.getResponseHeaders().set("Content-Type", JSON_TYPE);
                if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(reply.status, -1);
                    return;
                }
                exchange.sendResponseHeaders(reply.status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } finally {
                exchange.close();
            }
        }
    }
}

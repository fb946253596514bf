// Stand-in for the app's servers (payments, shop-services, portal, services, backend .example hosts), run only on this machine.
package com.quavolin.stubs;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTPS proxy on 127.0.0.1 that answers every request itself. The JVM is pointed at it through the
 * https.proxyHost/https.proxyPort properties and trusts its key through javax.net.ssl.trustStore. The state
 * (merchants, deals, events, customers) is loaded from stubs/server/servers.json and changed by requests.
 */
public final class Servers {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final String IMAGES = "https://backend.example/images/";

    private static final String[] DEAL_KEYS = {"DealName", "SellingDealPrice", "DealPrice", "DealImage",
            "MerchantImg", "DealId", "DealDescription", "MerchantId", "Address", "MerchantName", "DealType", "website",
            "DestinationUrl", "Latitude", "Longitude", "Conditions", "AttributeValues"};
    private static final String[] EVENT_KEYS = {"EventTitle", "StartDate", "EventImage", "EndDate", "MerchantId",
            "MerchantStoreId", "CustomerId", "EventId", "OrganisationName", "Description", "Location", "Latitude",
            "Longitude", "ContactPerson", "ContactEmail", "ContactPhone", "EventTypeName", "Status", "CreatedDate",
            "ModifiedDate", "IsBookingNeeded", "TicketPrice", "TicketsAvailable", "TicketsPerPerson", "CustomerName",
            "CustomerEmail", "CustomerMobile", "TicketsBooked", "TicketsSoldOut", "BookingAvailable"};
    private static final String[] BOOKING_KEYS = {"StartDate", "EndDate", "Title", "EventImage", "BookingId",
            "PaidAmount", "EventId", "Location", "ContactPerson", "ContactPhone", "NoOfTickets", "TicketPrice",
            "BookingDate", "Qrcode"};
    private static final String[] BASKET_KEYS = {"Status", "DealName", "DealImage", "DealDescription",
            "MerchantName", "Address", "SellingDealPrice", "DealPrice", "DealId", "DealOrderId", "RedeemCode",
            "Conditions", "website"};
    private static final String[] SUBSCRIPTION_KEYS = {"CustomerSubscriptionId", "MerchantName", "Logo", "Email",
            "Sms", "Push"};
    private static final String[] ORDER_KEYS = {"OrderId", "OrderDate", "Address", "PostalCode", "Amount",
            "ShippingCost", "TotalAmount", "Items"};
    private static final String[] ACCOUNT_KEYS = {"CustomerId", "CustomerName", "Email", "Mobile", "Address"};
    private static final String[] CATEGORY_KEYS = {"DealCatName", "DealCatId"};
    /** Fields of a created event copied from the request (parameter names are these, lower-cased). */
    private static final String[] GIVEN_EVENT_KEYS = {"Description", "Location", "StartDate", "EndDate",
            "ContactPerson", "ContactEmail", "ContactPhone"};
    /** Fields of a created event that start at "0". */
    private static final String[] ZERO_EVENT_KEYS = {"Latitude", "Longitude", "IsBookingNeeded", "TicketPrice",
            "TicketsAvailable", "TicketsPerPerson", "TicketsBooked", "TicketsSoldOut", "BookingAvailable"};

    private static ServerSocket server;
    private static SSLContext tls;
    private static JSONObject data;
    private static final AtomicInteger open = new AtomicInteger();
    private static volatile long lastClosed;

    /** Starts the servers once and points this JVM's HTTPS connections at them; answers the port. */
    public static synchronized int start() {
        if (server != null) return server.getLocalPort();
        File dir = new File(System.getProperty("stubs.dir", "target/stubs"));
        try {
            reset();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
                keys.load(in, PASSWORD);
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, PASSWORD);
            tls = SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (Exception e) {
            throw new IllegalStateException("The servers' stand-in cannot start", e);
        }
        daemon(Servers::acceptAll);
        int port = server.getLocalPort();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return port;
    }

    /** Reloads the data file, dropping every change made by requests. */
    public static synchronized void reset() {
        String file = System.getProperty("stubs.data", "stubs/server/servers.json");
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), UTF8));
            data.put("enquiries", new JSONArray());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load " + file, e);
        }
    }

    /** Whether no connection has been open for the last ms milliseconds, so that no answer is on its way. */
    public static boolean quietFor(long ms) {
        return open.get() == 0 && System.currentTimeMillis() - lastClosed >= ms;
    }

    // ---- connections ----

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "servers-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private static void acceptAll() {
        try {
            while (true) {
                Socket socket = server.accept();
                open.incrementAndGet();
                daemon(() -> {
                    try {
                        serve(socket);
                    } finally {
                        lastClosed = System.currentTimeMillis();
                        open.decrementAndGet();
                    }
                });
            }
        } catch (IOException e) {
            // The server socket is gone; stop accepting.
        }
    }

    /** Answers a CONNECT, then speaks TLS on the same socket and serves one request (plain requests too). */
    private static void serve(Socket socket) {
        try (Socket raw = socket) {
            raw.setSoTimeout(30000);
            String head = readHead(raw.getInputStream());
            String[] first = head.substring(0, head.indexOf('\r')).split(" ");
            if (!first[0].equalsIgnoreCase("CONNECT")) {
                handle(raw.getInputStream(), head, raw.getOutputStream());
                return;
            }
            raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(LATIN1));
            raw.getOutputStream().flush();
            String host = first[1].replaceFirst(":\\d+$", "");
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(raw, host, raw.getPort(), true)) {
                secure.setUseClientMode(false);
                InputStream in = secure.getInputStream();
                handle(in, readHead(in), secure.getOutputStream());
            }
        } catch (Exception e) {
            // The client went away or spoke something else; nothing to answer.
        }
    }

    /** Reads a request head byte by byte up to and including the blank line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        while (last4 != 0x0d0a0d0a) {
            int b = in.read();
            if (b < 0) throw new EOFException("Connection closed in the request head");
            head.write(b);
            last4 = (last4 << 8) | b;
        }
        return new String(head.toByteArray(), UTF8);
    }

    private static void handle(InputStream in, String head, OutputStream out) throws Exception {
        String[] lines = head.split("\r\n");
        int a = lines[0].indexOf(' ');
        int b = lines[0].lastIndexOf(' ');
        String target = b > a ? lines[0].substring(a + 1, b) : lines[0].substring(a + 1);
        byte[] body = new byte[0];
        for (String line : lines) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                body = new byte[Integer.parseInt(line.substring(15).trim())];
            }
        }
        new DataInputStream(in).readFully(body);
        target = target.replaceFirst("^[a-zA-Z]+://[^/]*", "");
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).toLowerCase(Locale.ROOT);
        Map<String, String> params = new HashMap<>();
        readForm(q < 0 ? "" : target.substring(q + 1), params);
        readForm(new String(body, UTF8), params);

        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] answer;
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            type = "image/png";
            answer = png(path);
        } else {
            String json;
            try {
                json = answer(path, params);
            } catch (Exception e) {
                status = 500;
                json = new JSONObject().put("error", String.valueOf(e)).toString();
            }
            if (json == null) {
                status = 404;
                json = new JSONObject().put("error", "Not found").put("path", path).toString();
            }
            answer = json.getBytes(UTF8);
        }
        String reason = status == 200 ? "OK" : status == 404 ? "Not Found" : "Internal Server Error";
        out.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + answer.length + "\r\nConnection: close\r\n\r\n").getBytes(LATIN1));
        out.write(answer);
        out.flush();
    }

    /** Adds the name=value pairs of a query or form body: names lower-cased, values URL-decoded. */
    private static void readForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq)).toLowerCase(Locale.ROOT);
            into.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    // ---- endpoints ----

    /** The JSON text answering a lower-case path, or null when the path is unknown. */
    private static synchronized String answer(String path, Map<String, String> params) throws JSONException {
        String ci = param(params, "ci");
        String cid = param(params, "cid");
        String di = param(params, "di");
        JSONArray result = new JSONArray();
        switch (path) {
            case "/d/appservices/appdonate.aspx":
                return res(customer(ci) != null && customer(ci).optBoolean("Donated") ? "1" : "0");
            case "/services/appservices.asmx/getcustomerevents": {
                JSONObject account = customer(cid) == null ? null : customer(cid).optJSONObject("Account");
                account = account == null ? new JSONObject() : account;
                JSONArray ids = list(customer(cid), "Events");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject event = table("events").optJSONObject(ids.getString(i));
                    if (event == null) continue;
                    result.put(pick(EVENT_KEYS, fields("EventId", ids.getString(i), "CustomerId", cid,
                            "CustomerName", account.optString("CustomerName"), "CustomerEmail",
                            account.optString("Email"), "CustomerMobile", account.optString("Mobile")), event));
                }
                return result.toString();
            }
            case "/services/appservices.asmx/getcustomereventbookings":
                for (JSONObject booking : objects(list(customer(cid), "Bookings"))) {
                    JSONObject event = table("events").optJSONObject(booking.optString("EventId"));
                    event = event == null ? new JSONObject() : event;
                    double paid = number(booking.optString("NoOfTickets")) * number(event.optString("TicketPrice"));
                    String qrcode = IMAGES + "qr-" + booking.optString("BookingId") + ".png";
                    result.put(pick(BOOKING_KEYS, fields("Title", event.optString("EventTitle"),
                            "PaidAmount", money(paid), "Qrcode", qrcode), booking, event));
                }
                return result.toString();
            case "/services/appservices.asmx/createcustomerevent":
                return createEvent(params);
            case "/d/appservices/appcategories.aspx":
                for (JSONObject category : objects(data.getJSONArray("categories"))) {
                    result.put(pick(CATEGORY_KEYS, category));
                }
                return result.toString();
            case "/d/appservices/apphotbuyznew.aspx":
                for (Iterator<String> ids = table("deals").keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    if (table("deals").getJSONObject(id).optString("DealCatId").equals(param(params, "dc"))) {
                        result.put(deal(id));
                    }
                }
                return result.toString();
            case "/d/appservices/appdealenquiry.aspx":
                if (deal(di) == null) return res("Deal not found");
                data.getJSONArray("enquiries").put(fields("ci", ci, "di", di, "av", param(params, "av")));
                return result.put(fields("result", "Enquiry Submitted")).toString();
            case "/d/appservices/appdealservice.aspx": {
                if (deal(di) == null) return res("Deal not found");
                int last = 7000;
                for (Iterator<String> ids = table("customers").keys(); ids.hasNext(); ) {
                    for (JSONObject entry : objects(list(customer(ids.next()), "Basket"))) {
                        last = Math.max(last, (int) number(entry.optString("DealOrderId")));
                    }
                }
                list(customerOrNew(ci), "Basket").put(fields("DealOrderId", String.valueOf(last + 1), "DealId", di,
                        "Status", "Reserved", "RedeemCode", "", "Attributes", param(params, "av")));
                return res("Deal Reserved Successfully.");
            }
            case "/d/appservices/qrservices.aspx": {
                JSONObject deal = deal(param(params, "qrdealid"));
                return (deal == null ? result : result.put(deal)).toString();
            }
            case "/d/appservices/appmymerchantbasketdeals.aspx":
                for (JSONObject entry : objects(list(customer(ci), "Basket"))) {
                    JSONObject deal = table("deals").optJSONObject(entry.optString("DealId"));
                    result.put(pick(BASKET_KEYS, entry, deal, merchant(deal)));
                }
                return result.toString();
            case "/d/appservices/appprofile.aspx":
                for (JSONObject subscription : objects(list(customer(ci), "Subscriptions"))) {
                    if (!subscription.optString("CustomerSubscriptionId").equals(param(params, "csid"))) continue;
                    String[][] flags = {{"Email", "em"}, {"Sms", "sm"}, {"Push", "pu"}};
                    for (String[] flag : flags) {
                        if (params.containsKey(flag[1])) subscription.put(flag[0], params.get(flag[1]));
                    }
                    return res("Updated Successfully");
                }
                return res("Subscription not found");
            case "/d/appservices/appsubscriptions.aspx":
                for (JSONObject subscription : objects(list(customer(ci), "Subscriptions"))) {
                    result.put(pick(SUBSCRIPTION_KEYS, subscription));
                }
                return result.toString();
            case "/d/appservices/appmyorders.aspx":
                for (JSONObject order : objects(list(customer(ci), "Orders"))) {
                    double amount = 0;
                    for (JSONObject item : objects(order.optJSONArray("Items"))) {
                        amount += number(item.optString("Quantity")) * number(item.optString("Price"));
                    }
                    double total = amount + number(order.optString("ShippingCost"));
                    result.put(pick(ORDER_KEYS, fields("Amount", money(amount), "TotalAmount", money(total)), order));
                }
                return result.toString();
            case "/d/appservices/appmyaccount.aspx": {
                JSONObject account = customer(ci) == null ? null : customer(ci).optJSONObject("Account");
                if (account != null) result.put(pick(ACCOUNT_KEYS, fields("CustomerId", ci), account));
                return result.toString();
            }
            default:
                return null;
        }
    }

    private static String createEvent(Map<String, String> params) throws JSONException {
        String title = param(params, "eventtitle").trim();
        if (title.isEmpty()) return res("Event Title is required");
        int last = 3100;
        for (Iterator<String> ids = table("events").keys(); ids.hasNext(); ) {
            last = Math.max(last, (int) number(ids.next()));
        }
        String id = String.valueOf(last + 1);
        String mid = param(params, "mid");
        JSONObject merchant = table("merchants").optJSONObject(mid);
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
        JSONObject event = fields("EventTitle", title, "EventImage", IMAGES + "event-placeholder.png",
                "MerchantId", mid, "MerchantStoreId", param(params, "msid"),
                "OrganisationName", merchant == null ? "" : merchant.optString("MerchantName"),
                "EventTypeName", "Community", "Status", "Active", "CreatedDate", today, "ModifiedDate", today);
        for (String key : GIVEN_EVENT_KEYS) event.put(key, param(params, key.toLowerCase(Locale.ROOT)));
        for (String key : ZERO_EVENT_KEYS) event.put(key, "0");
        table("events").put(id, event);
        list(customerOrNew(param(params, "cid")), "Events").put(id);
        return res("Event Created Successfully");
    }

    // ---- helpers ----

    private static JSONObject table(String name) throws JSONException {
        return data.getJSONObject(name);
    }

    private static JSONObject customer(String id) throws JSONException {
        return table("customers").optJSONObject(id);
    }

    /** The customer, first added with empty lists when unknown. */
    private static JSONObject customerOrNew(String id) throws JSONException {
        if (customer(id) == null) {
            JSONObject customer = new JSONObject();
            for (String key : new String[] {"Events", "Bookings", "Basket", "Orders", "Subscriptions"}) {
                customer.put(key, new JSONArray());
            }
            table("customers").put(id, customer);
        }
        return customer(id);
    }

    /** The named list of a customer, or an empty list for an unknown customer. */
    private static JSONArray list(JSONObject customer, String name) {
        JSONArray list = customer == null ? null : customer.optJSONArray(name);
        return list == null ? new JSONArray() : list;
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> objects = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) objects.add(array.getJSONObject(i));
        return objects;
    }

    private static JSONObject merchant(JSONObject owner) throws JSONException {
        return owner == null ? null : table("merchants").optJSONObject(owner.optString("MerchantId"));
    }

    /** A deal as the app sees it (its fields plus its merchant's), or null for an unknown id. */
    private static JSONObject deal(String id) throws JSONException {
        JSONObject deal = table("deals").optJSONObject(id);
        return deal == null ? null : pick(DEAL_KEYS, fields("DealId", id), deal, merchant(deal));
    }

    /** A new object with the given keys, each taken from the first source that has it, else "". */
    private static JSONObject pick(String[] keys, JSONObject... sources) throws JSONException {
        JSONObject picked = new JSONObject();
        for (String key : keys) {
            Object value = "";
            for (int i = sources.length - 1; i >= 0; i--) {
                if (sources[i] != null && sources[i].has(key)) value = sources[i].get(key);
            }
            picked.put(key, value);
        }
        return picked;
    }

    private static JSONObject fields(String... namesAndValues) throws JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) object.put(namesAndValues[i], namesAndValues[i + 1]);
        return object;
    }

    private static String res(String value) throws JSONException {
        return new JSONArray().put(fields("Res", value)).toString();
    }

    private static String param(Map<String, String> params, String name) {
        return params.containsKey(name) ? params.get(name) : "";
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    // ---- placeholder image ----

    /** An 8x8 PNG of one colour chosen from the path. */
    private static byte[] png(String path) throws IOException {
        int rgb = (path.hashCode() & 0xFFFFFF) | 0x303030;
        byte[] rows = new byte[8 * 25]; // each row: filter byte 0, then 8 RGB pixels
        for (int i = 0; i < 64; i++) {
            int at = (i / 8) * 25 + 1 + (i % 8) * 3;
            rows[at] = (byte) (rgb >> 16);
            rows[at + 1] = (byte) (rgb >> 8);
            rows[at + 2] = (byte) rgb;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] packed = new byte[1024];
        int size = deflater.deflate(packed);
        deflater.end();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(bytes, "IHDR", new byte[] {0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(bytes, "IDAT", Arrays.copyOf(packed, size));
        chunk(bytes, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream bytes, String type, byte[] content) throws IOException {
        DataOutputStream out = new DataOutputStream(bytes);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(LATIN1));
        crc.update(content);
        out.writeInt(content.length);
        out.write(type.getBytes(LATIN1));
        out.write(content);
        out.writeInt((int) crc.getValue());
    }
}

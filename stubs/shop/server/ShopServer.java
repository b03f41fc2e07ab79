/*
 * Stand-in for the shop's server: answers from shop.json beside it, filtering, sorting and paging
 * (10 to a page) for real, and serves the stores' placeholder image.
 */
package shop.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ShopServer {
    public static final Map<String, String> SORT_FIELDS = Map.of("NEWEST", "date", "ALPHABETICAL", "name", "BEST_SELLS", "sales",
            "MOST_EXPENSIVE", "price", "CHEAPEST", "price", "MOST_POPULAR", "rating", "MOST_VISITED", "visits");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(Path.of("stubs/shop/server/shop.json")), JsonObject.class);
        byte[] image = Files.readAllBytes(Path.of("stubs/shop/server/placeholder.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            Object answer = path.equals("/products") ? page(data.getAsJsonArray("products"), query)
                    : path.startsWith("/products/") ? find(data, "products", "id", path.substring(10))
                    : path.equals("/vendors") ? Map.of("data", vendors(data, query.get("ids"))) : null;
            byte[] body = answer != null ? new Gson().toJson(answer).getBytes() : path.equals("/placeholder.png") ? image : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static Map<String, Object> page(JsonArray products, Map<String, String> query) {
        String author = query.getOrDefault("author", ""), sort = query.getOrDefault("sort", "NEWEST");
        Comparator<JsonObject> order = Comparator.comparing(product -> product.getAsJsonPrimitive(SORT_FIELDS.get(sort)),
                (a, b) -> a.isNumber() ? Double.compare(a.getAsDouble(), b.getAsDouble()) : a.getAsString().compareTo(b.getAsString()));
        List<JsonObject> matched = products.asList().stream().map(JsonElement::getAsJsonObject)
                .filter(product -> (author.isEmpty() || author.equals(product.get("author").getAsString()))
                        && (!"1".equals(query.get("only_in_stock")) || !product.has("out_of_stock")))
                .sorted(sort.equals("ALPHABETICAL") || sort.equals("CHEAPEST") ? order : order.reversed()).collect(Collectors.toList());
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * 10;
        return Map.of("products", matched.subList(Math.min(from, matched.size()), Math.min(from + 10, matched.size())),
                "pages", (matched.size() + 9) / 10, "totalCount", matched.size(),
                "maxPrice", String.valueOf(matched.stream().mapToInt(product -> product.get("price").getAsInt()).max().orElse(0)));
    }

    public static List<Map<String, Object>> vendors(JsonObject data, String ids) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject product = find(data, "products", "id", id);
            if (product != null) {
                rows.add(Map.of("product_id", id, "price", product.get("price"),
                        "store", find(data, "stores", "store_id", product.get("author").getAsString())));
            }
        }
        return rows;
    }

    public static JsonObject find(JsonObject data, String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}

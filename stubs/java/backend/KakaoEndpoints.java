// Part of the backend stand-in (see BackendServer): the Kakao Local API's address search and coordinate-to-address,
// answered from the seed's address data in Kakao's reply shape ("meta", "documents").
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class KakaoEndpoints {
    /** How far (in degrees) coord2address looks for the nearest address. */
    private static final double NEAR = 0.1;

    static void register(BackendServer server) {
        server.on("address.json", request -> {
            String query = request.get("query").trim();
            if (query.isEmpty()) throw new IllegalArgumentException("query parameter required");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject address : addresses(server)) {
                if (containsAll(address.getString("address_name"), query)
                        || containsAll(address.getString("road_address_name"), query)) found.add(document(address));
            }
            // Kakao also takes a page parameter and limits size to 30; here only size is read,
            // unbounded.
            int size = request.params.containsKey("size") ? Integer.parseInt(request.get("size")) : 10;
            return reply(found.size(), found.subList(0, Math.min(size, found.size())));
        });

        server.on("coord2address.json", request -> {
            double x = Double.parseDouble(request.get("x"));
            double y = Double.parseDouble(request.get("y"));
            JSONObject nearest = null;
            double distance = NEAR;
            for (JSONObject address : addresses(server)) {
                // Kakao answers the exact point's address; here the nearest seed address within
                // NEAR wins.
                double d = Math.hypot(address.getDouble("x") - x, address.getDouble("y") - y);
                if (d < distance) {
                    distance = d;
                    nearest = address;
                }
            }
            return nearest == null ? reply(0, List.of()) : reply(1, List.of(document(nearest)));
        });
    }

    private static List<JSONObject> addresses(BackendServer server) throws Exception {
        JSONArray all = server.seed.getJSONArray("Addresses");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) list.add(all.getJSONObject(i));
        return list;
    }

    private static boolean containsAll(String text, String query) {
        for (String word : query.split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        return !text.isEmpty();
    }

    private static JSONObject document(JSONObject address) throws Exception {
        String road = address.getString("road_address_name");
        return new JSONObject().put("address_name", address.get("address_name"))
                .put("x", address.get("x")).put("y", address.get("y"))
                .put("address", new JSONObject().put("address_name", address.get("address_name")))
                .put("road_address", road.isEmpty() ? JSONObject.NULL : new JSONObject().put("address_name", road));
    }

    /**
     * Kakao's address search meta also carries pageable_count and is_end; this stub gives
     * total_count only.
     */
    private static JSONObject reply(int total, List<JSONObject> documents) throws Exception {
        return new JSONObject().put("meta", new JSONObject().put("total_count", total))
                .put("documents", new JSONArray(documents));
    }
}

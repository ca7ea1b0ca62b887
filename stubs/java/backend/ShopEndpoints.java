// Part of the backend stand-in (see BackendServer): shops. Regions and stations, the shop lists (by area, station, keyword,
// category, around a point with filters and a sort, new / reservable / stamp / recommended shops), a shop's page, likes,
// recently viewed shops and calls per user, a shop's coupons to download, its first-come coupons and its stamp event.
// The shops are the seed's "Shops" (their reviews in "Reviews", see ReviewEndpoints); a user's lists ("LikeShops", "ViewShops",
// "CallShops") live on the account signed in, else on the device; downloaded coupons join the account's "SaleCoupons".
// Distances are from the coordinates the request sends, else from the last ones the device sent.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShopEndpoints {
    /** Rows per page of the paged lists; a test may lower it. */
    public static int pageSize = 20;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    static final ZoneId ZONE = ZoneId.of("Asia/Seoul");
    static final String ROWS = "DataList";
    /** How far (km) the around-map lists reach. */
    private static final double AROUND_KM = 5;
    /** How long (days) a shop counts as new. */
    private static final int NEW_DAYS = 90;
    private static final String[][] SERVICES = {{"ParkingYn", "AF01"}, {"ShowerYn", "AF02"}, {"WifiYn", "AF03"}, {"SleepYn", "AF04"}};
    private static final String[] FILTERS = {"ShopFilter", "EtcFilter", "MassageFilter", "AmenityFilter"};

    private interface ShopTest {
        boolean test(JSONObject shop) throws Exception;
    }

    static void register(BackendServer server) {
        AtomicInteger couponSequence = new AtomicInteger(20000);

        // Regions and stations
        server.on("GetSidoCode", request -> rows(server.seed.getJSONArray("Regions")));
        server.on("GetGugunCode", request -> {
            JSONObject region = find(server.seed.getJSONArray("Regions"), "Code", request.get("SidoCode"));
            return region == null ? BackendServer.fail("지역 정보가 없습니다.") : rows(region.getJSONArray("Guguns"));
        });
        server.on("GetStationLineNumberList", request -> {
            List<String> lines = new ArrayList<>();
            for (JSONObject station : stations(server, request.get("LineArea"))) {
                for (String line : strings(station.getJSONArray("Lines"))) if (!lines.contains(line)) lines.add(line);
            }
            JSONArray rows = new JSONArray();
            for (String line : lines) rows.put(new JSONObject().put("Code", line).put("CodeName", line));
            return rows(rows);
        });
        server.on("GetStationList", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject station : stations(server, request.get("LineArea"))) {
                if (strings(station.getJSONArray("Lines")).contains(request.get("LineNumber"))) {
                    rows.put(new JSONObject().put("Code", station.get("StationSeq")).put("CodeName", station.get("StationName")));
                }
            }
            return rows(rows);
        });

        // Shop lists
        server.on("GetAreaHotShopList", request -> shops(server, request,
                shop -> shop.getString("SidoCode").equals(request.get("SidoCode")),
                Comparator.comparing(row -> -(row.optInt("LikeCnt") + row.optInt("ReviewCount")))));
        server.on("GetAreaShopList", request -> shops(server, request, shop -> shop.getString("SidoCode").equals(request.get("SidoCode"))
                && shop.getString("GugunCode").equals(request.get("GugunCode")), null));
        server.on("GetShopStationSearchList", request -> shops(server, request,
                shop -> shop.getString("StationSeq").equals(request.get("StationSeq")), null));
        server.on("GetShopSearchList", request -> {
            String word = request.get("SearchText").trim();
            return shops(server, request, shop -> !word.isEmpty() && (shop.getString("ShopName") + " " + shop.getString("SpotName") + " "
                    + shop.getString("Address") + " " + shop.getString("Introduce")).contains(word), null);
        });
        server.on("GetShopCategorySearchList", request -> shops(server, request, shop -> request.get("Category").isEmpty()
                || strings(shop.getJSONArray("Categories")).contains(request.get("Category")), null));
        server.on("GetAroundShopNewList", request -> shops(server, request, shop -> shop.getInt("RegDays") > -NEW_DAYS,
                Comparator.comparing(row -> -find(server.seed.optJSONArray("Shops"), "ShopId", row.optString("ShopId")).optInt("RegDays"))));
        server.on("GetShopHipassList", request -> shops(server, request, shop -> "Y".equals(shop.getString("HipassYn")), null));
        server.on("GetShopStampList", request -> shops(server, request, shop -> shop.has("StampEvent"), null));
        server.on("GetAroundRecommendShopList", request -> shops(server, request, shop -> "Y".equals(shop.getString("RecommendYn")), null));
        // The around-map tab: shops within AROUND_KM of Lat/Lng that pass the filters, in the order Sort names (hipass,
        // review, like; else distance); and the advertised ones among them for its banner.
        server.on("GetAroundShopList", request -> {
            Comparator<JSONObject> sort;
            switch (request.get("Sort")) {
                case "hipass": sort = Comparator.comparing(row -> !"Y".equals(row.optString("HipassYn"))); break;
                case "review": sort = Comparator.comparing(row -> -row.optInt("ReviewCount")); break;
                case "like": sort = Comparator.comparing(row -> -row.optInt("LikeCnt")); break;
                default: sort = null;
            }
            return shops(server, request, shop -> near(server, request, shop) && filtered(request, shop), sort);
        });
        server.on("GetAroundAdShopList", request -> shops(server, request,
                shop -> near(server, request, shop) && "Y".equals(shop.getString("AdBadgeYn")), null));

        // A shop's page; opening it records the view while the device saves viewed shops.
        server.on("GetShopInfo", request -> {
            JSONObject shop = shop(server, request);
            JSONObject owner = owner(server, request);
            String saveViews = server.device(request).optString("ViewShopSaveYn",
                    server.seed.getJSONObject("DeviceDefaults").getString("ViewShopSaveYn"));
            if ("Y".equals(saveViews)) mark(owner, "ViewShops", shop.getString("ShopId"), "ViewDate", LocalDate.now(ZONE).format(DATE));
            JSONObject row = row(server, request, shop);
            JSONObject reply = BackendServer.ok();
            for (String key : new String[]{"ShopName", "SpotName", "Address", "MapAddress", "TelNo", "ShopLat", "ShopLng", "Introduce",
                    "IntroduceDesc", "CallAllDayYn"}) reply.put(key, shop.getString(key));
            for (String key : new String[]{"LikeCnt", "Point", "ReviewCount", "EventYn", "StampYn", "SaleCouponYn", "Distance",
                    "HipassYn", "OpenYn"}) reply.put(key, row.get(key));
            List<String> amenities = strings(shop.getJSONArray("AmenityFilters"));
            for (String[] service : SERVICES) reply.put(service[0], amenities.contains(service[1]) ? "Y" : "N");
            JSONObject best = bestCoupon(shop, 0);
            JSONArray images = new JSONArray();
            for (String photo : strings(shop.getJSONArray("Photos"))) images.put(new JSONObject().put("ShopImage", photo));
            return reply.put("LikeYn", strings(list(owner, "LikeShops")).contains(shop.getString("ShopId")) ? "Y" : "N")
                    .put("TodayYn", "Y".equals(row.get("HipassYn")) && "Y".equals(row.get("OpenYn")) ? "Y" : "N")
                    .put("CoupleYn", shop.optString("CoupleYn", "N")).put("HotYn", shop.optString("HotYn", "N"))
                    .put("PriceUrl", "https://shop.hitai.example/price/" + shop.getString("ShopId"))
                    .put("ShareLink", "https://hitai.example/shop?EDATA_SHOP_ID=" + shop.getString("ShopId"))
                    .put("SaleCouponAmount", best == null ? "0" : String.valueOf(best.getInt("SalePrice")))
                    .put("NotOpenMessage", "지금은 영업시간이 아닙니다.\n(영업시간 " + shop.getString("Hours").replace("-", " ~ ") + ")")
                    .put(ROWS, images);
        });

        // Likes, recently viewed shops and calls of the user
        server.on("SetLikeShop", request -> {
            JSONObject shop = shop(server, request);
            boolean like = "Y".equals(request.get("LikeYn"));
            JSONArray likes = list(owner(server, request), "LikeShops");
            int index = strings(likes).indexOf(shop.getString("ShopId"));
            if (like && index < 0) {
                likes.put(shop.getString("ShopId"));
                shop.put("LikeCnt", shop.getInt("LikeCnt") + 1);
            } else if (!like && index >= 0) {
                likes.remove(index);
                shop.put("LikeCnt", shop.getInt("LikeCnt") - 1);
            }
            return BackendServer.ok().put("LikeYn", like ? "Y" : "N").put("LikeCnt", String.valueOf(shop.getInt("LikeCnt")));
        });
        server.on("GetLikeShopList", request -> {
            List<JSONObject> rows = new ArrayList<>();
            List<String> likes = strings(list(owner(server, request), "LikeShops"));
            for (int i = likes.size() - 1; i >= 0; i--) rows.add(row(server, request, find(shopArray(server), "ShopId", likes.get(i))));
            return page(request, rows);
        });
        server.on("GetUserViewShopList", request -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray views = list(owner(server, request), "ViewShops");
            for (int i = views.length() - 1; i >= 0; i--) {
                rows.add(row(server, request, find(shopArray(server), "ShopId", views.getJSONObject(i).getString("ShopId"))));
            }
            return page(request, rows);
        });
        server.on("SetLikeShopRemove", request -> removeLikes(server, request, request.get("ShopId")));
        server.on("SetLikeShopRemoveAll", request -> removeLikes(server, request, null));
        server.on("SetViewShopRemove", request -> {
            JSONArray views = list(owner(server, request), "ViewShops");
            for (int i = views.length() - 1; i >= 0; i--) {
                if (views.getJSONObject(i).getString("ShopId").equals(request.get("ShopId"))) views.remove(i);
            }
            return BackendServer.ok();
        });
        server.on("SetViewShopRemoveAll", request -> {
            owner(server, request).put("ViewShops", new JSONArray());
            return BackendServer.ok();
        });
        server.on("SetCallLog", request -> {
            JSONObject shop = shop(server, request);
            mark(owner(server, request), "CallShops", shop.getString("ShopId"), "CallDate",
                    LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")));
            return BackendServer.ok();
        });

        // Coupons: B001 to download, B002 downloaded and unused, B003 used. Downloading needs an account.
        server.on("GetShopCouponDownloadList", request -> {
            JSONObject shop = shop(server, request);
            JSONObject account = server.account(request);
            List<JSONObject> rows = new ArrayList<>();
            int possible = 0;
            for (JSONObject coupon : coupons(shop)) {
                JSONObject held = account == null ? null : find(list(account, "SaleCoupons"), "PublishSeq", coupon.getString("PublishSeq"));
                if (held == null) possible++;
                rows.add(new JSONObject().put("PublishSeq", coupon.get("PublishSeq")).put("CouponTitle", coupon.get("CouponTitle"))
                        .put("SalePrice", money(coupon.getInt("SalePrice"))).put("UsageLimitPrice", money(coupon.getInt("UsageLimitPrice")))
                        .put("EndDate", endDate(coupon)).put("ShopName", shop.getString("ShopName") + " " + shop.getString("SpotName"))
                        .put("CouponStatus", held == null ? "B001" : held.has("UsedDate") ? "B003" : "B002"));
            }
            return page(request, rows).put("DownloadPossibleCouponCount", String.valueOf(possible));
        });
        server.on("SetShopSaleCouponDownload", request -> download(server, request, couponSequence, request.get("PublishSeq")));
        server.on("SetShopSaleCouponDownloadAll", request -> download(server, request, couponSequence, null));
        // First-come coupons usable at PaymentPrice (0: all); UseAllYn Y once none are left.
        server.on("GetFirstComeSaleCouponList", request -> {
            int payment = request.get("PaymentPrice").isEmpty() ? 0 : Integer.parseInt(request.get("PaymentPrice"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject coupon : objects(shop(server, request).getJSONArray("FirstComeCoupons"))) {
                if (payment > 0 && coupon.getInt("UsageLimitPrice") > payment) continue;
                rows.add(new JSONObject(coupon.toString()).put("UseAllYn", coupon.getInt("RemainingCount") > 0 ? "N" : "Y"));
            }
            return page(request, rows);
        });
        server.on("GetShopStampEventInfo", request -> {
            JSONObject event = shop(server, request).optJSONObject("StampEvent");
            return event == null ? BackendServer.fail("진행 중인 스탬프 이벤트가 없습니다.")
                    : BackendServer.ok().put("GiftName", event.get("GiftName")).put("LimitCount", event.get("LimitCount"));
        });
    }

    /** The list row of a shop for the request's user: badges, score, distance, the first two courses, coupon prices. */
    static JSONObject row(BackendServer server, BackendServer.Request request, JSONObject shop) throws Exception {
        String id = shop.getString("ShopId");
        JSONObject owner = owner(server, request);
        JSONArray photos = shop.getJSONArray("Photos");
        List<JSONObject> reviews = ReviewEndpoints.shown(shop);
        double point = reviews.stream().mapToInt(review -> review.optInt("Point")).average().orElse(0);
        JSONObject best = bestCoupon(shop, 0);
        JSONObject event = shop.optJSONObject("ReviewEvent");
        double[] origin = origin(server, request);
        JSONObject row = new JSONObject().put("ShopId", id).put("ShopSeq", id)
                .put("ShopName", shop.getString("ShopName") + " " + shop.getString("SpotName"))
                .put("ListImage", photos.optString(0)).put("MainImage", photos.optString(0))
                .put("EventYn", event != null && event.getInt("StartDays") <= 0 && event.getInt("EndDays") >= 0 ? "Y" : "N")
                .put("StampYn", shop.has("StampEvent") ? "Y" : "N").put("SaleCouponYn", best == null ? "N" : "Y")
                .put("SaleCouponBadgeText", best == null ? "" : money(best.getInt("SalePrice")) + "원 할인쿠폰")
                .put("HipassYn", shop.getString("HipassYn")).put("AdBadgeYn", shop.getString("AdBadgeYn"))
                .put("Point", String.format(Locale.ROOT, "%.1f", point)).put("ReviewCount", String.valueOf(reviews.size()))
                .put("OpenYn", open(shop.getString("Hours")) ? "Y" : "N")
                .put("Distance", origin == null ? "" : String.format(Locale.ROOT, "%.3f", km(origin, shop)))
                .put("LikeCnt", String.valueOf(shop.getInt("LikeCnt"))).put("Introduce", shop.getString("Introduce"))
                .put("CallDate", dateOf(list(owner, "CallShops"), id, "CallDate"))
                .put("ViewDate", dateOf(list(owner, "ViewShops"), id, "ViewDate"));
        JSONArray courses = shop.getJSONArray("Courses");
        for (int i = 0; i < 2; i++) {
            String suffix = i == 0 ? "" : "2";
            JSONObject course = courses.optJSONObject(i);
            if (course == null) {
                for (String key : new String[]{"CourseName", "CoursePrice", "SalePrice", "SaleRate"}) row.put(key + suffix, "");
                row.put("SaleCouponApplyPrice" + suffix, "0");
                continue;
            }
            int price = course.getInt("Price");
            int sale = course.getInt("SalePrice");
            JSONObject coupon = bestCoupon(shop, sale);
            row.put("CourseName" + suffix, course.get("CourseName")).put("CoursePrice" + suffix, money(price))
                    .put("SalePrice" + suffix, money(sale)).put("SaleRate" + suffix, String.valueOf((price - sale) * 100 / price))
                    .put("SaleCouponApplyPrice" + suffix, coupon == null ? "0" : money(Math.max(0, sale - coupon.getInt("SalePrice"))));
        }
        return row;
    }

    /** The page the request asks for of the shops that pass the test, nearest first unless another order comes first. */
    private static JSONObject shops(BackendServer server, BackendServer.Request request, ShopTest test, Comparator<JSONObject> order)
            throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject shop : objects(shopArray(server))) if (test.test(shop)) rows.add(row(server, request, shop));
        Comparator<JSONObject> nearest = Comparator.comparing(row -> row.optString("Distance").isEmpty()
                ? Double.MAX_VALUE : Double.parseDouble(row.optString("Distance")));
        rows.sort(order == null ? nearest : order.thenComparing(nearest));
        return page(request, rows);
    }

    /** With Page=N the N-th page of pageSize rows, else all of them; ItemCount is the total. */
    static JSONObject page(BackendServer.Request request, List<JSONObject> rows) throws Exception {
        int page = request.get("Page").isEmpty() ? 0 : Integer.parseInt(request.get("Page"));
        int from = page > 0 ? Math.min(rows.size(), (page - 1) * pageSize) : 0;
        int to = page > 0 ? Math.min(rows.size(), page * pageSize) : rows.size();
        return BackendServer.ok().put("ItemCount", String.valueOf(rows.size())).put(ROWS, new JSONArray(rows.subList(from, to)));
    }

    private static JSONObject rows(JSONArray rows) throws Exception {
        return BackendServer.ok().put("ItemCount", String.valueOf(rows.length())).put(ROWS, rows);
    }

    static JSONArray shopArray(BackendServer server) throws Exception {
        return server.seed.getJSONArray("Shops");
    }

    /** The shop the request's ShopId names; an unknown one answers 400. */
    static JSONObject shop(BackendServer server, BackendServer.Request request) throws Exception {
        JSONObject shop = find(shopArray(server), "ShopId", request.get("ShopId"));
        if (shop == null) throw new IllegalArgumentException("No such shop: " + request.get("ShopId"));
        return shop;
    }

    private static List<JSONObject> stations(BackendServer server, String area) throws Exception {
        List<JSONObject> stations = objects(server.seed.getJSONArray("Stations"));
        stations.removeIf(station -> !station.optString("LineArea").equals(area));
        return stations;
    }

    /** The account signed in on the request's device, else the device: whose likes, views and calls these are. */
    static JSONObject owner(BackendServer server, BackendServer.Request request) {
        JSONObject account = server.account(request);
        return account != null ? account : server.device(request);
    }

    /** The coordinates the request sends (kept as the device's last ones), else the device's last ones, else null. */
    private static double[] origin(BackendServer server, BackendServer.Request request) throws Exception {
        JSONObject device = server.device(request);
        if (!request.get("Lat").isEmpty() && !request.get("Lng").isEmpty()) {
            device.put("Lat", Double.parseDouble(request.get("Lat"))).put("Lng", Double.parseDouble(request.get("Lng")));
        }
        return device.has("Lat") ? new double[]{device.getDouble("Lat"), device.getDouble("Lng")} : null;
    }

    private static boolean near(BackendServer server, BackendServer.Request request, JSONObject shop) throws Exception {
        double[] origin = origin(server, request);
        return origin != null && km(origin, shop) <= AROUND_KM;
    }

    /** Great-circle distance in km. */
    private static double km(double[] origin, JSONObject shop) throws Exception {
        double lat1 = Math.toRadians(origin[0]), lat2 = Math.toRadians(shop.getDouble("ShopLat"));
        double dLat = lat2 - lat1, dLng = Math.toRadians(shop.getDouble("ShopLng") - origin[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Filters as comma-separated codes: any of the shop types, all of the other services, the one massage type. */
    private static boolean filtered(BackendServer.Request request, JSONObject shop) throws Exception {
        for (String filter : FILTERS) {
            List<String> wanted = new ArrayList<>(Arrays.asList(request.get(filter).split(",")));
            wanted.removeIf(String::isEmpty);
            List<String> has = strings(shop.getJSONArray(filter + "s"));
            if (wanted.isEmpty()) continue;
            if ("ShopFilter".equals(filter) ? wanted.stream().noneMatch(has::contains) : !has.containsAll(wanted)) return false;
        }
        return true;
    }

    /** Open now by "HH:mm-HH:mm" (an end before the start runs past midnight; equal times: never open). */
    private static boolean open(String hours) {
        String[] times = hours.split("-");
        int now = LocalTime.now(ZONE).toSecondOfDay() / 60;
        int start = minutes(times[0]), end = minutes(times[1]);
        return start < end ? now >= start && now < end : start > end && (now >= start || now < end);
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** The shop's coupons still running. */
    private static List<JSONObject> coupons(JSONObject shop) throws Exception {
        List<JSONObject> coupons = objects(shop.getJSONArray("Coupons"));
        coupons.removeIf(coupon -> coupon.optInt("EndDays") < 0);
        return coupons;
    }

    /** The running coupon worth most at this price (0: at any price), or null. */
    private static JSONObject bestCoupon(JSONObject shop, int price) throws Exception {
        return coupons(shop).stream().filter(coupon -> price == 0 || coupon.optInt("UsageLimitPrice") <= price)
                .max(Comparator.comparing(coupon -> coupon.optInt("SalePrice"))).orElse(null);
    }

    private static String endDate(JSONObject coupon) throws Exception {
        return LocalDate.now(ZONE).plusDays(coupon.getInt("EndDays")).format(DATE);
    }

    /** Downloads one coupon (PublishSeq) or all the shop's coupons the account has not got yet. */
    private static JSONObject download(BackendServer server, BackendServer.Request request, AtomicInteger sequence, String publishSeq)
            throws Exception {
        JSONObject shop = shop(server, request);
        JSONObject account = server.account(request);
        if (account == null) return BackendServer.fail("로그인이 필요합니다.");
        JSONArray held = list(account, "SaleCoupons");
        int added = 0;
        for (JSONObject coupon : coupons(shop)) {
            if (publishSeq != null && !publishSeq.equals(coupon.getString("PublishSeq"))) continue;
            if (find(held, "PublishSeq", coupon.getString("PublishSeq")) != null) continue;
            held.put(new JSONObject().put("CouponSeq", String.valueOf(sequence.incrementAndGet())).put("ShopId", shop.get("ShopId"))
                    .put("PublishSeq", coupon.get("PublishSeq")).put("CouponName", coupon.get("CouponTitle"))
                    .put("SalePrice", coupon.get("SalePrice")).put("UsageLimitPrice", coupon.get("UsageLimitPrice"))
                    .put("ExpirationDate", endDate(coupon)));
            added++;
        }
        if (added > 0) return BackendServer.ok();
        return BackendServer.fail(publishSeq == null ? "받을 수 있는 쿠폰이 없습니다." : "이미 받은 쿠폰입니다.");
    }

    private static JSONObject removeLikes(BackendServer server, BackendServer.Request request, String shopId) throws Exception {
        JSONArray likes = list(owner(server, request), "LikeShops");
        for (int i = likes.length() - 1; i >= 0; i--) {
            if (shopId != null && !shopId.equals(likes.getString(i))) continue;
            JSONObject shop = find(shopArray(server), "ShopId", likes.getString(i));
            shop.put("LikeCnt", shop.getInt("LikeCnt") - 1);
            likes.remove(i);
        }
        return BackendServer.ok();
    }

    /** Moves the shop to the end (the newest) of a dated list, with today's date or time. */
    private static void mark(JSONObject owner, String key, String shopId, String dateKey, String date) throws Exception {
        JSONArray rows = list(owner, key);
        for (int i = rows.length() - 1; i >= 0; i--) if (rows.getJSONObject(i).getString("ShopId").equals(shopId)) rows.remove(i);
        rows.put(new JSONObject().put("ShopId", shopId).put(dateKey, date));
    }

    private static String dateOf(JSONArray rows, String shopId, String dateKey) throws Exception {
        JSONObject row = find(rows, "ShopId", shopId);
        return row == null ? "" : row.getString(dateKey);
    }

    static String money(int amount) {
        return String.format(Locale.ROOT, "%,d", amount);
    }

    static JSONObject find(JSONArray rows, String key, String value) {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString(key).equals(value)) return row;
        }
        return null;
    }

    /** The owner's list under key, made empty when it has none. */
    static JSONArray list(JSONObject owner, String key) throws Exception {
        if (!owner.has(key)) owner.put(key, new JSONArray());
        return owner.getJSONArray(key);
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> objects = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) objects.add(array.optJSONObject(i));
        return objects;
    }

    private static List<String> strings(JSONArray array) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) strings.add(array.optString(i));
        return strings;
    }
}

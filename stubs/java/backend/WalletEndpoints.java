// Part of the backend stand-in (see BackendServer): the user's wallet. Points with their history (an earning expires
// PointExpireMonths later; a use spends the oldest earnings first), sale coupons and free tickets, gifticon goods bought with
// points and the applications, stamp cards. It all lives on the account, the one store the other areas use too: "Point" (the
// balance), "PointHistory", "SaleCoupons", "FreeCoupons", "GiftApplies", "Stamps". Area data in backend/wallet.json.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class WalletEndpoints {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final int PAGE_SIZE = 20;
    private static int pointExpireMonths = 12;

    /** An endpoint for the account signed in on the request's device; others get "login required". */
    private interface MemberEndpoint {
        JSONObject handle(BackendServer.Request request, JSONObject account) throws Exception;
    }

    static void register(BackendServer server) throws Exception {
        JSONObject data = new JSONObject(new String(WalletEndpoints.class.getResourceAsStream("/backend/wallet.json").readAllBytes(),
                StandardCharsets.UTF_8));
        pointExpireMonths = data.getInt("PointExpireMonths");
        int stampMonths = data.getInt("StampValidityMonths");
        JSONArray goods = data.getJSONArray("Goods");
        AtomicInteger sequence = new AtomicInteger(10000);
        for (JSONObject account : server.accounts.values()) {
            JSONObject seeded = data.getJSONObject("Users").optJSONObject(account.getString("UserSeq"));
            for (String key : seeded == null ? new ArrayList<String>() : keys(seeded)) {
                JSONArray rows = seeded.getJSONArray(key);
                for (int i = 0; i < rows.length(); i++) list(account, key).put(dated(rows.getJSONObject(i)));
            }
        }

        // Points: ReceiveYn A (all), Y (earned) or N (used) over the last Period months, newest first, with the balance and
        // the points that expire within a month.
        server.on("GetUserPointList", member(server, (request, account) -> {
            expirePoints(account);
            String kind = request.get("ReceiveYn");
            LocalDate from = LocalDate.now().minusMonths(Integer.parseInt(request.get("Period")));
            List<JSONObject> rows = new ArrayList<>();
            int expiring = 0;
            String expireDate = "";
            JSONArray history = list(account, "PointHistory");
            for (int i = 0; i < history.length(); i++) {
                JSONObject row = history.getJSONObject(i);
                boolean earned = "적립".equals(row.getString("UseGubun"));
                if (earned && row.getInt("Remain") > 0 && date(row, "ExpireDate").isBefore(LocalDate.now().plusMonths(1))) {
                    expiring += row.getInt("Remain");
                    if (expireDate.isEmpty() || row.getString("ExpireDate").compareTo(expireDate) < 0) expireDate = row.getString("ExpireDate");
                }
                if (!date(row, "RegDate").isBefore(from) && ("A".equals(kind) || "Y".equals(kind) == earned)) rows.add(row);
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.optString("RegDate")).reversed());
            return page(request, rows).put("UserPoint", account.optInt("Point")).put("ExpirePoint", expiring)
                    .put("ExpireDate", expireDate);
        }));

        // Coupons: usable ones first (soonest expiry first), then used and expired ones.
        server.on("GetUserSaleCouponList", member(server, (request, account) -> coupons(server, request, account, "SaleCoupons")));
        server.on("GetUserFreeCouponList", member(server, (request, account) -> coupons(server, request, account, "FreeCoupons")));
        server.on("SetUseFreeCoupon", member(server, (request, account) -> {
            JSONObject coupon = find(list(account, "FreeCoupons"), "CouponSeq", request.get("CouponSeq"));
            if (coupon == null) return BackendServer.fail("존재하지 않는 이용권입니다.");
            switch (couponState(coupon)) {
                case "Y": return BackendServer.fail("사용완료된 이용권입니다.");
                case "E": return BackendServer.fail("기간이 만료된 이용권입니다.");
            }
            coupon.put("UsedDate", LocalDate.now().format(DATE));
            return BackendServer.ok();
        }));

        // Gifticons: goods bought with points (the phone number must be verified), the applications and their resending
        // while the gifticon is valid.
        server.on("GetGifttingGoodsList", member(server, (request, account) -> {
            expirePoints(account);
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < goods.length(); i++) rows.add(goods.getJSONObject(i));
            return page(request, rows).put("UserPoint", account.optInt("Point"));
        }));
        server.on("SetRequestGifttingGoods", member(server, (request, account) -> {
            JSONObject item = find(goods, "GoodsId", request.get("GoodsId"));
            if (item == null) return BackendServer.fail("존재하지 않는 상품입니다.");
            if (!"Y".equals(account.optString("PhoneAuthYn"))) return BackendServer.fail("휴대폰 인증이 필요합니다.");
            if (!usePoint(account, item.getInt("Point"), item.getString("GoodsName") + " 교환")) {
                return BackendServer.fail("포인트가 부족합니다.");
            }
            int number = sequence.incrementAndGet();
            list(account, "GiftApplies").put(new JSONObject().put("GoodsId", item.getString("GoodsId")).put("TrId", "TR" + number)
                    .put("CtrId", "CT" + number).put("PhoneNo", account.optString("PhoneNo")).put("Point", item.getInt("Point"))
                    .put("ApplyDate", LocalDate.now().format(DATE)));
            return BackendServer.ok().put("message", item.getString("GoodsName") + " 교환 신청이 완료되었습니다.");
        }));
        server.on("GetUserGifttingApplyList", member(server, (request, account) -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray applies = list(account, "GiftApplies");
            for (int i = applies.length() - 1; i >= 0; i--) {
                JSONObject item = find(goods, "GoodsId", applies.getJSONObject(i).getString("GoodsId"));
                rows.add(new JSONObject(applies.getJSONObject(i).toString()).put("GoodsName", item.getString("GoodsName"))
                        .put("ImageUrl", item.getString("ImageUrl")).put("LimitDays", item.getInt("LimitDays")));
            }
            return page(request, rows);
        }));
        server.on("ResendUserGiftting", member(server, (request, account) -> {
            JSONObject apply = find(list(account, "GiftApplies"), "TrId", request.get("Trid"));
            if (apply == null) return BackendServer.fail("신청 내역이 없습니다.");
            int limitDays = find(goods, "GoodsId", apply.getString("GoodsId")).getInt("LimitDays");
            if (date(apply, "ApplyDate").plusDays(limitDays).isBefore(LocalDate.now())) return BackendServer.fail("유효기간이 지난 쿠폰입니다.");
            apply.put("ResendCount", apply.optInt("ResendCount") + 1);
            return BackendServer.ok();
        }));

        // Stamp cards: StateFlag Y (full), E (past its validity) or N (collecting); only Y and E cards can be removed. Viewing a
        // card clears its new mark.
        server.on("GetUserStampList", member(server, (request, account) -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray stamps = list(account, "Stamps");
            for (int i = 0; i < stamps.length(); i++) rows.add(stamp(server, stamps.getJSONObject(i), stampMonths));
            return page(request, rows);
        }));
        server.on("GetUserStampInfo", member(server, (request, account) -> {
            JSONObject stamp = find(list(account, "Stamps"), "StampSeq", request.get("StampSeq"));
            if (stamp == null) return BackendServer.fail("존재하지 않는 스탬프입니다.");
            stamp.remove("NewIssuedYn");
            JSONObject reply = BackendServer.ok();
            JSONObject card = stamp(server, stamp, stampMonths);
            for (String key : keys(card)) reply.put(key, card.get(key));
            return reply;
        }));
        server.on("RemoveUserStamp", member(server, (request, account) -> {
            JSONArray stamps = list(account, "Stamps");
            for (int i = 0; i < stamps.length(); i++) {
                if (!stamps.getJSONObject(i).getString("StampSeq").equals(request.get("StampSeq"))) continue;
                if ("N".equals(stamp(server, stamps.getJSONObject(i), stampMonths).getString("StateFlag"))) {
                    return BackendServer.fail("적립 중인 스탬프는 삭제할 수 없습니다.");
                }
                stamps.remove(i);
                return BackendServer.ok();
            }
            return BackendServer.fail("존재하지 않는 스탬프입니다.");
        }));
    }

    /** Y when the coupon was used, E when it expired unused, else N. */
    static String couponState(JSONObject coupon) throws Exception {
        if (coupon.has("UsedDate")) return "Y";
        return date(coupon, "ExpirationDate").isBefore(LocalDate.now()) ? "E" : "N";
    }

    /** Adds an earning that expires PointExpireMonths from today. */
    static void earnPoint(JSONObject account, int point, String codeName) throws Exception {
        list(account, "PointHistory").put(new JSONObject().put("Point", point).put("UseGubun", "적립").put("PointCodeName", codeName)
                .put("RegDate", LocalDate.now().format(DATE)).put("Remain", point)
                .put("ExpireDate", LocalDate.now().plusMonths(pointExpireMonths).format(DATE)));
        account.put("Point", account.optInt("Point") + point);
    }

    /** Spends the points, oldest-expiring earnings first; false (and nothing spent) when the balance is short. */
    static boolean usePoint(JSONObject account, int point, String codeName) throws Exception {
        expirePoints(account);
        if (point > account.optInt("Point")) return false;
        account.put("Point", account.optInt("Point") - point);
        List<JSONObject> lots = new ArrayList<>();
        JSONArray history = list(account, "PointHistory");
        for (int i = 0; i < history.length(); i++) if (history.getJSONObject(i).optInt("Remain") > 0) lots.add(history.getJSONObject(i));
        lots.sort(Comparator.comparing(lot -> lot.optString("ExpireDate")));
        int left = point;
        for (JSONObject lot : lots) {
            int spent = Math.min(left, lot.getInt("Remain"));
            lot.put("Remain", lot.getInt("Remain") - spent);
            left -= spent;
        }
        history.put(new JSONObject().put("Point", point).put("UseGubun", "사용").put("PointCodeName", codeName)
                .put("RegDate", LocalDate.now().format(DATE)));
        return true;
    }

    /** Earnings past their expiry leave the balance, each with a use row on its expiry date. */
    private static void expirePoints(JSONObject account) throws Exception {
        JSONArray history = list(account, "PointHistory");
        for (int i = 0, count = history.length(); i < count; i++) {
            JSONObject lot = history.getJSONObject(i);
            if (lot.optInt("Remain") > 0 && date(lot, "ExpireDate").isBefore(LocalDate.now())) {
                account.put("Point", Math.max(0, account.optInt("Point") - lot.getInt("Remain")));
                history.put(new JSONObject().put("Point", lot.getInt("Remain")).put("UseGubun", "사용").put("PointCodeName", "포인트 소멸")
                        .put("RegDate", lot.getString("ExpireDate")));
                lot.put("Remain", 0);
            }
        }
    }

    private static JSONObject coupons(BackendServer server, BackendServer.Request request, JSONObject account, String key)
            throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray coupons = list(account, key);
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = new JSONObject(coupons.getJSONObject(i).toString());
            String state = couponState(coupon);
            long days = ChronoUnit.DAYS.between(LocalDate.now(), date(coupon, "ExpirationDate"));
            JSONObject shop = find(server.seed.getJSONArray("Shops"), "ShopId", coupon.optString("ShopId"));
            rows.add(coupon.put("ExpirationYn", state).put("AppViewYn", coupon.optString("AppViewYn", "Y"))
                    .put("ExpirationDay", "Y".equals(state) ? "사용완료" : "E".equals(state) ? "기간만료" : "D-" + days)
                    .put("ShopName", shop == null ? coupon.optString("ShopName") : shop.getString("ShopName") + " " + shop.getString("SpotName")));
        }
        rows.sort(Comparator.comparing((JSONObject row) -> !"N".equals(row.optString("ExpirationYn")))
                .thenComparing(row -> row.optString("ExpirationDate")));
        return page(request, rows);
    }

    /** The card with its shop's names and address, validity date and state. */
    private static JSONObject stamp(BackendServer server, JSONObject stamp, int validityMonths) throws Exception {
        JSONObject shop = find(server.seed.getJSONArray("Shops"), "ShopId", stamp.getString("ShopId"));
        LocalDate validity = date(stamp, "IssuedDate").plusMonths(validityMonths);
        String flag = stamp.getInt("CurrCount") >= stamp.getInt("LimitCount") ? "Y" : validity.isBefore(LocalDate.now()) ? "E" : "N";
        return new JSONObject(stamp.toString()).put("ShopName", shop.getString("ShopName")).put("SpotName", shop.getString("SpotName"))
                .put("ShopAddress", shop.getString("Address")).put("ValidityDate", validity.format(DATE)).put("StateFlag", flag)
                .put("StampState", "Y".equals(flag) ? "적립완료" : "E".equals(flag) ? "기간만료" : "적립중")
                .put("NewIssuedYn", stamp.optString("NewIssuedYn", "N"));
    }

    /** With Page=N the N-th page of the rows, else all; ItemCount is the total. */
    private static JSONObject page(BackendServer.Request request, List<JSONObject> rows) throws Exception {
        int page = request.params.containsKey("Page") ? Integer.parseInt(request.get("Page")) : 0;
        int from = page > 0 ? (page - 1) * PAGE_SIZE : 0;
        int to = page > 0 ? Math.min(rows.size(), page * PAGE_SIZE) : rows.size();
        return BackendServer.ok().put("ItemCount", rows.size()).put("DataList", new JSONArray(rows.subList(Math.min(from, to), to)));
    }

    /** A seeded row with each "XDays" offset from today turned into the date "XDate". */
    private static JSONObject dated(JSONObject row) throws Exception {
        for (String key : keys(row)) {
            if (key.endsWith("Days")) {
                row.put(key.replace("Days", "Date"), LocalDate.now().plusDays(row.getInt(key)).format(DATE));
                row.remove(key);
            }
        }
        return row;
    }

    private static LocalDate date(JSONObject row, String key) throws Exception {
        return LocalDate.parse(row.getString(key), DATE);
    }

    private static JSONObject find(JSONArray rows, String key, String value) throws Exception {
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).optString(key).equals(value)) return rows.getJSONObject(i);
        return null;
    }

    /** The account's list under key, made empty when it has none. */
    static JSONArray list(JSONObject account, String key) throws Exception {
        if (!account.has(key)) account.put(key, new JSONArray());
        return account.getJSONArray(key);
    }

    private static List<String> keys(JSONObject row) {
        List<String> keys = new ArrayList<>();
        row.keys().forEachRemaining(keys::add);
        return keys;
    }

    private static BackendServer.Endpoint member(BackendServer server, MemberEndpoint endpoint) {
        return request -> {
            JSONObject account = server.account(request);
            return account == null ? BackendServer.fail("로그인이 필요합니다.") : endpoint.handle(request, account);
        };
    }
}

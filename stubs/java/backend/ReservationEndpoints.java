// Part of the backend stand-in (see BackendServer): shop reservations, and the payment page that stands in for the billing
// service. Times come from each shop's hours (seed.json) and beds (backend/reservation.json) less the reservations holding them;
// courses (seed.json) with their options and time sales; the account's sale coupons ("SaleCoupons", UsedDate once used), the shops'
// first-come coupons (seed.json "FirstComeCoupons") and the account's points (through WalletEndpoints). A payment uses them up, a
// cancel gives them back. Reservations are kept on the account ("Reservations"). The payment page answers unpaid unless a test
// has called approvePayment for the reservation.
package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReservationEndpoints {
    private static final DateTimeFormatter DOTTED = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm");
    /** Paid and still to come: these hold their beds and can be cancelled (but B008, in use). */
    private static final Set<String> IN_PROGRESS = Set.of("B001", "B007", "B008");
    private static final int PAGE_SIZE = 20;

    private interface MemberEndpoint {
        JSONObject handle(BackendServer.Request request, JSONObject account) throws Exception;
    }

    static void register(BackendServer server) throws Exception {
        JSONObject data = new JSONObject(new String(ReservationEndpoints.class.getResourceAsStream("/backend/reservation.json")
                .readAllBytes(), StandardCharsets.UTF_8));
        AtomicInteger sequence = new AtomicInteger(9000);
        for (Iterator<String> users = data.getJSONObject("SaleCoupons").keys(); users.hasNext(); ) {
            String userSeq = users.next();
            JSONArray coupons = data.getJSONObject("SaleCoupons").getJSONArray(userSeq);
            for (int i = 0; i < coupons.length(); i++) list(server.accounts.get(userSeq), "SaleCoupons").put(coupons.get(i));
        }
        for (Iterator<String> users = data.getJSONObject("Reservations").keys(); users.hasNext(); ) {
            String userSeq = users.next();
            JSONArray seeded = data.getJSONObject("Reservations").getJSONArray(userSeq);
            for (int i = 0; i < seeded.length(); i++) {
                JSONObject reservation = seeded.getJSONObject(i);
                String date = LocalDate.now().plusDays(reservation.getInt("DayOffset")).toString();
                reservation.put("Date", date).put("PaymentDate", date.replace('-', '.'));
                keep(server, data, server.accounts.get(userSeq), reservation, sequence);
            }
        }

        server.on("GetShopReservationInfo", member(server, (request, account) -> {
            JSONObject shop = shop(server, request.get("ShopId"));
            JSONObject settings = settings(data, shop.getString("ShopId"));
            boolean firstVisit = firstVisit(server, account, shop.getString("ShopId"));
            JSONObject reply = BackendServer.ok().put("UserName", account.optString("UserName"))
                    .put("PhoneNo", "Y".equals(account.optString("PhoneAuthYn")) ? account.optString("PhoneNo") : "")
                    .put("UserPoint", account.optInt("Point")).put("FirstSaleYn", firstVisit ? "Y" : "N")
                    .put("FirstSalePrice", firstVisit ? data.getJSONObject("FirstSale").getInt("Price") : 0)
                    .put("FirstComeSaleCouponYn", settings.getString("FirstComeSaleCouponYn"))
                    .put("HiPassPointBackRate", settings.getString("HiPassPointBackRate"))
                    .put("HiPassReviewPoint", settings.getString("HiPassReviewPoint"));
            JSONArray sales = data.getJSONArray("TimeSales");
            for (int i = 0; i < sales.length(); i++) {
                if (sales.getJSONObject(i).getString("ShopId").equals(shop.getString("ShopId"))) {
                    String today = LocalDate.now().toString();
                    reply.put("TimeOnSaleStartDate", today).put("TimeOnSaleStartTime", sales.getJSONObject(i).getString("StartTime"))
                            .put("TimeOnSaleEndDate", today).put("TimeOnSaleEndTime", sales.getJSONObject(i).getString("EndTime"));
                }
            }
            return reply;
        }));

        // Half-hour starts within the hours where the shortest course still finds a free bed.
        server.on("GetShopReservationAvailableTimeList", request -> {
            JSONObject shop = shop(server, request.get("ShopId"));
            JSONObject settings = settings(data, shop.getString("ShopId"));
            String date = LocalDate.parse(required(request, "ReservationDate").replace('.', '-')).toString();
            int shortest = Integer.MAX_VALUE;
            for (int i = 0; i < shop.getJSONArray("Courses").length(); i++) {
                shortest = Math.min(shortest, shop.getJSONArray("Courses").getJSONObject(i).getInt("Time"));
            }
            JSONArray times = new JSONArray();
            for (int time = 0; time < 24 * 60; time += 30) {
                if (bookable(server, shop, settings, date, time, shortest, 1)) {
                    times.put(new JSONObject().put("AvailableTime", String.format("%02d:%02d", time / 60, time % 60)));
                }
            }
            return BackendServer.ok().put("ItemCount", times.length()).put("DataList", times);
        });

        // The courses that fit at that date and time, with their options and the time sale that runs then.
        server.on("GetShopReservationCourseList", request -> {
            JSONObject shop = shop(server, request.get("ShopId"));
            JSONObject settings = settings(data, shop.getString("ShopId"));
            String[] at = required(request, "ReservationDate").split(" ");
            String date = LocalDate.parse(at[0]).toString();
            JSONArray rows = new JSONArray();
            for (int i = 0; i < shop.getJSONArray("Courses").length(); i++) {
                JSONObject course = shop.getJSONArray("Courses").getJSONObject(i);
                if (!bookable(server, shop, settings, date, minutes(at[1]), course.getInt("Time"), 1)) continue;
                JSONArray options = data.getJSONObject("Options").optJSONArray(course.getString("CourseSeq"));
                JSONObject sale = timeSale(data, shop.getString("ShopId"), course.getString("CourseSeq"), minutes(at[1]));
                int remaining = sale == null ? 0 : remaining(server, sale, date);
                int discount = remaining > 0 ? sale.getInt("SalePrice") : 0;
                rows.put(new JSONObject().put("GroupSeq", course.getString("CourseSeq")).put("CourseSeq", course.getString("CourseSeq"))
                        .put("CourseName", course.getString("CourseName")).put("NormalFee", course.getInt("Price"))
                        .put("SaleFee", course.getInt("SalePrice")).put("TotalSaleFee", course.getInt("SalePrice") - discount)
                        .put("CourseTime", course.getInt("Time")).put("TimeSaleSeq", remaining > 0 ? sale.getString("TimeSaleSeq") : "")
                        .put("TimeSalePrice", discount).put("TimeSaleRemainingCount", remaining)
                        .put("TimeSaleDesc", remaining > 0 ? sale.getString("Desc") : "").put("FeeTag", remaining > 0 ? "타임세일" : "")
                        .put("OptionCourseYn", options == null ? "N" : "Y").put("CourseOptionList", options == null ? new JSONArray() : options));
            }
            return BackendServer.ok().put("ItemCount", rows.length()).put("DataList", rows);
        });

        // The account's sale coupons for this shop (or every shop) whose minimum the price reaches.
        server.on("GetShopReservationSaleCouponList", member(server, (request, account) -> {
            JSONObject shop = shop(server, request.get("ShopId"));
            String allowed = settings(data, shop.getString("ShopId")).getString("SaleCouponYn");
            int price = Integer.parseInt(required(request, "Price"));
            JSONArray rows = new JSONArray();
            for (JSONObject coupon : "Y".equals(allowed) ? coupons(account, shop.getString("ShopId")) : List.<JSONObject>of()) {
                if (coupon.getInt("UsageLimitPrice") > price) continue;
                LocalDate end = LocalDate.parse(coupon.getString("ExpirationDate"), DOTTED);
                String shopId = coupon.optString("ShopId");
                rows.put(new JSONObject().put("CouponSeq", coupon.getString("CouponSeq")).put("CouponName", coupon.getString("CouponName"))
                        .put("SalePrice", coupon.getInt("SalePrice"))
                        .put("strUsageLimitPrice", String.format("%,d원 이상 결제 시 사용", coupon.getInt("UsageLimitPrice")))
                        .put("ShopName", shopId.isEmpty() ? "전 제휴점" : shop(server, shopId).getString("ShopName"))
                        .put("EndDate", coupon.getString("ExpirationDate"))
                        .put("ExpirationDay", "D-" + ChronoUnit.DAYS.between(LocalDate.now(), end)));
            }
            return page(request, rows).put("SaleCouponYn", allowed);
        }));

        // A reservation waiting for payment, once every price, coupon and point the app sends checks out.
        server.on("SetShopReservation", member(server, (request, account) -> {
            JSONObject shop = shop(server, request.get("ShopId"));
            String shopId = shop.getString("ShopId");
            JSONObject settings = settings(data, shopId);
            String date = LocalDate.parse(required(request, "ReservationDate")).toString();
            int time = minutes(required(request, "ReservationTime"));
            JSONArray courses = new JSONArray(required(request, "CourseList"));
            int total = 0, timeSalePrice = 0;
            for (int i = 0; i < courses.length(); i++) {
                JSONObject row = courses.getJSONObject(i);
                JSONObject course = course(shop, row.getString("CourseSeq"));
                int amount = row.getInt("Amount");
                if (amount < 1) throw new IllegalArgumentException("Amount must be at least 1");
                row.put("CourseName", course.getString("CourseName")).put("SaleFee", course.getInt("SalePrice"));
                total += course.getInt("SalePrice") * amount;
                JSONArray chosen = row.optJSONArray("CourseOptionList");
                for (int j = 0; chosen != null && j < chosen.length(); j++) {
                    JSONObject option = option(data, course.getString("CourseSeq"), chosen.getJSONObject(j).getString("CourseSeq"));
                    chosen.getJSONObject(j).put("CourseName", option.getString("CourseName")).put("SaleFee", option.getInt("SaleFee"));
                    total += option.getInt("SaleFee") * chosen.getJSONObject(j).getInt("Amount");
                }
                JSONObject sale = row.optString("TimeSaleSeq").isEmpty() ? null : timeSale(data, shopId, course.getString("CourseSeq"), time);
                int units = sale == null ? 0 : Math.min(amount, remaining(server, sale, date));
                row.put("TimeSaleSeq", units > 0 ? sale.getString("TimeSaleSeq") : "").put("TimeSaleCount", units);
                timeSalePrice += units * (units > 0 ? sale.getInt("SalePrice") : 0);
            }
            JSONObject reservation = new JSONObject().put("ShopId", shopId).put("Date", date).put("Time", request.get("ReservationTime"))
                    .put("Courses", courses).put("Status", "B000");
            length(data, shop, reservation);
            if (!bookable(server, shop, settings, date, time, reservation.getInt("Minutes"), reservation.getInt("Beds"))) {
                return BackendServer.fail("선택하신 시간은 예약이 마감되었습니다. 다른 시간을 선택해 주세요.");
            }
            if (total != Integer.parseInt(request.get("TotalPrice")) || timeSalePrice != Integer.parseInt(request.get("TimeSalePrice"))) {
                return BackendServer.fail("예약 금액이 변경되었습니다. 다시 예약해 주세요.");
            }
            JSONObject firstSale = data.getJSONObject("FirstSale");
            int firstSalePrice = firstVisit(server, account, shopId) && total >= firstSale.getInt("MinimumPrice") ? firstSale.getInt("Price") : 0;

            JSONObject coupon = null;
            if (!request.get("CouponSeq").isEmpty()) {
                for (JSONObject held : "Y".equals(settings.getString("SaleCouponYn")) ? coupons(account, shopId) : List.<JSONObject>of()) {
                    if (held.getString("CouponSeq").equals(request.get("CouponSeq"))) coupon = held;
                }
                if (coupon == null) return BackendServer.fail("사용할 수 없는 쿠폰입니다.");
                if (coupon.getInt("UsageLimitPrice") > total) {
                    return BackendServer.fail(String.format("%,d원 이상 결제 시 사용할 수 있는 쿠폰입니다.", coupon.getInt("UsageLimitPrice")));
                }
            }
            JSONObject firstCome = null;
            if (!request.get("FirstComeSaleCouponPublishSeq").isEmpty()) {
                firstCome = firstCome(shop, request.get("FirstComeSaleCouponPublishSeq"));
                if (firstCome == null || firstCome.getInt("RemainingCount") < 1) return BackendServer.fail("선착순 할인이 마감되었습니다.");
                if (firstCome.getInt("UsageLimitPrice") > total) {
                    return BackendServer.fail(String.format("%,d원 이상 결제 시 사용할 수 있는 할인입니다.", firstCome.getInt("UsageLimitPrice")));
                }
            }
            int usePoint = Integer.parseInt(request.get("UsePoint").isEmpty() ? "0" : request.get("UsePoint"));
            if (usePoint > account.optInt("Point")) return BackendServer.fail("보유 포인트가 부족합니다.");
            if (usePoint < 0 || usePoint > data.getInt("PointLimit") || usePoint % data.getInt("PointUnit") != 0) {
                return BackendServer.fail("포인트는 1,000P 단위로 최대 5,000P까지 사용할 수 있습니다.");
            }
            int couponPrice = coupon == null ? 0 : coupon.getInt("SalePrice");
            int firstComePrice = firstCome == null ? 0 : firstCome.getInt("SalePrice");
            int payment = total - firstSalePrice - timeSalePrice - couponPrice - firstComePrice - usePoint;
            if (payment < 0 || payment != Integer.parseInt(request.get("PaymentPrice"))) {
                return BackendServer.fail("결제 금액이 올바르지 않습니다.");
            }
            reservation.put("ReservationName", required(request, "ReservationName")).put("ReservationPhoneNo", request.get("ReservationPhoneNo"))
                    .put("Memo", request.get("Memo")).put("TotalPrice", total).put("FirstSalePrice", firstSalePrice)
                    .put("TimeSalePrice", timeSalePrice).put("CouponPrice", couponPrice).put("FirstComeSaleCouponPrice", firstComePrice)
                    .put("FirstComeSaleCouponPublishSeq", firstCome == null ? "" : firstCome.getString("PublishSeq"))
                    .put("UsePoint", usePoint).put("PaymentPrice", payment);
            if (coupon != null) reservation.put("CouponSeq", coupon.getString("CouponSeq"));
            // A shop without hipass takes no payment through the app: no PaymentUrl, nothing kept.
            if (!"Y".equals(shop.optString("HipassYn"))) return BackendServer.ok().put("PaymentUrl", "");
            keep(server, data, account, reservation, sequence);
            return BackendServer.ok().put("ReservationSeq", reservation.getString("ReservationSeq"))
                    .put("CourseName", courseName(reservation)).put("ReservationName", reservation.getString("ReservationName"))
                    .put("PaymentPrice", payment).put("PaymentUrl", "http://" + request.host + "/ReservationPayment");
        }));

        server.page("ReservationPayment", exchange -> payment(server, exchange));

        server.on("GetShopReservationList", member(server, (request, account) -> {
            boolean past = "Y".equals(request.get("CompleteYn"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject reservation : reservations(account)) {
                String status = status(reservation);
                if (!"B000".equals(status) && !reservation.has("DeletedYn") && IN_PROGRESS.contains(status) != past) found.add(reservation);
            }
            Comparator<JSONObject> byStart = Comparator.comparing(reservation -> reservation.optString("Date") + reservation.optString("Time"));
            found.sort(past ? byStart.reversed() : byStart);
            JSONArray rows = new JSONArray();
            for (JSONObject reservation : found) {
                JSONObject row = summary(server, data, reservation).put("CourseName", courseName(reservation))
                        .put("ReviewYn", reservation.optString("ReviewYn", "N"))
                        .put("WritableYn", "B002".equals(status(reservation)) && !"Y".equals(reservation.optString("ReviewYn")) ? "Y" : "N");
                for (String key : new String[]{"ReservationSeq", "ShopId", "PaymentPrice", "CancelCode", "CancelReason"}) {
                    row.put(key, reservation.opt(key) == null ? "" : reservation.get(key));
                }
                rows.put(row.put("ShopSeq", reservation.getString("ShopId")));
            }
            return page(request, rows);
        }));

        server.on("GetShopReservationDetail", member(server, (request, account) -> {
            JSONObject reservation = reservation(account, request.get("ReservationSeq"));
            if (reservation == null) return BackendServer.fail("예약 내역이 없습니다.");
            JSONObject reply = summary(server, data, reservation).put("resultCode", "success").put("message", "")
                    .put("ReservationName", reservation.getString("ReservationName")).put("CancelCodeList", data.getJSONArray("CancelCodes"))
                    .put("DataList", reservation.getJSONArray("Courses"));
            for (String key : new String[]{"ReservationPhoneNo", "Memo", "TotalPrice", "FirstSalePrice", "TimeSalePrice", "CouponPrice",
                    "FirstComeSaleCouponPrice", "UsePoint", "PaymentPrice", "PaymentMethod", "CardNumber", "PaymentDate", "CancelDate",
                    "CancelFeeRatio", "CancelFeeAmount", "RefundAmount", "CancelReason"}) {
                reply.put(key, reservation.opt(key) == null ? "" : reservation.get(key));
            }
            return reply;
        }));

        server.on("GetShopReservationRefundRatio", member(server, (request, account) -> {
            JSONObject reservation = reservation(account, request.get("ReservationSeq"));
            if (!cancellable(reservation)) return BackendServer.fail("취소할 수 없는 예약입니다.");
            return BackendServer.ok().put("Ratio", refundRatio(reservation));
        }));

        // The refund follows the ratio; the points and the sale coupon go back to the account.
        server.on("CancelShopReservation", member(server, (request, account) -> {
            JSONObject reservation = reservation(account, request.get("ReservationSeq"));
            if (!cancellable(reservation)) return BackendServer.fail("취소할 수 없는 예약입니다.");
            JSONObject code = null;
            JSONArray codes = data.getJSONArray("CancelCodes");
            for (int i = 0; i < codes.length(); i++) {
                if (codes.getJSONObject(i).getString("Code").equals(request.get("CancelCode"))) code = codes.getJSONObject(i);
            }
            if (code == null) throw new IllegalArgumentException("Unknown CancelCode");
            if ("B007".equals(code.getString("Code")) && request.get("CancelReason").isBlank()) {
                return BackendServer.fail("기타사유 상세 내용을 입력해 주세요.");
            }
            int ratio = refundRatio(reservation);
            int refund = reservation.getInt("PaymentPrice") * ratio / 100;
            reservation.put("Status", "B003").put("CancelDate", LocalDateTime.now().format(STAMP)).put("CancelCode", code.getString("Code"))
                    .put("CancelReason", "B007".equals(code.getString("Code")) ? request.get("CancelReason") : code.getString("CodeName"))
                    .put("CancelFeeRatio", 100 - ratio).put("CancelFeeAmount", reservation.getInt("PaymentPrice") - refund)
                    .put("RefundAmount", refund);
            useUp(server, account, reservation, -1);
            return BackendServer.ok();
        }));

        server.on("DeleteShopReservation", member(server, (request, account) -> {
            JSONObject reservation = reservation(account, request.get("ReservationSeq"));
            if (reservation == null) return BackendServer.fail("예약 내역이 없습니다.");
            if (IN_PROGRESS.contains(status(reservation))) return BackendServer.fail("진행 중인 예약은 삭제할 수 없습니다.");
            reservation.put("DeletedYn", "Y");
            return BackendServer.ok();
        }));
        server.on("DeleteShopReservationCompletedAll", member(server, (request, account) -> {
            for (JSONObject reservation : reservations(account)) {
                if (!IN_PROGRESS.contains(status(reservation)) && !"B000".equals(status(reservation))) reservation.put("DeletedYn", "Y");
            }
            return BackendServer.ok();
        }));
    }

    /** The billing service's answer for this reservation: paid with this method and card (a test's call; nothing else pays). */
    public static void approvePayment(BackendServer server, String reservationSeq, String method, String cardNumber) throws Exception {
        for (JSONObject account : server.accounts.values()) {
            JSONObject reservation = reservation(account, reservationSeq);
            if (reservation != null) {
                reservation.put("Billing", new JSONObject().put("PaymentMethod", method).put("CardNumber", cardNumber)
                        .put("AuthNumber", String.format("%08d", new Random().nextInt(100_000_000))));
            }
        }
    }

    /**
     * The payment page: while the billing service has not approved the reservation it says so and offers command://close; once
     * approved it books the payment (points, coupon) and sends the app to command://payment_success with the payment's details.
     */
    private static void payment(BackendServer server, HttpExchange exchange) throws java.io.IOException {
        String command = "command://close", text = "결제가 완료되지 않았습니다.";
        try {
            String query = exchange.getRequestURI().getRawQuery();
            String seq = query == null ? "" : query.replaceAll(".*(^|&)reservationSeq=([^&]*).*", "$2");
            for (JSONObject account : server.accounts.values()) {
                JSONObject reservation = reservation(account, seq);
                if (reservation == null || !"B000".equals(reservation.getString("Status")) || !reservation.has("Billing")) continue;
                JSONObject billing = (JSONObject) reservation.remove("Billing");
                String paid = LocalDateTime.now().format(STAMP);
                reservation.put("Status", "B001").put("PaymentDate", paid).put("PaymentMethod", billing.getString("PaymentMethod"))
                        .put("CardNumber", billing.getString("CardNumber")).put("AuthNumber", billing.getString("AuthNumber"));
                useUp(server, account, reservation, 1);
                text = "결제가 완료되었습니다.";
                command = "command://payment_success?paymentDate=" + encode(paid) + "&method=" + encode(billing.getString("PaymentMethod"))
                        + "&cardNumber=" + billing.getString("CardNumber") + "&authNumber=" + billing.getString("AuthNumber");
            }
        } catch (Exception e) {
            text = e.toString();
        }
        String script = command.startsWith("command://payment_success") ? "<script>location.href='" + command + "';</script>" : "";
        byte[] body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>결제</title></head><body><p>" + text
                + "</p><a id=\"next\" href=\"" + command + "\">확인</a>" + script + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A payment (1) spends the reservation's points, sale coupon and first-come coupon; a cancel (-1) gives them back. */
    private static void useUp(BackendServer server, JSONObject account, JSONObject reservation, int way) throws Exception {
        int point = reservation.optInt("UsePoint");
        if (point > 0 && way > 0) WalletEndpoints.usePoint(account, point, "예약 결제");
        if (point > 0 && way < 0) WalletEndpoints.earnPoint(account, point, "예약 취소 환불");
        for (JSONObject coupon : coupons(account, null)) {
            if (!coupon.getString("CouponSeq").equals(reservation.optString("CouponSeq"))) continue;
            if (way > 0) coupon.put("UsedDate", LocalDate.now().format(DOTTED));
            else coupon.remove("UsedDate");
        }
        JSONObject firstCome = firstCome(shop(server, reservation.getString("ShopId")), reservation.optString("FirstComeSaleCouponPublishSeq"));
        if (firstCome != null) firstCome.put("RemainingCount", firstCome.getInt("RemainingCount") - way);
    }

    private static BackendServer.Endpoint member(BackendServer server, MemberEndpoint endpoint) {
        return request -> {
            JSONObject account = server.account(request);
            return account == null ? BackendServer.fail("로그인이 필요합니다.") : endpoint.handle(request, account);
        };
    }

    /** Numbers the reservation, works out its length and beds, and puts it on the account. */
    private static void keep(BackendServer server, JSONObject data, JSONObject account, JSONObject reservation, AtomicInteger sequence)
            throws Exception {
        String seq = String.valueOf(sequence.incrementAndGet());
        reservation.put("ReservationSeq", seq).put("ReservationNo", "R" + reservation.getString("Date").replace("-", "") + seq);
        length(data, shop(server, reservation.getString("ShopId")), reservation);
        list(account, "Reservations").put(reservation);
    }

    /** Minutes: the longest course with its options; beds: one per course ordered. */
    private static void length(JSONObject data, JSONObject shop, JSONObject reservation) throws Exception {
        int longest = 0, beds = 0;
        JSONArray courses = reservation.getJSONArray("Courses");
        for (int i = 0; i < courses.length(); i++) {
            JSONObject row = courses.getJSONObject(i);
            int length = course(shop, row.getString("CourseSeq")).getInt("Time");
            JSONArray chosen = row.optJSONArray("CourseOptionList");
            for (int j = 0; chosen != null && j < chosen.length(); j++) {
                length += option(data, row.getString("CourseSeq"), chosen.getJSONObject(j).getString("CourseSeq")).getInt("CourseTime");
            }
            longest = Math.max(longest, length);
            beds += row.getInt("Amount");
        }
        reservation.put("Minutes", longest).put("Beds", beds);
    }

    /** Within the shop's hours ("10:00-06:00" runs past midnight), not yet begun, and with that many beds free throughout. */
    private static boolean bookable(BackendServer server, JSONObject shop, JSONObject settings, String date, int time, int length,
                                    int beds) throws Exception {
        String[] hours = shop.getString("Hours").split("-");
        int open = minutes(hours[0]), close = minutes(hours[1]) + (minutes(hours[1]) <= minutes(hours[0]) ? 24 * 60 : 0);
        int at = time < open && time + 24 * 60 < close ? time + 24 * 60 : time;
        if (at < open || at + length > close) return false;
        LocalDateTime start = LocalDate.parse(date).atStartOfDay().plusMinutes(time);
        if (!start.isAfter(LocalDateTime.now())) return false;
        for (LocalDateTime step = start; step.isBefore(start.plusMinutes(length)); step = step.plusMinutes(30)) {
            int used = 0;
            for (JSONObject account : server.accounts.values()) {
                for (JSONObject reservation : reservations(account)) {
                    if (reservation.getString("ShopId").equals(shop.getString("ShopId")) && IN_PROGRESS.contains(status(reservation))
                            && !start(reservation).isAfter(step) && step.isBefore(start(reservation).plusMinutes(reservation.getInt("Minutes")))) {
                        used += reservation.getInt("Beds");
                    }
                }
            }
            if (settings.getInt("Beds") - used < beds) return false;
        }
        return true;
    }

    /** The shop's reservation settings, else the default ones. */
    private static JSONObject settings(JSONObject data, String shopId) throws Exception {
        JSONObject shops = data.getJSONObject("Shops");
        return shops.has(shopId) ? shops.getJSONObject(shopId) : shops.getJSONObject("Default");
    }

    /** The status, moved on to used (B002) once a paid reservation's time is over. */
    private static String status(JSONObject reservation) throws Exception {
        if (IN_PROGRESS.contains(reservation.getString("Status"))
                && start(reservation).plusMinutes(reservation.getInt("Minutes")).isBefore(LocalDateTime.now())) {
            reservation.put("Status", "B002");
        }
        return reservation.getString("Status");
    }

    private static boolean cancellable(JSONObject reservation) throws Exception {
        return reservation != null && Set.of("B001", "B007").contains(status(reservation));
    }

    /** All of it before the shop confirms; after, all a day ahead, half three hours ahead, nothing later. */
    private static int refundRatio(JSONObject reservation) throws Exception {
        long hours = ChronoUnit.HOURS.between(LocalDateTime.now(), start(reservation));
        return "B001".equals(reservation.getString("Status")) || hours >= 24 ? 100 : hours >= 3 ? 50 : 0;
    }

    /** First visit: no reservation at this shop that was paid and not cancelled. */
    private static boolean firstVisit(BackendServer server, JSONObject account, String shopId) throws Exception {
        for (JSONObject reservation : reservations(account)) {
            String status = status(reservation);
            if (reservation.getString("ShopId").equals(shopId) && (IN_PROGRESS.contains(status) || "B002".equals(status))) return false;
        }
        return true;
    }

    private static JSONObject timeSale(JSONObject data, String shopId, String courseSeq, int time) throws Exception {
        JSONArray sales = data.getJSONArray("TimeSales");
        for (int i = 0; i < sales.length(); i++) {
            JSONObject sale = sales.getJSONObject(i);
            if (sale.getString("ShopId").equals(shopId) && sale.getString("CourseSeq").equals(courseSeq)
                    && minutes(sale.getString("StartTime")) <= time && time < minutes(sale.getString("EndTime"))) return sale;
        }
        return null;
    }

    /** The day's time-sale count less the units paid reservations of that day took. */
    private static int remaining(BackendServer server, JSONObject sale, String date) throws Exception {
        int left = sale.getInt("Count");
        for (JSONObject account : server.accounts.values()) {
            for (JSONObject reservation : reservations(account)) {
                String status = status(reservation);
                if (!reservation.getString("Date").equals(date) || !IN_PROGRESS.contains(status) && !"B002".equals(status)) continue;
                JSONArray courses = reservation.getJSONArray("Courses");
                for (int i = 0; i < courses.length(); i++) {
                    if (sale.getString("TimeSaleSeq").equals(courses.getJSONObject(i).optString("TimeSaleSeq"))) {
                        left -= courses.getJSONObject(i).optInt("TimeSaleCount");
                    }
                }
            }
        }
        return Math.max(left, 0);
    }

    /** The account's unused, unexpired sale coupons for this shop or for every shop (all it holds when shopId is null). */
    private static List<JSONObject> coupons(JSONObject account, String shopId) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray held = account.optJSONArray("SaleCoupons");
        for (int i = 0; held != null && i < held.length(); i++) {
            JSONObject coupon = held.getJSONObject(i);
            boolean shop = coupon.optString("ShopId").isEmpty() || coupon.optString("ShopId").equals(shopId);
            if (shopId == null || shop && "N".equals(WalletEndpoints.couponState(coupon))) found.add(coupon);
        }
        return found;
    }

    /** The shop's first-come coupon with this PublishSeq, or null. */
    private static JSONObject firstCome(JSONObject shop, String publishSeq) throws Exception {
        JSONArray offered = shop.optJSONArray("FirstComeCoupons");
        for (int i = 0; offered != null && i < offered.length(); i++) {
            if (offered.getJSONObject(i).getString("PublishSeq").equals(publishSeq)) return offered.getJSONObject(i);
        }
        return null;
    }

    /** The fields the list and the detail share. */
    private static JSONObject summary(BackendServer server, JSONObject data, JSONObject reservation) throws Exception {
        JSONObject shop = shop(server, reservation.getString("ShopId"));
        LocalDateTime start = start(reservation);
        String status = status(reservation);
        return new JSONObject().put("ShopName", shop.getString("ShopName")).put("SpotName", shop.getString("SpotName"))
                .put("ListImage", shop.getJSONArray("Photos").optString(0)).put("ReservationNo", reservation.getString("ReservationNo"))
                .put("strReservationDate", start.format(DOTTED) + "(" + "일월화수목금토".charAt(start.getDayOfWeek().getValue() % 7) + ") "
                        + reservation.getString("Time"))
                .put("Status", status).put("StatusName", data.getJSONObject("StatusNames").getString(status));
    }

    private static String courseName(JSONObject reservation) throws Exception {
        JSONArray courses = reservation.getJSONArray("Courses");
        String name = courses.getJSONObject(0).getString("CourseName");
        return courses.length() > 1 ? name + " 외 " + (courses.length() - 1) + "건" : name;
    }

    private static LocalDateTime start(JSONObject reservation) throws Exception {
        return LocalDate.parse(reservation.getString("Date")).atStartOfDay().plusMinutes(minutes(reservation.getString("Time")));
    }

    private static JSONObject reservation(JSONObject account, String reservationSeq) throws Exception {
        for (JSONObject reservation : reservations(account)) {
            if (reservation.getString("ReservationSeq").equals(reservationSeq) && !reservation.has("DeletedYn")) return reservation;
        }
        return null;
    }

    private static List<JSONObject> reservations(JSONObject account) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray kept = account.optJSONArray("Reservations");
        for (int i = 0; kept != null && i < kept.length(); i++) found.add(kept.getJSONObject(i));
        return found;
    }

    private static JSONObject shop(BackendServer server, String shopId) throws Exception {
        JSONArray shops = server.seed.getJSONArray("Shops");
        for (int i = 0; i < shops.length(); i++) {
            if (shops.getJSONObject(i).getString("ShopId").equals(shopId)) return shops.getJSONObject(i);
        }
        throw new IllegalArgumentException("Unknown ShopId: " + shopId);
    }

    private static JSONObject course(JSONObject shop, String courseSeq) throws Exception {
        JSONArray courses = shop.getJSONArray("Courses");
        for (int i = 0; i < courses.length(); i++) {
            if (courses.getJSONObject(i).getString("CourseSeq").equals(courseSeq)) return courses.getJSONObject(i);
        }
        throw new IllegalArgumentException("Unknown CourseSeq: " + courseSeq);
    }

    private static JSONObject option(JSONObject data, String courseSeq, String optionSeq) throws Exception {
        JSONArray options = data.getJSONObject("Options").optJSONArray(courseSeq);
        for (int i = 0; options != null && i < options.length(); i++) {
            if (options.getJSONObject(i).getString("CourseSeq").equals(optionSeq)) return options.getJSONObject(i);
        }
        throw new IllegalArgumentException("Unknown option: " + optionSeq);
    }

    /** The N-th page (Page=N) of the rows; ItemCount is the total. */
    private static JSONObject page(BackendServer.Request request, JSONArray all) throws Exception {
        int page = Math.max(1, Integer.parseInt(request.get("Page").isEmpty() ? "1" : request.get("Page")));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.length(), page * PAGE_SIZE); i++) rows.put(all.get(i));
        return BackendServer.ok().put("ItemCount", all.length()).put("DataList", rows);
    }

    private static JSONArray list(JSONObject account, String key) throws Exception {
        if (!account.has(key)) account.put(key, new JSONArray());
        return account.getJSONArray(key);
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String required(BackendServer.Request request, String key) {
        if (request.get(key).isEmpty()) throw new IllegalArgumentException(key + " parameter required");
        return request.get(key);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}

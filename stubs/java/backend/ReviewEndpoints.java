// Part of the backend stand-in (see BackendServer): shop reviews. Each shop keeps its reviews in "Reviews" (seeded ones name
// their writer, written ones the UserSeq of the account); a review scores 1-10 and may carry like codes B001-B005 (massage,
// kindness, cleanliness, comfort, cost), a reply, a blind reason and the best-review mark. A member may write one review a day
// per shop, for a used reservation (the account's "Reservations" row with Status B002 and no review yet). A member's reports
// (ReviewSeq and ReportReason) and blocks of others' reviews are kept on the account ("ReviewReports", "ReviewBlocks") and show
// only in that member's lists.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class ReviewEndpoints {
    private static final String[] LIKE_FIELDS = {"MassageYn", "KindnessYn", "CleanlinessYn", "ComfortYn", "CostEffectiveYn"};
    private static final int MIN_LENGTH = 30;
    private static final int MAX_LENGTH = 2000;

    /** An endpoint for the account signed in on the request's device; others get "login required". */
    private interface MemberEndpoint {
        JSONObject handle(BackendServer.Request request, JSONObject account) throws Exception;
    }

    static void register(BackendServer server) throws Exception {
        int last = 0;
        for (JSONObject shop : ShopEndpoints.objects(ShopEndpoints.shopArray(server))) {
            for (JSONObject review : ShopEndpoints.objects(shop.getJSONArray("Reviews"))) last = Math.max(last, review.getInt("ReviewSeq"));
        }
        AtomicInteger sequence = new AtomicInteger(last);

        // A shop's reviews (Sort recent, pointhigh or pointlow) with how many reviews name each like code; the best ones.
        server.on("GetShopReviewList", request -> {
            JSONObject shop = ShopEndpoints.shop(server, request);
            List<JSONObject> rows = new ArrayList<>();
            int[] likes = new int[LIKE_FIELDS.length];
            for (JSONObject review : sorted(shop, request.get("Sort"))) {
                JSONObject row = row(server, review, server.account(request));
                rows.add(row);
                for (int i = 0; i < likes.length; i++) if ("Y".equals(row.getString(LIKE_FIELDS[i]))) likes[i]++;
            }
            JSONObject reply = ShopEndpoints.page(request, rows);
            for (int i = 0; i < likes.length; i++) reply.put(LIKE_FIELDS[i].replace("Yn", "Count"), String.valueOf(likes[i]));
            return reply;
        });
        server.on("GetShopBestReviewList", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject review : sorted(ShopEndpoints.shop(server, request), request.get("Sort"))) {
                if ("Y".equals(review.optString("BestReviewYn"))) rows.add(row(server, review, server.account(request)));
            }
            return ShopEndpoints.page(request, rows);
        });
        server.on("GetShopBestReviewEvent", request -> {
            JSONObject event = ShopEndpoints.shop(server, request).optJSONObject("ReviewEvent");
            if (event == null || event.getInt("EndDays") < 0) return BackendServer.fail("진행 중인 리뷰 이벤트가 없습니다.");
            LocalDate today = LocalDate.now(ShopEndpoints.ZONE);
            return BackendServer.ok().put("EventGift", event.get("EventGift"))
                    .put("StartDate", today.plusDays(event.getInt("StartDays")).format(ShopEndpoints.DATE))
                    .put("EndDate", today.plusDays(event.getInt("EndDays")).format(ShopEndpoints.DATE));
        });

        // Writing: N (written today), Y (a used reservation waits for its review, ReservationSeq) or B (no use to review).
        server.on("GetReviewWritableYn", member(server, (request, account) -> {
            JSONObject shop = ShopEndpoints.shop(server, request);
            JSONObject reservation = reservation(account, shop.getString("ShopId"), "");
            String writable = writtenToday(shop, account) ? "N" : reservation != null ? "Y" : "B";
            return BackendServer.ok().put("WritebleYn", writable).put("PhoneAuthYn", account.optString("PhoneAuthYn", "N"))
                    .put("ReservationSeq", reservation == null ? "" : reservation.getString("ReservationSeq"));
        }));
        server.on("GetShopCourseList", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject course : ShopEndpoints.objects(ShopEndpoints.shop(server, request).getJSONArray("Courses"))) {
                rows.put(new JSONObject().put("CourseName", course.get("CourseName")));
            }
            return BackendServer.ok().put("ItemCount", String.valueOf(rows.length())).put(ShopEndpoints.ROWS, rows);
        });
        // A new review (for the reservation sent) or, with ReviewSeq, the writer's edit of one.
        server.on("SetShopReview", member(server, (request, account) -> {
            JSONObject shop = ShopEndpoints.shop(server, request);
            int point = request.get("Point").matches("\\d{1,2}") ? Integer.parseInt(request.get("Point")) : 0;
            String contents = request.get("Contents").trim();
            if (point < 1 || point > 10) return BackendServer.fail("평점을 선택해 주세요.");
            if (contents.length() < MIN_LENGTH || contents.length() > MAX_LENGTH) {
                return BackendServer.fail("후기 내용은 30자 이상 2,000자 이내로 작성해 주세요.");
            }
            if (request.get("CourseName").isEmpty()) return BackendServer.fail("이용하신 관리 코스명을 선택해 주세요.");
            for (String code : request.get("LikePointCode").split(":")) {
                if (!code.isEmpty() && !code.matches("B00[1-5]")) throw new IllegalArgumentException("Unknown like code: " + code);
            }
            JSONObject review;
            if (!request.get("ReviewSeq").isEmpty()) {
                review = own(shop, account, request.get("ReviewSeq"));
                if (review == null) return BackendServer.fail("수정할 수 없는 후기입니다.");
            } else {
                if (writtenToday(shop, account)) return BackendServer.fail("하루에 한 번만 후기를 작성할 수 있습니다.");
                JSONObject reservation = reservation(account, shop.getString("ShopId"), request.get("ReservationSeq"));
                if (reservation == null) return BackendServer.fail("후기를 작성할 이용 내역이 없습니다.");
                reservation.put("ReviewYn", "Y");
                review = new JSONObject().put("ReviewSeq", String.valueOf(sequence.incrementAndGet()))
                        .put("UserSeq", account.getString("UserSeq")).put("Nickname", account.optString("UserName"))
                        .put("UserId", account.optString("UserId")).put("DeviceId", request.deviceId)
                        .put("Created", LocalDate.now(ShopEndpoints.ZONE).format(ShopEndpoints.DATE)).put("BestReviewYn", "N")
                        .put("ReservationSeq", reservation.getString("ReservationSeq"));
                shop.getJSONArray("Reviews").put(review);
            }
            review.put("Point", point).put("Contents", contents).put("CourseName", request.get("CourseName"))
                    .put("LikePointCode", request.get("LikePointCode")).put("RevisitYn", "Y".equals(request.get("RevisitYn")) ? "Y" : "N");
            return BackendServer.ok().put("ReviewSeq", review.getString("ReviewSeq"));
        }));
        server.on("DeleteShopReview", member(server, (request, account) -> {
            JSONObject shop = ShopEndpoints.shop(server, request);
            JSONArray reviews = shop.getJSONArray("Reviews");
            for (int i = 0; i < reviews.length(); i++) {
                if (reviews.getJSONObject(i) == own(shop, account, request.get("ReviewSeq"))) {
                    reviews.remove(i);
                    return BackendServer.ok();
                }
            }
            return BackendServer.fail("삭제할 수 없는 후기입니다.");
        }));
        // A report (with its reason) or a block of another member's review, for the member who sends it.
        server.on("SetShopReviewReport", member(server, (request, account) -> mark(server, request, account, "ReviewReports",
                new JSONObject().put("ReviewSeq", request.get("ReviewSeq")).put("ReportReason", request.get("ReportReason")))));
        server.on("SetShopReviewBlock", member(server, (request, account) -> mark(server, request, account, "ReviewBlocks",
                new JSONObject().put("ReviewSeq", request.get("ReviewSeq")))));
        server.on("GetMyReviewList", member(server, (request, account) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject shop : ShopEndpoints.objects(ShopEndpoints.shopArray(server))) {
                for (JSONObject review : sorted(shop, "recent")) {
                    if (!account.getString("UserSeq").equals(review.optString("UserSeq"))) continue;
                    JSONObject row = row(server, review, account);
                    rows.add(new JSONObject().put("ShopId", shop.get("ShopId")).put("ListImage", shop.getJSONArray("Photos").optString(0))
                            .put("ShopName", shop.getString("ShopName") + " " + shop.getString("SpotName")).put("BlindDate", row.get("BlindDate"))
                            .put("ReviewSeq", row.get("ReviewSeq")).put("Contents", row.get("Contents")).put("Point", row.get("Point"))
                            .put("Created", row.get("Created")).put("ReplyYn", row.get("ReplyYn")).put("ReplyContents", row.get("ReplyContents"))
                            .put("BlindYn", row.get("BlindYn")).put("BlindReason", row.get("BlindReason")).put("ReportYn", row.get("ReportYn"))
                            .put("ReportReason", row.get("ReportReason")).put("UseCourse", row.get("UseCourse")));
                }
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.optString("Created")).reversed());
            return ShopEndpoints.page(request, rows);
        }));
    }

    /** The reviews that count for the shop's score: those not blinded. */
    static List<JSONObject> shown(JSONObject shop) throws Exception {
        List<JSONObject> reviews = ShopEndpoints.objects(shop.getJSONArray("Reviews"));
        reviews.removeIf(review -> review.has("BlindReason"));
        return reviews;
    }

    /** The shop's reviews, newest first, or by score high / low (newest first among equals). */
    private static List<JSONObject> sorted(JSONObject shop, String sort) throws Exception {
        List<JSONObject> reviews = ShopEndpoints.objects(shop.getJSONArray("Reviews"));
        Comparator<JSONObject> recent = Comparator.comparing((JSONObject review) -> created(review))
                .thenComparing(review -> review.optInt("ReviewSeq")).reversed();
        Comparator<JSONObject> byPoint = Comparator.comparing(review -> review.optInt("Point"));
        reviews.sort("pointhigh".equals(sort) ? byPoint.reversed().thenComparing(recent)
                : "pointlow".equals(sort) ? byPoint.thenComparing(recent) : recent);
        return reviews;
    }

    /** Adds the mark to the account's list under key when the review is another member's review of the shop. */
    private static JSONObject mark(BackendServer server, BackendServer.Request request, JSONObject account, String key, JSONObject mark)
            throws Exception {
        JSONArray reviews = ShopEndpoints.shop(server, request).getJSONArray("Reviews");
        JSONObject review = ShopEndpoints.find(reviews, "ReviewSeq", mark.getString("ReviewSeq"));
        if (review == null || account.getString("UserSeq").equals(review.optString("UserSeq"))) {
            return BackendServer.fail("신고 또는 차단할 수 없는 후기입니다.");
        }
        ShopEndpoints.list(account, key).put(mark);
        return BackendServer.ok();
    }

    /**
     * A review as the lists show it, with the writer's current name and picture when it is an account, and the viewer's
     * report and block of it (viewer null: none).
     */
    private static JSONObject row(BackendServer server, JSONObject review, JSONObject viewer) throws Exception {
        JSONObject writer = server.accounts.get(review.optString("UserSeq"));
        String seq = review.getString("ReviewSeq");
        JSONObject report = viewer == null ? null : ShopEndpoints.find(ShopEndpoints.list(viewer, "ReviewReports"), "ReviewSeq", seq);
        boolean blocked = viewer != null && ShopEndpoints.find(ShopEndpoints.list(viewer, "ReviewBlocks"), "ReviewSeq", seq) != null;
        List<String> likes = Arrays.asList(review.optString("LikePointCode").split(":"));
        JSONObject row = new JSONObject().put("ReviewSeq", review.getString("ReviewSeq")).put("Contents", review.getString("Contents"))
                .put("ProfileImage", writer == null ? "" : writer.optString("ProfileImage")).put("Point", String.valueOf(review.getInt("Point")))
                .put("Nickname", writer == null ? review.optString("Nickname") : writer.optString("UserName"))
                .put("UserId", writer == null ? review.optString("UserId") : writer.optString("UserId"))
                .put("DeviceId", review.optString("DeviceId")).put("Created", created(review))
                .put("ReplyYn", review.has("ReplyContents") ? "Y" : "N").put("ReplyContents", review.optString("ReplyContents"))
                .put("BlindYn", review.has("BlindReason") ? "Y" : "N").put("BlindReason", review.optString("BlindReason"))
                .put("BlindDate", review.has("BlindDays")
                        ? LocalDate.now(ShopEndpoints.ZONE).plusDays(review.getInt("BlindDays")).format(ShopEndpoints.DATE) : "")
                .put("ReportYn", report == null ? "N" : "Y").put("ReportReason", report == null ? "" : report.getString("ReportReason"))
                .put("BlockYn", blocked ? "Y" : "N").put("UseCourse", review.optString("CourseName"))
                .put("BestReviewYn", review.optString("BestReviewYn", "N")).put("RevisitYn", review.optString("RevisitYn", "N"));
        for (int i = 0; i < LIKE_FIELDS.length; i++) row.put(LIKE_FIELDS[i], likes.contains("B00" + (i + 1)) ? "Y" : "N");
        return row;
    }

    /** The date written ("Created", or "CreatedDays" from today for seeded reviews). */
    private static String created(JSONObject review) {
        return review.has("Created") ? review.optString("Created")
                : LocalDate.now(ShopEndpoints.ZONE).plusDays(review.optInt("CreatedDays")).format(ShopEndpoints.DATE);
    }

    private static boolean writtenToday(JSONObject shop, JSONObject account) throws Exception {
        String today = LocalDate.now(ShopEndpoints.ZONE).format(ShopEndpoints.DATE);
        for (JSONObject review : ShopEndpoints.objects(shop.getJSONArray("Reviews"))) {
            if (account.getString("UserSeq").equals(review.optString("UserSeq")) && today.equals(created(review))) return true;
        }
        return false;
    }

    /** The account's used reservation at the shop that has no review yet (the given one, when one is given), or null. */
    private static JSONObject reservation(JSONObject account, String shopId, String reservationSeq) throws Exception {
        for (JSONObject reservation : ShopEndpoints.objects(ShopEndpoints.list(account, "Reservations"))) {
            if (shopId.equals(reservation.optString("ShopId")) && "B002".equals(reservation.optString("Status"))
                    && !"Y".equals(reservation.optString("ReviewYn"))
                    && (reservationSeq.isEmpty() || reservationSeq.equals(reservation.optString("ReservationSeq")))) return reservation;
        }
        return null;
    }

    /** The account's own review of the shop with this ReviewSeq, or null. */
    private static JSONObject own(JSONObject shop, JSONObject account, String reviewSeq) throws Exception {
        JSONObject review = ShopEndpoints.find(shop.getJSONArray("Reviews"), "ReviewSeq", reviewSeq);
        return review != null && account.getString("UserSeq").equals(review.optString("UserSeq")) ? review : null;
    }

    private static BackendServer.Endpoint member(BackendServer server, MemberEndpoint endpoint) {
        return request -> {
            JSONObject account = server.account(request);
            return account == null ? BackendServer.fail("로그인이 필요합니다.") : endpoint.handle(request, account);
        };
    }
}

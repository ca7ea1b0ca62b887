// Part of the backend stand-in (see BackendServer): content. Events and the home's banners (their click counts, "ClickCount"),
// the events' winners' notices, notices, FAQ, 1:1 questions and their answers (kept on the account, "Questions"), massage tips
// and partner inquiries. Area data in backend/content.json, put into the server's seed, where the events and the inquiries keep
// their state; the home's banners are the seed's own.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class ContentEndpoints {
    private static final String[] EVENT_FIELDS = {"EventSeq", "EventGubun", "EventName", "EventDesc", "EventImage", "LinkUrl",
            "LinkGubun", "StartDate", "EndDate", "LoginYn", "BannerGubun", "KakaoTitle", "KakaoDesc", "KakaoImage", "KakaoButton",
            "NoticeSeq"};
    private static final String[] INQUIRY_FIELDS = {"ShopName", "SidoCode", "SidoName", "GugunCode", "GugunName", "Addr",
            "StaffName", "Phone", "Memo"};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final int PAGE_SIZE = 10;

    /** An endpoint for the account signed in on the request's device; others get "login required". */
    private interface MemberEndpoint {
        JSONObject handle(BackendServer.Request request, JSONObject account) throws Exception;
    }

    static void register(BackendServer server) throws Exception {
        JSONObject data = new JSONObject(new String(ContentEndpoints.class.getResourceAsStream("/backend/content.json").readAllBytes(),
                StandardCharsets.UTF_8));
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            server.seed.put(key, data.get(key));
        }
        server.seed.put("PartnerInquiries", new JSONArray());
        AtomicInteger sequence = new AtomicInteger(1000);
        for (JSONObject account : server.accounts.values()) {
            JSONArray seeded = data.getJSONObject("Questions").optJSONArray(account.getString("UserSeq"));
            account.put("Questions", seeded == null ? new JSONArray() : seeded);
        }

        // Events: ended once EndDate is past; a linked notice makes the winners' announcement.
        server.on("EventList", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject event : list(server.seed.getJSONArray("Events"))) {
                JSONObject row = new JSONObject();
                for (String key : EVENT_FIELDS) row.put(key, event.optString(key));
                boolean ended = LocalDate.parse(event.getString("EndDate"), DATE).isBefore(LocalDate.now());
                JSONObject notice = find(server.seed.getJSONArray("Notices"), "NoticeSeq", event.optString("NoticeSeq"));
                row.put("EventEndYn", ended ? "Y" : "N").put("WinnerAnnounceYn", notice == null ? "N" : "Y");
                if (notice != null) {
                    row.put("NoticeGubun", notice.get("NoticeGubun")).put("NoticeTitle", notice.get("Title"))
                            .put("Contents", notice.get("Contents")).put("RegDate", notice.get("RegDate"));
                }
                rows.add(row);
            }
            return page(request, rows);
        });
        // The home's banners (the seed's "MainBanners"); a click on one of them or on an event is counted.
        server.on("MainBannerList", request -> rows(list(server.seed.getJSONArray("MainBanners"))));
        server.on("SetBannerClickLog", request -> {
            JSONObject event = find(server.seed.getJSONArray("Events"), "EventSeq", request.get("BannerSeq"));
            if (event == null) event = find(server.seed.getJSONArray("MainBanners"), "BannerSeq", request.get("BannerSeq"));
            if (event == null) throw new IllegalArgumentException("No such banner: " + request.get("BannerSeq"));
            event.put("ClickCount", event.optInt("ClickCount") + 1);
            return BackendServer.ok();
        });

        // Notices, newest first.
        server.on("GetNoticeList", request -> {
            List<JSONObject> notices = list(server.seed.getJSONArray("Notices"));
            notices.sort((a, b) -> b.optString("RegDate").compareTo(a.optString("RegDate")));
            return page(request, notices);
        });

        // FAQ: categories, and the entries of one with the category's name.
        server.on("GetFaqCategoryCode", request -> rows(list(server.seed.getJSONArray("FaqCategories"))));
        server.on("GetFaqList", request -> {
            JSONObject category = find(server.seed.getJSONArray("FaqCategories"), "Code", request.get("categoryCode"));
            if (category == null) throw new IllegalArgumentException("No such FAQ category: " + request.get("categoryCode"));
            List<JSONObject> faqs = new ArrayList<>();
            for (JSONObject faq : list(server.seed.getJSONArray("Faqs"))) {
                if (faq.getString("CategoryCode").equals(category.getString("Code"))) {
                    faqs.add(new JSONObject(faq.toString()).put("CategoryName", category.get("CodeName")));
                }
            }
            return rows(faqs);
        });

        // 1:1 questions of the signed-in account, newest first, with the category's name (the phone check before
        // writing one, GetUserPhoneAuthYn, is AccountEndpoints').
        server.on("GetUserQuestionCategoryCode", request -> {
            JSONArray codes = server.seed.getJSONObject("QuestionCategories").optJSONArray(request.get("ParentCode"));
            if (codes == null) throw new IllegalArgumentException("No such code group: " + request.get("ParentCode"));
            return rows(list(codes));
        });
        server.on("GetUserQuestionList", member(server, (request, account) -> {
            JSONArray categories = server.seed.getJSONObject("QuestionCategories").getJSONArray("A017");
            List<JSONObject> questions = list(account.getJSONArray("Questions"));
            questions.sort((a, b) -> Integer.compare(b.optInt("QuestionSeq"), a.optInt("QuestionSeq")));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject question : questions) {
                rows.add(new JSONObject(question.toString())
                        .put("QuestionCodeName", find(categories, "Code", question.getString("QuestionCode")).get("CodeName")));
            }
            return page(request, rows);
        }));
        server.on("SetUserQuestion", member(server, (request, account) -> {
            JSONArray categories = server.seed.getJSONObject("QuestionCategories").getJSONArray("A017");
            if (find(categories, "Code", request.get("QuestionCode")) == null) {
                throw new IllegalArgumentException("No such question category: " + request.get("QuestionCode"));
            }
            if (request.get("Question").isBlank()) return BackendServer.fail("문의 내용을 입력해 주세요.");
            account.getJSONArray("Questions").put(new JSONObject().put("QuestionSeq", String.valueOf(sequence.incrementAndGet()))
                    .put("QuestionCode", request.get("QuestionCode")).put("Question", request.get("Question"))
                    .put("Remark", request.get("Remark")).put("Answer", "").put("RegDate", LocalDate.now().format(DATE))
                    .put("AnswerRegDate", ""));
            return BackendServer.ok();
        }));
        server.on("DeleteUserQuestion", member(server, (request, account) -> {
            JSONArray questions = account.getJSONArray("Questions");
            for (int i = 0; i < questions.length(); i++) {
                if (questions.getJSONObject(i).getString("QuestionSeq").equals(request.get("QuestionSeq"))) {
                    questions.remove(i);
                    return BackendServer.ok();
                }
            }
            return BackendServer.fail("삭제할 문의가 없습니다.");
        }));

        // Massage tips: the page and the share texts follow from each tip's place in the list.
        server.on("GetMassageTipList", request -> {
            List<JSONObject> tips = new ArrayList<>();
            JSONArray all = server.seed.getJSONArray("MassageTips");
            for (int i = 0; i < all.length(); i++) {
                JSONObject tip = all.getJSONObject(i);
                String url = "https://www.service.example/tip/" + (i + 1);
                tips.add(new JSONObject(tip.toString()).put("ThumbnailImage", url + ".png").put("DetailUrl", url)
                        .put("KakaoTitle", tip.get("Title")).put("KakaoDesc", tip.get("SubTitle"))
                        .put("KakaoImage", url + ".png").put("KakaoButton", "상식 보기"));
            }
            return page(request, tips);
        });

        // Partner inquiries: every field required, a region chosen (code not "0").
        server.on("SetPartnerInquiry", request -> {
            JSONObject inquiry = new JSONObject().put("RegDate", LocalDate.now().format(DATE));
            for (String key : INQUIRY_FIELDS) {
                String value = request.get(key).trim();
                if (value.isEmpty() || value.equals("0")) throw new IllegalArgumentException(key + " required");
                inquiry.put(key, value);
            }
            server.seed.getJSONArray("PartnerInquiries").put(inquiry);
            return BackendServer.ok();
        });
    }

    private static BackendServer.Endpoint member(BackendServer server, MemberEndpoint endpoint) {
        return request -> {
            JSONObject account = server.account(request);
            return account == null ? BackendServer.fail("로그인이 필요합니다.") : endpoint.handle(request, account);
        };
    }

    private static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.optJSONObject(i));
        return list;
    }

    private static JSONObject find(JSONArray array, String key, String value) {
        for (JSONObject item : list(array)) {
            if (item.optString(key).equals(value)) return item;
        }
        return null;
    }

    private static JSONObject rows(List<JSONObject> rows) throws Exception {
        return BackendServer.ok().put("DataList", new JSONArray(rows));
    }

    /** The rows of the requested Page (from 1) and, as ItemCount, how many there are in all. */
    private static JSONObject page(BackendServer.Request request, List<JSONObject> rows) throws Exception {
        int page = request.params.containsKey("Page") ? Integer.parseInt(request.get("Page")) : 1;
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return rows(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))).put("ItemCount", rows.size());
    }
}

// Part of the backend stand-in (see BackendServer): accounts. Login (e-mail, social), sign-up, SMS and e-mail codes (sent to the
// server's outbox; the app compares them on the device), find id and password, profile, phone number, leave, settings and
// agreements, alarms and invite codes. Area data in backend/account.json; accounts keep their alarms ("Alarms") and the
// coupons this area issues ("SaleCoupons") on the account.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

final class AccountEndpoints {
    private static final String[] LOGIN_FIELDS = {"UserSeq", "UserId", "AccountType", "UserName", "ProfileImage", "Email", "Gender",
            "BirthDay", "PhoneNo", "PhoneAuthYn", "LocationInfoAgreeYn", "OptionalInfoAgreeYn"};
    private static final String[] DEVICE_NEWS = {"NewNoticeYn", "NewEventYn", "NewReservationYn"};
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final int SMS_LIMIT = 5;
    private static final int PAGE_SIZE = 20;
    private static final Random RANDOM = new Random();

    /** An endpoint for the account signed in on the request's device; others get "login required". */
    private interface MemberEndpoint {
        JSONObject handle(BackendServer.Request request, JSONObject account) throws Exception;
    }

    static void register(BackendServer server) throws Exception {
        JSONObject data = new JSONObject(new String(AccountEndpoints.class.getResourceAsStream("/backend/account.json").readAllBytes(),
                StandardCharsets.UTF_8));
        JSONObject invite = data.getJSONObject("Invite");
        Map<String, Integer> smsCount = new HashMap<>();
        AtomicInteger sequence = new AtomicInteger(1000);
        int lastUser = 0;
        for (JSONObject account : server.accounts.values()) {
            account.put("InviteCode", inviteCode(server));
            JSONArray alarms = data.getJSONObject("Alarms").optJSONArray(account.getString("UserSeq"));
            account.put("Alarms", alarms == null ? new JSONArray() : alarms);
            lastUser = Math.max(lastUser, account.getInt("UserSeq"));
        }
        AtomicInteger userSequence = new AtomicInteger(lastUser);

        // Login and sign-up
        server.on("GetEmailLogin", request -> {
            JSONObject account = find(server, "Email", request.get("EmailId"), "email");
            if (account == null || !account.getString("Password").equals(request.get("Password"))) {
                return BackendServer.fail("아이디 또는 비밀번호가 일치하지 않습니다.");
            }
            return signIn(server, request, account);
        });
        // A social identity with no account answers success with empty fields: the app then starts sign-up.
        server.on("GetSocialLogin", request -> {
            JSONObject account = find(server, "Identifier", required(request, "Identifier"), request.get("AccountType"));
            return account == null ? fields(new JSONObject()) : signIn(server, request, account);
        });
        server.on("SendEmailAuthNo", request -> {
            String email = required(request, "Email");
            if (find(server, "Email", email, "email") != null) return BackendServer.fail("이미 가입된 이메일입니다.");
            return BackendServer.ok().put("message", send(server, email));
        });
        server.on("SetEmailAccount", request -> {
            String email = required(request, "Email");
            if (find(server, "Email", email, "email") != null) return BackendServer.fail("이미 가입된 이메일입니다.");
            if (!server.outbox.containsKey(email)) return BackendServer.fail("이메일 인증을 진행해 주세요.");
            if (required(request, "Password").length() < 8) throw new IllegalArgumentException("Password too short");
            return signUp(server, request, data, userSequence, "email", email, email);
        });
        server.on("SetSocialAccount", request -> {
            String identifier = required(request, "Identifier");
            String type = required(request, "AccountType");
            if (find(server, "Identifier", identifier, type) != null) return BackendServer.fail("이미 가입된 계정입니다.");
            return signUp(server, request, data, userSequence, type, identifier, type + "_" + identifier);
        });
        server.on("SetLogout", request -> {
            server.device(request).remove("UserSeq");
            return BackendServer.ok();
        });

        // SMS codes: the reply's message carries the code, Count the sends left for that number.
        server.on("SendAuthSms", request -> {
            String phone = phone(request.get("Phone"));
            int count = smsCount.merge(phone, 1, Integer::sum);
            if (count > SMS_LIMIT) return BackendServer.fail("인증번호 발송 횟수를 초과하였습니다.");
            return BackendServer.ok().put("message", send(server, phone)).put("Count", SMS_LIMIT - count);
        });
        server.on("SendReservationAuthSms", request -> BackendServer.ok().put("message", send(server, phone(request.get("Phone")))));
        server.on("SendFindIdSms", request -> BackendServer.ok().put("message", send(server, phone(request.get("Phone")))));

        // Find id and password
        server.on("GetUserId", request -> {
            String phone = phone(request.get("PhoneNo"));
            if (!server.outbox.containsKey(phone)) return BackendServer.fail("휴대전화 인증을 진행해 주세요.");
            JSONObject account = find(server, "PhoneNo", phone, null);
            return BackendServer.ok().put("AccountType", account == null ? "none" : account.getString("AccountType"))
                    .put("UserId", account == null ? "" : account.getString("UserId"));
        });
        // A temporary password replaces the old one and is mailed to the account's address.
        server.on("InitUserPassword", request -> {
            JSONObject account = find(server, "Email", request.get("Email"), "email");
            if (account == null) return BackendServer.fail("가입된 이메일 계정이 없습니다.");
            account.put("Password", code(CODE_LETTERS, 8));
            server.outbox.put(account.getString("Email"), account.getString("Password"));
            return BackendServer.ok();
        });

        // Profile and phone number
        server.on("GetMyInfo", request -> {
            JSONObject reply = BackendServer.ok().put("InviteCouponPrice", invite.get("CouponPrice"));
            for (String key : DEVICE_NEWS) reply.put(key, server.device(request).optString(key, "N"));
            JSONObject account = server.account(request);
            if (account == null) return reply;
            boolean newAlarm = false;
            JSONArray alarms = account.getJSONArray("Alarms");
            for (int i = 0; i < alarms.length(); i++) newAlarm |= "N".equals(alarms.getJSONObject(i).optString("ReadYn"));
            return reply.put("MyPoint", account.optInt("Point")).put("NewAlarmYn", newAlarm ? "Y" : "N")
                    .put("CouponCount", count(account, "SaleCoupons") + count(account, "FreeCoupons"))
                    .put("StampCount", count(account, "Stamps"))
                    .put("PhoneNo", account.optString("PhoneNo")).put("PhoneAuthYn", account.optString("PhoneAuthYn", "N"));
        });
        server.on("GetUserPhoneAuthYn", member(server, (request, account) ->
                BackendServer.ok().put("message", account.optString("PhoneAuthYn", "N"))));
        server.on("SetMyInfo", member(server, (request, account) -> {
            if (!"MFN".contains(required(request, "Gender"))) throw new IllegalArgumentException("Gender must be M, F or N");
            for (String key : new String[]{"UserName", "BirthDay", "Gender", "Email"}) account.put(key, request.get(key));
            return BackendServer.ok();
        }));
        server.on("SetUserPasswordChange", member(server, (request, account) -> {
            if (!request.get("CurrPassword").equals(account.optString("Password"))) {
                return BackendServer.fail("현재 비밀번호가 일치하지 않습니다.");
            }
            account.put("Password", required(request, "NewPassword"));
            return BackendServer.ok();
        }));
        server.on("SetUserPhoneNo", member(server, (request, account) -> {
            String phone = phone(request.get("PhoneNo"));
            JSONObject refused = checkPhone(server, phone, account);
            if (refused != null) return refused;
            account.put("PhoneNo", phone).put("PhoneAuthYn", "Y");
            return BackendServer.ok();
        }));
        server.on("GetProfileImageList", request -> rows(request, data.getJSONArray("ProfileImages")));
        server.on("SetUserProfileImage", member(server, (request, account) -> {
            JSONObject image = findRow(data.getJSONArray("ProfileImages"), "ProfileImage", request.get("ProfileImage"));
            if (image == null) return BackendServer.fail("선택할 수 없는 이미지입니다.");
            account.put("ProfileImage", image.getString("ProfileImageUrl"));
            return BackendServer.ok();
        }));

        // Leave
        server.on("GetMembershipOutReasonCode", request -> rows(request, data.getJSONArray("OutReasons")));
        server.on("SetMembershipOut", member(server, (request, account) -> {
            if (findRow(data.getJSONArray("OutReasons"), "Code", request.get("ReasonCode")) == null) {
                throw new IllegalArgumentException("Unknown ReasonCode");
            }
            server.accounts.remove(account.getString("UserSeq"));
            server.device(request).remove("UserSeq");
            return BackendServer.ok();
        }));
        server.on("BenefitBannerList", request -> rows(request, data.getJSONArray("BenefitBanners")));

        // Settings: push and agreements are the device's (and the account's when one is signed in), receiving mail and SMS the
        // account's.
        server.on("SetAppPushYn", request -> setting(server, request, "PushYn", "AppPushYn"));
        server.on("SetShopViewSaveYn", request -> setting(server, request, "SaveYn", "ViewShopSaveYn"));
        server.on("SetLocationInfoAgreeYn", request -> setting(server, request, "AgreeYn", "LocationInfoAgreeYn"));
        server.on("SetOptionalInfoAgreeYn", request -> setting(server, request, "AgreeYn", "OptionalInfoAgreeYn"));
        server.on("SetEmailReceiveYn", member(server, (request, account) -> {
            account.put("EmailReceiveYn", yn(request, "ReceiveYn"));
            return BackendServer.ok();
        }));
        server.on("SetSmsReceiveYn", member(server, (request, account) -> {
            account.put("SmsReceiveYn", yn(request, "ReceiveYn"));
            return BackendServer.ok();
        }));

        // Alarms: listing marks the rows sent as read.
        server.on("GetUserAlarmList", member(server, (request, account) -> {
            JSONObject reply = rows(request, account.getJSONArray("Alarms"));
            JSONArray sent = reply.getJSONArray("DataList");
            for (int i = 0; i < sent.length(); i++) sent.getJSONObject(i).put("ReadYn", "Y");
            return reply;
        }));
        server.on("DeleteUserAlarm", member(server, (request, account) -> {
            JSONArray alarms = account.getJSONArray("Alarms");
            for (int i = 0; i < alarms.length(); i++) {
                if (alarms.getJSONObject(i).getString("AlarmSeq").equals(request.get("AlarmSeq"))) {
                    alarms.remove(i);
                    return BackendServer.ok();
                }
            }
            return BackendServer.fail("이미 삭제된 알림입니다.");
        }));
        server.on("DeleteAllUserAlarm", member(server, (request, account) -> {
            account.put("Alarms", new JSONArray());
            return BackendServer.ok();
        }));

        // Invite codes: a member enters another member's code once and gets a sale coupon.
        server.on("GetUserInviteInfo", member(server, (request, account) -> BackendServer.ok()
                .put("InviteCode", account.getString("InviteCode")).put("CouponPrice", invite.get("CouponPrice"))
                .put("CouponUseDay", invite.get("CouponUseDay")).put("KakaoShareImageUrl", invite.get("KakaoShareImageUrl"))
                .put("KakaoButtonName", invite.get("KakaoButtonName"))));
        server.on("SetUserInviteCode", member(server, (request, account) -> {
            JSONObject inviter = find(server, "InviteCode", request.get("InviteCode").toUpperCase(), null);
            if (inviter == null) return BackendServer.fail("존재하지 않는 초대코드입니다.");
            if (inviter == account) return BackendServer.fail("본인의 초대코드는 입력할 수 없습니다.");
            if (account.has("InvitedBy")) return BackendServer.fail("이미 초대코드를 입력하셨습니다.");
            account.put("InvitedBy", inviter.getString("UserSeq"));
            String name = String.format("친구초대 %,d원 할인쿠폰", invite.getInt("CouponPrice"));
            list(account, "SaleCoupons").put(new JSONObject().put("CouponSeq", String.valueOf(sequence.incrementAndGet()))
                    .put("ShopName", "").put("CouponName", name).put("SalePrice", invite.get("CouponPrice")).put("UsageLimitPrice", 0)
                    .put("ExpirationDate", LocalDate.now().plusDays(invite.getInt("CouponUseDay")).format(DATE)));
            JSONArray alarms = new JSONArray().put(new JSONObject().put("AlarmSeq", String.valueOf(sequence.incrementAndGet()))
                    .put("Title", "쿠폰 발급").put("Contents", name + "이 발급되었습니다.")
                    .put("ReceiveDate", LocalDate.now().format(DATE)).put("ReadYn", "N"));
            for (int i = 0; i < account.getJSONArray("Alarms").length(); i++) alarms.put(account.getJSONArray("Alarms").get(i));
            account.put("Alarms", alarms);
            return BackendServer.ok().put("message", name + "이 발급되었습니다.");
        }));
    }

    private static BackendServer.Endpoint member(BackendServer server, MemberEndpoint endpoint) {
        return request -> {
            JSONObject account = server.account(request);
            return account == null ? BackendServer.fail("로그인이 필요합니다.") : endpoint.handle(request, account);
        };
    }

    /** Signs the account in on the request's device and answers with its fields. */
    private static JSONObject signIn(BackendServer server, BackendServer.Request request, JSONObject account) throws Exception {
        server.device(request).put("UserSeq", account.getString("UserSeq"));
        return fields(account);
    }

    private static JSONObject fields(JSONObject account) throws Exception {
        JSONObject reply = BackendServer.ok();
        for (String key : LOGIN_FIELDS) reply.put(key, account.optString(key, key.endsWith("Yn") ? "N" : ""));
        return reply;
    }

    /** A new account from the sign-up request; the phone number must have had a code and be no other account's. */
    private static JSONObject signUp(BackendServer server, BackendServer.Request request, JSONObject data, AtomicInteger userSequence,
                                     String type, String identifier, String userId) throws Exception {
        String phone = phone(request.get("PhoneNo"));
        JSONObject refused = checkPhone(server, phone, null);
        if (refused != null) return refused;
        String email = request.get("Email");
        String userSeq = String.valueOf(userSequence.incrementAndGet());
        JSONObject account = new JSONObject().put("UserSeq", userSeq).put("UserId", userId).put("Identifier", identifier)
                .put("AccountType", type).put("Password", request.get("Password")).put("Email", email)
                .put("UserName", email.contains("@") ? email.substring(0, email.indexOf('@')) : "회원" + userSeq)
                .put("ProfileImage", "").put("Gender", "").put("BirthDay", "").put("PhoneNo", phone).put("PhoneAuthYn", "Y")
                .put("EmailReceiveYn", "N").put("SmsReceiveYn", "N").put("OptionalInfoAgreeYn", yn(request, "OptionYn"))
                .put("LocationInfoAgreeYn", yn(request, "LocationYn")).put("AccountMaintainYn", yn(request, "AccountMaintainYn"))
                .put("Point", data.getInt("SignUpPoint")).put("InviteCode", inviteCode(server)).put("Alarms", new JSONArray());
        server.accounts.put(userSeq, account);
        return signIn(server, request, account);
    }

    /** Null when the number had a code sent and belongs to no account other than this one; else the refusal. */
    private static JSONObject checkPhone(BackendServer server, String phone, JSONObject account) throws Exception {
        if (!server.outbox.containsKey(phone)) return BackendServer.fail("휴대전화 인증을 진행해 주세요.");
        JSONObject owner = find(server, "PhoneNo", phone, null);
        return owner != null && owner != account ? BackendServer.fail("이미 가입된 휴대전화 번호입니다.") : null;
    }

    private static JSONObject setting(BackendServer server, BackendServer.Request request, String param, String key)
            throws Exception {
        String value = yn(request, param);
        server.device(request).put(key, value);
        JSONObject account = server.account(request);
        if (account != null) account.put(key, value);
        return BackendServer.ok();
    }

    /** The first account whose key holds value, of this account type (any when null). */
    private static JSONObject find(BackendServer server, String key, String value, String type) {
        for (JSONObject account : server.accounts.values()) {
            if (value.equals(account.optString(key)) && (type == null || type.equals(account.optString("AccountType")))) return account;
        }
        return null;
    }

    private static JSONObject findRow(JSONArray rows, String key, String value) throws Exception {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(key).equals(value)) return rows.getJSONObject(i);
        }
        return null;
    }

    /** All rows, or with Page=N the N-th page of them; ItemCount is the total. */
    private static JSONObject rows(BackendServer.Request request, JSONArray all) throws Exception {
        int page = request.params.containsKey("Page") ? Integer.parseInt(request.get("Page")) : 0;
        int from = page > 0 ? (page - 1) * PAGE_SIZE : 0;
        int to = page > 0 ? Math.min(all.length(), page * PAGE_SIZE) : all.length();
        JSONArray list = new JSONArray();
        for (int i = from; i < to; i++) list.put(all.get(i));
        return BackendServer.ok().put("ItemCount", all.length()).put("DataList", list);
    }

    /** The account's list under key, made empty when it has none. */
    private static JSONArray list(JSONObject account, String key) throws Exception {
        if (!account.has(key)) account.put(key, new JSONArray());
        return account.getJSONArray(key);
    }

    private static int count(JSONObject account, String key) {
        JSONArray list = account.optJSONArray(key);
        return list == null ? 0 : list.length();
    }

    /** Puts a new six-digit code in the outbox for this phone number or address and returns it. */
    private static String send(BackendServer server, String address) {
        String code = code("0123456789", 6);
        server.outbox.put(address, code);
        return code;
    }

    private static String inviteCode(BackendServer server) {
        String code = code(CODE_LETTERS, 8);
        return find(server, "InviteCode", code, null) == null ? code : inviteCode(server);
    }

    private static String code(String letters, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return code.toString();
    }

    private static String required(BackendServer.Request request, String key) {
        if (request.get(key).isEmpty()) throw new IllegalArgumentException(key + " parameter required");
        return request.get(key);
    }

    private static String yn(BackendServer.Request request, String key) {
        if (!request.get(key).matches("[YN]")) throw new IllegalArgumentException(key + " must be Y or N");
        return request.get(key);
    }

    private static String phone(String phone) {
        if (!phone.matches("01\\d{8,9}")) throw new IllegalArgumentException("Not a mobile number: " + phone);
        return phone;
    }
}

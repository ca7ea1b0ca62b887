// Part of the backend stand-in (see BackendServer): the fortune endpoints. The fortune profile (name, birthday, solar or
// lunar, birth time, gender) is kept on the signed-in account, else on the device; each answer is computed from it, the
// request and the day, with the tables of backend/fortune.json.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Locale;

final class FortuneEndpoints {
    private static final DateTimeFormatter BIRTHDAY = DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter TODAY = DateTimeFormatter.ofPattern("uuuu년 M월 d일 EEEE", Locale.KOREAN);
    private static final String NO_PROFILE = "운세 정보를 먼저 등록해 주세요.";

    /** A refused request: answered as a failure carrying the message, which the screens show. */
    private static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    /** Birth data as the tables read it: the year of the sign (solar dates turn at February 4), its element and animal. */
    private static final class Person {
        final LocalDate birthday;
        final String time;
        final boolean lunar;
        final boolean male;
        final int element;
        final int animal;
        final long seed;

        Person(String birthday, String time, boolean lunar, String gender) throws Refused {
            try {
                this.birthday = LocalDate.parse(birthday, BIRTHDAY);
            } catch (RuntimeException e) {
                throw new Refused("생년월일을 확인해 주세요.");
            }
            if (this.birthday.getYear() < 1900 || this.birthday.isAfter(today())) throw new Refused("생년월일을 확인해 주세요.");
            String[] parts = time.split(":", -1);
            boolean unknown = time.replace(":", "").isEmpty();
            try {
                int hour = unknown ? -1 : Integer.parseInt(parts[0]);
                int minute = unknown ? 0 : Integer.parseInt(parts[1]);
                if (!unknown && (hour < 0 || hour > 23 || minute < 0 || minute > 59)) throw new NumberFormatException();
                this.time = hour < 0 ? "" : String.format("%02d:%02d", hour, minute);
                this.seed = ((this.birthday.toEpochDay() * 25 + hour + 1) * 60 + minute) * 4 + (lunar ? 2 : 0) + ("M".equals(gender) ? 1 : 0);
            } catch (RuntimeException e) {
                throw new Refused("태어난 시간을 확인해 주세요.");
            }
            if (!"M".equals(gender) && !"F".equals(gender)) throw new Refused("성별을 선택해 주세요.");
            this.lunar = lunar;
            this.male = "M".equals(gender);
            int year = this.birthday.getYear();
            if (!lunar && this.birthday.isBefore(LocalDate.of(year, 2, 4))) year--;
            element = Math.floorMod(year - 4, 10) / 2;
            animal = Math.floorMod(year - 4, 12);
        }

        Person(JSONObject profile) throws Exception {
            this(profile.getString("Birthday"), profile.getString("BirthTime"), "Y".equals(profile.getString("LunarYn")),
                    profile.getString("Gender"));
        }

        String display() {
            return String.format("%d년 %02d월 %02d일 (%s)%s", birthday.getYear(), birthday.getMonthValue(),
                    birthday.getDayOfMonth(), lunar ? "음력" : "양력", time.isEmpty() ? "" : " " + time);
        }
    }

    static void register(BackendServer server) throws Exception {
        JSONObject tables = new JSONObject(new String(FortuneEndpoints.class.getResourceAsStream("/backend/fortune.json")
                .readAllBytes(), StandardCharsets.UTF_8));
        JSONArray elements = tables.getJSONArray("Elements");
        JSONArray animals = tables.getJSONArray("Animals");
        JSONArray levels = tables.getJSONArray("Levels");
        JSONArray relations = tables.getJSONArray("Relations");
        JSONArray categories = tables.getJSONArray("Categories");

        on(server, "SetFortuneUserInfo", request -> {
            if (request.get("UserName").isBlank()) throw new Refused("이름(닉네임)을 입력해 주세요.");
            Person person = new Person(request.get("Birthday"), request.get("BirthTime"), "Y".equals(request.get("LunaYn")),
                    request.get("Gender"));
            owner(server, request).put("Fortune", new JSONObject().put("UserName", request.get("UserName").trim())
                    .put("Birthday", person.birthday.toString()).put("BirthTime", person.time)
                    .put("LunarYn", person.lunar ? "Y" : "N").put("Gender", person.male ? "M" : "F"));
            return BackendServer.ok();
        });

        on(server, "GetFortuneUserInfo", request -> {
            JSONObject profile = profile(server, request);
            String[] birthday = profile.getString("Birthday").split("-");
            String[] time = profile.getString("BirthTime").isEmpty() ? new String[] {"", ""} : profile.getString("BirthTime").split(":");
            return BackendServer.ok().put("MyName", profile.getString("UserName")).put("LunarYn", profile.getString("LunarYn"))
                    .put("BirthYear", birthday[0]).put("BirthMonth", birthday[1]).put("BirthDay", birthday[2])
                    .put("BirthHour", time[0]).put("BirthMinute", time[1]).put("Gender", profile.getString("Gender"));
        });

        on(server, "RemoveFortuneUserInfo", request -> {
            if (owner(server, request).remove("Fortune") == null) throw new Refused(NO_PROFILE);
            return BackendServer.ok();
        });

        on(server, "GetHomeFortune", request -> {
            JSONObject profile = profile(server, request);
            int point = todayPoint(new Person(profile));
            return BackendServer.ok().put("TodayDate", today().format(TODAY)).put("MyName", profile.getString("UserName"))
                    .put("TodayStatus", levels.getJSONObject(band(point)).getString("Status"));
        });

        on(server, "GetTodayFortune", request -> {
            JSONObject profile = profile(server, request);
            Person person = new Person(profile);
            long seed = person.seed * 1_000_003 + today().toEpochDay();
            int point = todayPoint(person);
            JSONObject level = levels.getJSONObject(band(point));
            JSONArray rows = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                rows.put(row(categories.getString(i), levels.getJSONObject(band(40 + pick(seed + 3 + i, 61))).getString("Text")));
            }
            return BackendServer.ok().put("TotalPoint", String.valueOf(point)).put("TodayStatus", level.getString("Status"))
                    .put("LuckyDirection", tables.getJSONArray("Directions").getString(pick(seed + 1, 8)))
                    // The lucky colour is that of the element which feeds the person's own.
                    .put("LuckyColorCode", elements.getJSONObject((person.element + 4) % 5).getString("Color"))
                    .put("LuckyNumber", String.valueOf(1 + pick(seed + 2, 9)))
                    .put("TotalFortune", String.format("%s띠 %s 기운의 %s님, 오늘의 총운은 %d점입니다. %s",
                            animals.getString(person.animal), elements.getJSONObject(person.element).getString("Name"),
                            profile.getString("UserName"), point, level.getString("Text")))
                    .put("DataList", rows);
        });

        on(server, "GetThisYearFortune", request -> {
            Person person = new Person(profile(server, request));
            int year = today().getYear();
            int relation = relation(Math.floorMod(year - 4, 12), person.animal);
            // A year in harmony with the person's sign lifts each quarter one level, a clashing one lowers it.
            int bias = relation == 1 ? -1 : relation == 2 ? 1 : 0;
            JSONArray quarters = tables.getJSONArray("Quarters");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < quarters.length(); i++) {
                int level = Math.max(0, Math.min(4, pick(person.seed * 10_000 + year * 4L + i, 5) + bias));
                rows.put(row(quarters.getString(i), levels.getJSONObject(level).getString("Text")));
            }
            return BackendServer.ok().put("BirthDay", person.display()).put("DataList", rows)
                    .put("TotalFortune", String.format(relations.getJSONObject(relation).getString("Year"), year,
                            animals.getString(person.animal)));
        });

        on(server, "GetPremiumFortune", request -> {
            Person person = new Person(profile(server, request));
            JSONObject element = elements.getJSONObject(person.element);
            JSONArray rows = new JSONArray().put(row("타고난 기운", element.getString("Name") + " - " + element.getString("Nature")));
            for (int i = 0; i < categories.length(); i++) {
                rows.put(row("평생 " + categories.getString(i), levels.getJSONObject(pick(person.seed + i, 5)).getString("Text")));
            }
            return BackendServer.ok().put("BirthDay", person.display()).put("DataList", rows);
        });

        on(server, "GetPremiumCompatibility", request -> {
            Person me = new Person(profile(server, request));
            // LunarYn is 0 for a lunar birthday and 1 for a solar one.
            Person other = new Person(request.get("BirthDay"), request.get("Time"), "0".equals(request.get("LunarYn")),
                    request.get("Gender"));
            int elementRelation = me.element == other.element ? 0
                    : (me.element + 1) % 5 == other.element || (other.element + 1) % 5 == me.element ? 1 : 2;
            int relation = relation(me.animal, other.animal);
            int score = Math.max(0, Math.min(100, 70 + new int[] {5, 15, -10}[elementRelation]
                    + new int[] {5, 10, -15, 0}[relation] + pick(me.seed * 31 + other.seed, 6)));
            String meName = elements.getJSONObject(me.element).getString("Name");
            String otherName = elements.getJSONObject(other.element).getString("Name");
            JSONArray rows = new JSONArray()
                    .put(row("오행 궁합", String.format(tables.getJSONArray("ElementPairs").getString(elementRelation), meName, otherName)))
                    .put(row("띠 궁합", String.format(relations.getJSONObject(relation).getString("Pair"),
                            animals.getString(me.animal), animals.getString(other.animal))));
            return BackendServer.ok().put("MyGender", me.male ? "남성" : "여성").put("MyBirthDay", me.display())
                    .put("OtherGender", other.male ? "남성" : "여성").put("OtherBirthDay", other.display())
                    .put("TotalCompatibility", compatibility(levels, score)).put("DataList", rows);
        });

        on(server, "GetBloodCompatibility", request -> {
            int female = -1;
            int male = -1;
            for (int i = 0; i < tables.getJSONArray("BloodTypes").length(); i++) {
                if (tables.getJSONArray("BloodTypes").getString(i).equals(request.get("FemaleBloodType"))) female = i;
                if (tables.getJSONArray("BloodTypes").getString(i).equals(request.get("MaleBloodType"))) male = i;
            }
            if (female < 0 || male < 0) throw new Refused("혈액형을 선택해 주세요.");
            int score = tables.getJSONArray("BloodScores").getJSONArray(female).getInt(male);
            return BackendServer.ok().put("TotalCompatibility", compatibility(levels, score)).put("BloodType",
                    "여성 " + request.get("FemaleBloodType") + "형 ♥ 남성 " + request.get("MaleBloodType") + "형");
        });
    }

    private interface Answer {
        JSONObject handle(BackendServer.Request request) throws Exception;
    }

    /** Registers the endpoint; a refusal answers as a failure with its message. */
    private static void on(BackendServer server, String name, Answer answer) {
        server.on(name, request -> {
            try {
                return answer.handle(request);
            } catch (Refused refused) {
                return BackendServer.fail(refused.getMessage());
            }
        });
    }

    /** Where the profile is kept: the signed-in account, else the device. */
    private static JSONObject owner(BackendServer server, BackendServer.Request request) {
        JSONObject account = server.account(request);
        return account != null ? account : server.device(request);
    }

    private static JSONObject profile(BackendServer server, BackendServer.Request request) throws Refused {
        JSONObject profile = owner(server, request).optJSONObject("Fortune");
        if (profile == null) throw new Refused(NO_PROFILE);
        return profile;
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.of("Asia/Seoul"));
    }

    /** Today's point, 40 to 100, for the person. */
    private static int todayPoint(Person person) {
        return 40 + pick(person.seed * 1_000_003 + today().toEpochDay(), 61);
    }

    /** The level (0 best .. 4 worst) of a point out of 100. */
    private static int band(int point) {
        return point >= 90 ? 0 : point >= 75 ? 1 : point >= 60 ? 2 : point >= 50 ? 3 : 4;
    }

    /** 0 same sign, 1 in harmony (four or eight apart), 2 clashing (six apart), 3 neither. */
    private static int relation(int animal, int other) {
        int apart = Math.floorMod(animal - other, 12);
        return apart == 0 ? 0 : apart == 4 || apart == 8 ? 1 : apart == 6 ? 2 : 3;
    }

    /** A number 0..n-1 spread evenly from the seed. */
    private static int pick(long seed, int n) {
        long mixed = seed * 0x9E3779B97F4A7C15L;
        mixed ^= mixed >>> 29;
        return (int) Math.floorMod(mixed, (long) n);
    }

    private static String compatibility(JSONArray levels, int score) throws Exception {
        return String.format("궁합 점수 %d점. %s", score, levels.getJSONObject(band(score)).getString("Match"));
    }

    private static JSONObject row(String title, String contents) throws Exception {
        return new JSONObject().put("ItemTitle", title).put("ItemContents", contents);
    }
}

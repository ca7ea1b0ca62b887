/*
 * Serves a fixed table of Korean regions as "code;name" strings. getSidoList gives 16 top-level
 * entries, and passing one of their codes to getDistrictsBySido gives that region's districts.
 * Callers split each entry on the semicolon to get the code and the display name. District codes
 * start again at G001 for each region, so a district is identified only by its region code and
 * district code together. Nothing is cached; each call builds and returns a new list.
 */
package app.util

object RegionData {

    // 시도별 시군구 데이터
    fun getDistrictsBySido(sidoCode: String): List<String> {
        // The matching branch below fills this list, each entry being a district code, a semicolon
        // and the full name. An unknown, lowercase or padded code such as "s001" or " S001"
        // matches no branch, so an empty list comes back rather than an error.
        val districts = mutableListOf<String>()
        when (sidoCode) {
            "S001" -> {  // 서울특별시
                // Seoul: 25 entries, G001 to G025, added in code order, which is the order callers
                // receive them in.
                districts.add("G001;강남구")
                districts.add("G002;강동구")
                districts.add("G003;강북구")
                districts.add("G004;강서구")
                districts.add("G005;관악구")
                districts.add("G006;광진구")
                districts.add("G007;구로구")
                districts.add("G008;금천구")
                districts.add("G009;노원구")
                districts.add("G010;도봉구")
                districts.add("G011;동대문구")
                districts.add("G012;동작구")
                districts.add("G013;마포구")
                districts.add("G014;서대문구")
                districts.add("G015;서초구")
                districts.add("G016;성동구")
                districts.add("G017;성북구")
                districts.add("G018;송파구")
                districts.add("G019;양천구")
                districts.add("G020;영등포구")
                districts.add("G021;용산구")
                districts.add("G022;은평구")
                districts.add("G023;종로구")
                districts.add("G024;중구")
                districts.add("G025;중랑구")
            }

            "S002" -> {  // 부산광역시
                // Busan: 16 entries. Names repeat across regions under other codes; 강서구 is G004
                // under S001 but G001 here, so a district must never be matched by name alone.
                districts.add("G001;강서구")
                districts.add("G002;금정구")
                districts.add("G003;남구")
                districts.add("G004;동구")
                districts.add("G005;동래구")
                districts.add("G006;부산진구")
                districts.add("G007;북구")
                districts.add("G008;사상구")
                districts.add("G009;사하구")
                districts.add("G010;서구")
                districts.add("G011;수영구")
                districts.add("G012;연제구")
                districts.add("G013;영도구")
                districts.add("G014;중구")
                districts.add("G015;해운대구")
                districts.add("G016;기장군")
            }

            "S003" -> {  // 대구광역시
                // Daegu: 8 entries. 중구 here is G007, while it is G024 under S001 and G014 under
                // S002.
                districts.add("G001;남구")
                districts.add("G002;달서구")
                districts.add("G003;동구")
                districts.add("G004;북구")
                districts.add("G005;서구")
                districts.add("G006;수성구")
                districts.add("G007;중구")
                districts.add("G008;달성군")
            }

            "S004" -> {  // 인천광역시
                // Incheon: 10 entries, the gu first and then the two gun at G009 and G010.
                districts.add("G001;계양구")
                districts.add("G002;미추홀구")
                districts.add("G003;남동구")
                districts.add("G004;동구")
                districts.add("G005;부평구")
                districts.add("G006;서구")
                districts.add("G007;연수구")
                districts.add("G008;중구")
                districts.add("G009;강화군")
                districts.add("G010;옹진군")
            }

            "S005" -> {  // 광주광역시
                // Gwangju: 5 entries, the same count as S006 and S007.
                districts.add("G001;광산구")
                districts.add("G002;남구")
                districts.add("G003;동구")
                districts.add("G004;북구")
                districts.add("G005;서구")
            }

            "S006" -> {  // 대전광역시
                // Daejeon: 5 entries. 동구, 서구 and 중구 also appear under other region codes with
                // different G numbers, such as 동구 at G004 under S002.
                districts.add("G001;대덕구")
                districts.add("G002;동구")
                districts.add("G003;서구")
                districts.add("G004;유성구")
                districts.add("G005;중구")
            }

            "S007" -> {  // 울산광역시
                // Ulsan: 5 entries, ending with its single gun at G005.
                districts.add("G001;남구")
                districts.add("G002;동구")
                districts.add("G003;북구")
                districts.add("G004;중구")
                districts.add("G005;울주군")
            }

            "S008" -> {  // 강원특별자치도
                // Gangwon: 18 entries, cities at G001 to G007 and then counties at G008 to G018.
                // 고성군 here is G008, while S010 has another 고성군 at G010.
                districts.add("G001;강릉시")
                districts.add("G002;동해시")
                districts.add("G003;삼척시")
                districts.add("G004;속초시")
                districts.add("G005;원주시")
                districts.add("G006;춘천시")
                districts.add("G007;태백시")
                districts.add("G008;고성군")
                districts.add("G009;양구군")
                districts.add("G010;양양군")
                districts.add("G011;영월군")
                districts.add("G012;인제군")
                districts.add("G013;정선군")
                districts.add("G014;철원군")
                districts.add("G015;평창군")
                districts.add("G016;홍천군")
                districts.add("G017;화천군")
                districts.add("G018;횡성군")
            }

            "S009" -> {  // 경기도
                // Gyeonggi: 31 entries, the largest branch. Its codes stop following name order
                // near the end, where 여주시 at G030 sits between two gun.
                districts.add("G001;고양시")
                districts.add("G002;과천시")
                districts.add("G003;광명시")
                districts.add("G004;광주시")
                districts.add("G005;구리시")
                districts.add("G006;군포시")
                districts.add("G007;김포시")
                districts.add("G008;남양주시")
                districts.add("G009;동두천시")
                districts.add("G010;부천시")
                districts.add("G011;성남시")
                districts.add("G012;수원시")
                districts.add("G013;시흥시")
                districts.add("G014;안산시")
                districts.add("G015;안성시")
                districts.add("G016;안양시")
                districts.add("G017;양주시")
                districts.add("G018;오산시")
                districts.add("G019;용인시")
                districts.add("G020;의왕시")
                districts.add("G021;의정부시")
                districts.add("G022;이천시")
                districts.add("G023;파주시")
                districts.add("G024;평택시")
                districts.add("G025;포천시")
                districts.add("G026;하남시")
                districts.add("G027;화성시")
                districts.add("G028;가평군")
                districts.add("G029;양평군")
                districts.add("G030;여주시")
                districts.add("G031;연천군")
            }

            "S010" -> {  // 경상남도
                // Gyeongnam: 18 entries, cities at G001 to G008 and then counties at G009 to G018.
                districts.add("G001;거제시")
                districts.add("G002;김해시")
                districts.add("G003;밀양시")
                districts.add("G004;사천시")
                districts.add("G005;양산시")
                districts.add("G006;진주시")
                districts.add("G007;창원시")
                districts.add("G008;통영시")
                districts.add("G009;거창군")
                districts.add("G010;고성군")
                districts.add("G011;남해군")
                districts.add("G012;산청군")
                districts.add("G013;의령군")
                districts.add("G014;창녕군")
                districts.add("G015;하동군")
                districts.add("G016;함안군")
                districts.add("G017;함양군")
                districts.add("G018;합천군")
            }

            "S011" -> {  // 경상북도
                // Gyeongbuk: 23 entries, cities at G001 to G010 and then counties at G011 to G023.
                districts.add("G001;경산시")
                districts.add("G002;경주시")
                districts.add("G003;구미시")
                districts.add("G004;김천시")
                districts.add("G005;문경시")
                districts.add("G006;상주시")
                districts.add("G007;안동시")
                districts.add("G008;영주시")
                districts.add("G009;영천시")
                districts.add("G010;포항시")
                districts.add("G011;고령군")
                districts.add("G012;군위군")
                districts.add("G013;봉화군")
                districts.add("G014;성주군")
                districts.add("G015;영덕군")
                districts.add("G016;영양군")
                districts.add("G017;예천군")
                districts.add("G018;울릉군")
                districts.add("G019;울진군")
                districts.add("G020;의성군")
                districts.add("G021;청도군")
                districts.add("G022;청송군")
                districts.add("G023;칠곡군")
            }

            "S012" -> {  // 전라남도
                // Jeonnam: 22 entries, cities at G001 to G005 and then counties at G006 to G022.
                districts.add("G001;광양시")
                districts.add("G002;나주시")
                districts.add("G003;목포시")
                districts.add("G004;순천시")
                districts.add("G005;여수시")
                districts.add("G006;강진군")
                districts.add("G007;고흥군")
                districts.add("G008;곡성군")
                districts.add("G009;구례군")
                districts.add("G010;담양군")
                districts.add("G011;무안군")
                districts.add("G012;보성군")
                districts.add("G013;신안군")
                districts.add("G014;영광군")
                districts.add("G015;영암군")
                districts.add("G016;완도군")
                districts.add("G017;장성군")
                districts.add("G018;장흥군")
                districts.add("G019;진도군")
                districts.add("G020;함평군")
                districts.add("G021;해남군")
                districts.add("G022;화순군")
            }

            "S013" -> {  // 전북특별자치도
                // Jeonbuk: 14 entries, cities at G001 to G006 and then counties at G007 to G014.
                districts.add("G001;군산시")
                districts.add("G002;김제시")
                districts.add("G003;남원시")
                districts.add("G004;익산시")
                districts.add("G005;전주시")
                districts.add("G006;정읍시")
                districts.add("G007;고창군")
                districts.add("G008;무주군")
                districts.add("G009;부안군")
                districts.add("G010;순창군")
                districts.add("G011;완주군")
                districts.add("G012;임실군")
                districts.add("G013;장수군")
                districts.add("G014;진안군")
            }

            "S014" -> {  // 충청남도
                // Chungnam: 16 entries, cities at G001 to G008 and counties at G009 to G015. 세종시
                // is appended at G016 under this region code, so it is reached only through S014.
                districts.add("G001;계룡시")
                districts.add("G002;공주시")
                districts.add("G003;논산시")
                districts.add("G004;당진시")
                districts.add("G005;보령시")
                districts.add("G006;서산시")
                districts.add("G007;아산시")
                districts.add("G008;천안시")
                districts.add("G009;금산군")
                districts.add("G010;부여군")
                districts.add("G011;서천군")
                districts.add("G012;예산군")
                districts.add("G013;청양군")
                districts.add("G014;태안군")
                districts.add("G015;홍성군")
                districts.add("G016;세종시")
            }

            "S015" -> {  // 충청북도
                // Chungbuk: 12 entries, cities at G001 to G003 and then counties at G004 to G012.
                districts.add("G001;제천시")
                districts.add("G002;청주시")
                districts.add("G003;충주시")
                districts.add("G004;괴산군")
                districts.add("G005;단양군")
                districts.add("G006;보은군")
                districts.add("G007;영동군")
                districts.add("G008;옥천군")
                districts.add("G009;음성군")
                districts.add("G010;증평군")
                districts.add("G011;진천군")
                districts.add("G012;청원군")
            }

            "S016" -> {  // 제주특별자치도
                // Jeju: 2 entries, the smallest branch.
                districts.add("G001;제주시")
                districts.add("G002;서귀포시")
            }
        }

        // Returned as List, so callers get a read-only view. A new list is built on each call, so
        // no two results share state.
        return districts
    }

    // 시도 리스트 (코드, 명칭 함께 저장)
    fun getSidoList(): List<String> {
        // Listed in display order, not code order: S009 comes second, right after S001. Names here
        // are short forms, while district entries carry full names. Each code here has a branch in
        // getDistrictsBySido, so "S009;경기".split(";")[0] yields 31 districts.
        return mutableListOf(
            "S001;서울",     // 서울특별시
            "S009;경기",     // 경기도
            "S002;부산",     // 부산광역시
            "S003;대구",     // 대구광역시
            "S004;인천",     // 인천광역시
            "S005;광주",     // 광주광역시
            "S006;대전",     // 대전광역시
            "S007;울산",     // 울산광역시
            "S008;강원",     // 강원특별자치도
            "S010;경남",     // 경상남도
            "S011;경북",     // 경상북도
            "S012;전남",     // 전라남도
            "S013;전북",     // 전북특별자치도
            "S014;충남",     // 충청남도
            "S015;충북",     // 충청북도
            "S016;제주"      // 제주특별자치도
        )
    }
}

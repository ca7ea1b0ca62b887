package app.event

/**
 * 이벤트 카테고리. 원시 값 문자열로부터 변환할 수 있다.
 */
enum class EventType {
    // 스마트폰에 앱 설치
    MOBILE_APP_INSTALL,
    // 커스텀 이벤트
    CUSTOM,
    OTHER;

    companion object {
        /**
         * Matching is exact and case-sensitive. "CUSTOM_APP_EVENTS" maps to CUSTOM, and any other
         * value, including empty, maps to OTHER.
         */
        fun fromRawValue(rawValue: String): EventType = when (rawValue) {
            "MOBILE_APP_INSTALL" -> MOBILE_APP_INSTALL
            "CUSTOM_APP_EVENTS" -> CUSTOM
            else -> OTHER
        }
    }
}

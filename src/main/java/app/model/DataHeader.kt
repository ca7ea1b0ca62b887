/*
 * A single-value holder; as a data class it compares and hashes by count alone.
 */
package app.model

data class DataHeader(
    val count: String       // 헤더에 표시할 보유 포인트
)

/*
 * Immutable alarm record; only its delete-visibility flag can change.
 */
package app.model

data class AlarmListData(
    val alarmSeq: String,
    val alarmCategory: String,
    val alarmTitle: String,
    val alarmContents: String,
    val alarmReceiveDate: String,
    var alarmDeleteVisible: String
)

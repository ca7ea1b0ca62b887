/*
 * Exercises ApiClient and AddressLookup against the server from BackendTest. The cases are a GET
 * whose fields and arrays read back, an address search whose rows come back as items, a reply the
 * server marks as failed, a call with no server at all, and a reverse address lookup. Each call
 * reaches its answer through a listener that is set only after the request has started, so an
 * early answer must still be delivered.
 */
package app.util

import app.BackendTest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ApiClientTest : BackendTest() {
    /** Starts a request as the screens do (listener set afterwards) and waits for its answer. */
    private fun call(start: (ApiClient) -> Unit): Pair<Int, ApiClient> {
        val client = AppUtils.createProgressDialog(RuntimeEnvironment.getApplication())
        start(client)
        var result: Pair<Int, ApiClient>? = null
        // If the answer were dropped before this line, runUntil would give up and result!! would
        // throw.
        client.setListener { code, answered -> result = code to answered }
        runUntil { result != null }
        return result!!
    }

    @Test
    fun getReturnsFieldsAndRows() {
        val (code, info) = call { it.requestGetAsync(AppUtils.getPageUrlWithParam("GetAppInfo", "OsVersion=15&DeviceModel=Pixel 8")) }
        assertTrue(AppUtils.isSuccessResult(code, info))
        assertEquals("1.0.0", info.getJsonValue("Version"))
        assertEquals("", info.getString("UserId"))
        assertEquals(4, JSONObject(info.rawJson).getJSONArray("MassageFilters").length())

        val (searchCode, search) = call { it.searchKakaoAsync("https://dapi.kakao.com/v2/local/search/address.json?query=" + AppUtils.urlEncode("마포구 양화로") + "&size=30") }
        assertEquals(0, searchCode)
        assertEquals(1, search.dataCount)
        assertEquals("서울 마포구 동교동 165", search.getValue(0, "address_name"))
        assertEquals("126.9237", search.itemList[0].getString("x"))
    }

    @Test
    fun failingReplyReachesListenerWithServerMessage() {
        server.seed.getJSONObject("AppInfo").put("SystemMessage", "서버 점검 중입니다.")
        val (code, reply) = call { it.requestGetAsync(AppUtils.getPageUrl("GetAppInfo")) }
        // Code 0 means the reply arrived. isSuccessResult also reads the reply, so the server-set
        // message makes it false.
        assertEquals(0, code)
        assertFalse(AppUtils.isSuccessResult(code, reply))
        assertEquals("system", reply.message)
        assertEquals("서버 점검 중입니다.", reply.resultCode)
    }

    @Test
    fun noServerStillCallsListenerWithNonZeroCode() {
        // Stopping the server makes the request fail without any reply.
        server.stop()
        val (code, reply) = call { it.requestGetAsync(AppUtils.getPageUrl("GetAppInfo")) }
        assertNotEquals(0, code)
        assertFalse(AppUtils.isSuccessResult(code, reply))
    }

    @Test
    fun addressLookupGivesRoadAddressElseParcelAddress() {
        val found = mutableListOf<String?>()
        for ((latitude, longitude) in listOf(37.4986 to 127.0284, 37.5551 to 126.9188)) {
            val lookup = AddressLookup()
            lookup.lookupAddress(RuntimeEnvironment.getApplication(), latitude, longitude)
            lookup.setAddressListener { found.add(it) }
            // Each lookup is awaited until its own address has been added, so the two answers land
            // in order.
            val expected = found.size + 1
            runUntil { found.size == expected }
        }
        assertEquals(listOf("서울 강남구 테헤란로 101", "서울 마포구 서교동 395-166"), found)
    }
}

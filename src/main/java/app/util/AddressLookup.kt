/*
 * Turns a latitude and longitude into an address string. It sends a coordinate-to-address URL
 * through the client from AppUtils.createProgressDialog, then passes the first result's
 * address_name to the single registered listener. setAddressListener must run before the response
 * arrives, because the callback uses the listener with !!. Any exception in the callback is logged
 * and swallowed, so the listener then hears nothing.
 */
package app.util

import android.content.Context
import org.json.JSONObject

class AddressLookup {

    fun interface AddressListener {
        fun onAddressResolved(address: String?)
    }

    private var listener: AddressListener? = null

    fun setAddressListener(listener: AddressListener) {
        this.listener = listener
    }

    fun lookupAddress(context: Context, latitude: Double, longitude: Double) {
        // Longitude goes in x and latitude in y.
        val url = "https://dapi.kakao.com/v2/local/geo/coord2address.json?x=$longitude&y=$latitude"
        val apiClient = AppUtils.createProgressDialog(context)
        apiClient.searchKakaoAsync(url)
        apiClient.setListener { resultCode, apiClient1 ->
            try{
                val itemList = apiClient1!!.itemList
                // A null item list passes a null address to the listener, while an empty list
                // throws and is caught below.
                val jSONObject =
                    if (itemList == null) null else itemList[0] as JSONObject
                // Use the road address when present, otherwise the plain address
                val `object` =
                    if (jSONObject?.get("road_address").toString() == "null") {
                        jSONObject?.getJSONObject("address")
                    } else {
                        jSONObject?.getJSONObject("road_address")
                    }
                val szAddress = `object`?.getString("address_name")
                listener!!.onAddressResolved(szAddress)
                AppLogger.info("카카오 API에서 주소 가져옴 ::: $szAddress")
            } catch (e: Exception){
                AppLogger.info("카카오 API 주소 가져오기 실패 ::: " + e.printStackTrace())
                e.printStackTrace()
            }
        }
    }
}

// Part of the backend stand-in (see BackendServer): the endpoints the app calls at start-up.
package backend;

import org.json.JSONObject;

final class AppEndpoints {
    private static final String[] APP_FIELDS = {"Version", "UpdateFlag", "PromotionUrl", "PromotionColor", "InAppReviewYn",
            "ShopFilters", "EtcFilters", "MassageFilters", "AmenityFilters"};
    private static final String[] DEVICE_FIELDS = {"AppPushYn", "ViewShopSaveYn", "LocationInfoAgreeYn", "OptionalInfoAgreeYn"};
    private static final String[] ACCOUNT_FIELDS = {"UserSeq", "UserId", "UserName", "AccountType", "ProfileImage", "Email",
            "Gender", "BirthDay", "PhoneNo", "PhoneAuthYn", "EmailReceiveYn", "SmsReceiveYn"};

    static void register(BackendServer server) {
        // The API server is this one, at the address the request was sent to.
        server.on("GetApiServerInfo", request -> BackendServer.ok().put("ApiServer", "http://" + request.host));

        server.on("GetAppInfo", request -> {
            JSONObject app = server.seed.getJSONObject("AppInfo");
            JSONObject device = server.device(request);
            for (String key : request.params.keySet()) device.put(key, request.get(key));
            // During maintenance the reply carries the notice in resultCode, with message "system".
            if (!app.optString("SystemMessage").isEmpty()) {
                return new JSONObject().put("resultCode", app.getString("SystemMessage")).put("message", "system");
            }
            JSONObject reply = BackendServer.ok();
            for (String key : APP_FIELDS) reply.put(key, app.get(key));
            JSONObject defaults = server.seed.getJSONObject("DeviceDefaults");
            for (String key : DEVICE_FIELDS) reply.put(key, device.optString(key, defaults.getString(key)));
            JSONObject account = server.account(request);
            for (String key : ACCOUNT_FIELDS) reply.put(key, account == null ? "" : account.optString(key));
            return reply;
        });

        // The device's answers to the optional agreements on the terms screen.
        server.on("SetAppUseAgreementItemStatus", request -> {
            server.device(request).put("OptionalInfoAgreeYn", request.get("OptionYn")).put("LocationInfoAgreeYn", request.get("LocationYn"));
            return BackendServer.ok();
        });
    }
}

// Stand-in for the Kakao SDK's navi models Location, NaviOption and CoordType.
package com.kakao.sdk.navi.model

data class Location(val name: String, val x: String, val y: String)

data class NaviOption(val coordType: CoordType? = null)

enum class CoordType { WGS84 }

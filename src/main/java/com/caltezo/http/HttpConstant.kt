package com.caltezo.http

object HttpConstant {

    var HTTP_TYPE = 2

    // Resolved once when the object is initialised; later changes to HTTP_TYPE don't affect it
    val apiBaseUrl: String = getBaseUrl()

    private fun getBaseUrl(): String {
        return when (HTTP_TYPE) {
            0 -> "http://test-server.example/api/" //测试 ts

            2 -> "http://api-server.example/api/" //正式

            else -> ""
        }
    }


}

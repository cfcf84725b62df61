/*
 * Maps an account-info Response to its toString text, for use as an RxJava Function in map.
 */
package com.jaltatia.decosmart.newipc.test

import com.jaltatia.cameranetwork.model.AccountInfo
import com.jaltatia.cameranetwork.model.Response
import io.reactivex.functions.Function

object AccountInfoResponseToString : Function<Response<AccountInfo>, String> {
    override fun apply(t: Response<AccountInfo>): String {
        return t.toString()
    }
}

/*
 * Joins two strings with t1 first and no separator, so "ab" and "cd" give "abcd".
 */
package com.jaltatia.decosmart.newipc.test

import io.reactivex.functions.BiFunction

object ConcatenateStrings : BiFunction<String, String, String> {
    override fun apply(t1: String, t2: String): String {
        return t1 + t2
    }
}

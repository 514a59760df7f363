/*
 * Keeps the List<OpeAccount> element type at runtime so Gson can deserialize lists.
 */
package com.quadevik.player.app.http.service

import com.google.gson.reflect.TypeToken
import com.quadevik.player.app.http.entity.OpeAccount

class GetAllOpePollTypeToken : TypeToken<List<OpeAccount>>()

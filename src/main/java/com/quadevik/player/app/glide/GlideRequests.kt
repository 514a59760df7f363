/*
 * Gives Glide's RequestManager the name GlideRequests; both names refer to the same type.
 */
package com.quadevik.player.app.glide

typealias GlideRequests = com.bumptech.glide.RequestManager

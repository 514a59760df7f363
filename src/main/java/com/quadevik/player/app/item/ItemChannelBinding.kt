/*
 * Gives app.viewbinding.MultiBinding the name ItemChannelBinding; both names refer to one type.
 */
package com.quadevik.player.app.item

typealias ItemChannelBinding = app.viewbinding.MultiBinding

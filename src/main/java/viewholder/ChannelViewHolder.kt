/*
 * Makes app.channel.ChannelViewHolder usable under the viewholder package by alias.
 */
package viewholder

typealias ChannelViewHolder = app.channel.ChannelViewHolder

/*
 * Wraps another request content so that its body is read through ObservedChannels, together with
 * the call context and listener. The body channel is resolved once, at construction, from the
 * delegate's concrete type, and every readFrom wraps that same channel with the delegate's content
 * length. Content type, trailers and length come straight from the delegate.
 */
package app.network.response

import io.ktor.utils.io.u15c4_2
import io.ktor.utils.io.u15c9_2

import http.Headers
import http.callRegistryHolder

import content.RequestContent
import content.ChannelContent
import content.BytesContent

import callcontext.CallContext

import listeners.ImportController

import errors.EmailAdConfig

import bytechannels.ByteChannels

import observing.EmptyContent
import observing.ObservedChannels

/**
 * Content whose body channel is observed by a listener.
 */
class ObservedResponse(
    val delegate: RequestContent,
    val callContext: CallContext,
    val listener: ImportController
) : ChannelContent() {

    /**
     * Any content type other than these three makes construction throw EmailAdConfig(0).
     */
    val body: u15c9_2 = when (delegate) {
        is BytesContent -> ByteChannels.fromBytes(delegate.bytes())
        is EmptyContent -> u15c4_2.а.value as u15c9_2
        is ChannelContent -> delegate.readFrom()
        else -> throw EmailAdConfig(0)
    }

    override fun contentType(): callRegistryHolder {
        return delegate.contentType()
    }

    override fun readFrom(): u15c9_2 {
        return ObservedChannels.create(
            body,
            callContext,
            delegate.getContentLength(),
            listener
        )
    }

    override fun getTrailers(): Headers {
        return delegate.getTrailers()
    }

    override fun getContentLength(): Long? {
        return delegate.getContentLength()
    }
}

// Stand-in for kotlinx.coroutines' ChannelFlow (internal collectTo): a producer that fills a channel.
package producers

import kotlinx.coroutines.channels.ProducerScope

abstract class ChannelProducer {
    abstract suspend fun produceInto(scope: ProducerScope<Any?>)
}

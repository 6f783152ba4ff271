/*
 * Runs one bid request for a fixed ad size on the MAX network inside a channel producer.
 * AmazonBidListener receives the producer scope so it can emit results.
 */
package droom.daro.config.init

import com.amazon.aps.ads.model.ApsAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import droom.daro.m.network.AmazonBidListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class AmazonBidProducer(private val size: DTBAdSize) {

  suspend fun ProducerScope<Pair<String, Any?>>.bid() {
    val adRequest = DTBAdRequest(DTBAdNetworkInfo(ApsAdNetwork.MAX))
    adRequest.setSizes(size)
    adRequest.loadAd(AmazonBidListener(this))
    // Keeps the producer suspended until the channel closes; otherwise returning could close the
    // channel before the listener sends anything.
    awaitClose()
  }
}

package droom.daro.m.network

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the bid, or the error, under the local extra parameter key that AppLovin MAX reads for
 * Amazon.
 */
internal class AmazonBidListener(
    private val scope: ProducerScope<Pair<String, Any?>>
) : DTBAdCallback {

    override fun onSuccess(response: DTBAdResponse) {
        scope.trySend("amazon_ad_response" to response)
    }

    override fun onFailure(error: AdError) {
        scope.trySend("amazon_ad_error" to error)
    }
}

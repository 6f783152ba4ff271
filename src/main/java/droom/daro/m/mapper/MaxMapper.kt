/*
 * Copies a MAX ad's unit id, network name and revenue, and a MAX error's code and message, into
 * the host's models.
 */
package droom.daro.m.mapper

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroLoadError

internal fun MaxAd.toDaroAdInfo() = DaroAdInfo(adUnitId, networkName, revenue)

internal fun MaxError.toDaroLoadError() = DaroLoadError(code, message)

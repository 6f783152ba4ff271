// Stand-in for Amazon APS's mediation network names (an ad network's SDK, not available here).
package com.amazon.aps.ads.model

enum class ApsAdNetwork { MAX }

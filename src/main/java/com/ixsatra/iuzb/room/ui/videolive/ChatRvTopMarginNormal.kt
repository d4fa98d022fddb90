package com.ixsatra.iuzb.room.ui.videolive

import com.blankj.utilcode.util.ay
import com.ixsatra.iuzb.common.inline.dp

/**
 * This is a lambda, so the margin is recomputed on every call, always 343dp less than ay.b().
 */
val ChatRvTopMarginNormal = { ay.b() - 343.dp }

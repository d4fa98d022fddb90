package com.ixsatra.iuzb.room.ui.videolive

import com.blankj.utilcode.util.ScreenUtils
import com.ixsatra.iuzb.common.inline.dp

/**
 * This is a lambda, so the margin is recomputed on every call, always 343dp less than ScreenUtils.getScreenHeight().
 */
val ChatRvTopMarginNormal = { ScreenUtils.getScreenHeight() - 343.dp }

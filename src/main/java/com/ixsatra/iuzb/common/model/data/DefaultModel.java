/*
 * A concrete BaseRepository subclass that declares no members of its own.
 */
package com.ixsatra.iuzb.common.model.data;

import com.ixsatra.iuzb.arch.mvvm.base.BaseRepository;

public class DefaultModel extends BaseRepository {
}

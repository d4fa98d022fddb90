package com.ixsatra.iuzb.user.widget.autoflow;

import java.util.List;

/**
 * The adapter of an AutoFlowLayout under the name the topic screen uses.
 */
public abstract class FlowAdapter<T> extends AutoFlowAdapter<T> {

    public FlowAdapter(List<T> items) {
        super(items);
    }
}
